package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Play Games' leaderboards: submitted scores are logged. */
public class LeaderboardsClient {

	LeaderboardsClient() {}

	public Task<Intent> getAllLeaderboardsIntent() {
		return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"));
	}

	/**
	 * Only logs the score; nothing is kept or ranked.
	 */
	public void submitScore(String leaderboardId, long score) {
		Log.i(AchievementsClient.TAG, "submitScore " + leaderboardId + " " + score);
	}
}
