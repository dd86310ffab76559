package com.google.android.gms.games;

/** Stand-in for Play Games' result codes. */
public final class GamesActivityResultCodes {

	public static final int RESULT_RECONNECT_REQUIRED = 10001;

	private GamesActivityResultCodes() {}
}
