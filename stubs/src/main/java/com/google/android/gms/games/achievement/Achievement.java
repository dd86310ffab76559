package com.google.android.gms.games.achievement;

/** Stand-in for a Play Games achievement. */
public interface Achievement {

	int TYPE_STANDARD = 0;

	int getType();
}
