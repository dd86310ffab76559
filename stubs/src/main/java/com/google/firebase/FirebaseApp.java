package com.google.firebase;

import android.content.Context;
import android.util.Log;

/** Stand-in for FirebaseApp: logs its set-up. */
public class FirebaseApp {

	private FirebaseApp() {}

	/**
	 * Only logs; no configuration is read.
	 */
	public static FirebaseApp initializeApp(Context context) {
		Log.i("Firebase", "initializeApp " + context.getPackageName());
		return new FirebaseApp();
	}
}
