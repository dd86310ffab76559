/*
 * Holds four progress counters (easy, normal and hard clears, and multiplayer wins), each starting
 * at zero.
 */
package com.evvolia.towerking;

public class AchiveProgressServerData {
	public static final boolean DEBUG_ON = false;
	public static final String TAG = "AchiveProgressServerData";

	int easy_clear;
	int normal_clear;
	int hard_clear;

	int multi_win;

	AchiveProgressServerData() {
		easy_clear = 0;
		normal_clear = 0;
		hard_clear = 0;
		multi_win = 0;
	}
}
