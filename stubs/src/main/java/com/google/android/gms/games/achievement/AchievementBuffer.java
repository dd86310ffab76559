package com.google.android.gms.games.achievement;

import java.util.ArrayList;

/** Stand-in for Play Games' achievement buffer. */
public class AchievementBuffer extends ArrayList<Achievement> {

	public void release() {
		clear();
	}
}
