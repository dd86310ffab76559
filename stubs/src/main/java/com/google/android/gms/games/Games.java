package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** Stand-in for Play Games, a sign-in service: its clients keep what they get in memory. */
public final class Games {

	private Games() {}

	public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
		return new AchievementsClient();
	}

	public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
		return new LeaderboardsClient();
	}

	public static GamesClient getGamesClient(Activity activity, GoogleSignInAccount account) {
		return new GamesClient();
	}
}
