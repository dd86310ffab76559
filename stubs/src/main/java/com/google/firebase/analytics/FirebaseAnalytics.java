package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

/** Stand-in for Firebase Analytics: logs each event with its parameters and their types. */
public class FirebaseAnalytics {

	private static final FirebaseAnalytics instance = new FirebaseAnalytics();

	private FirebaseAnalytics() {}

	public static FirebaseAnalytics getInstance(Context context) {
		return instance;
	}

	/**
	 * Only writes a log line, and a null params bundle throws here, while Firebase accepts null.
	 */
	public void logEvent(String name, Bundle params) {
		StringBuilder line = new StringBuilder("logEvent ").append(name);
		for (String key : new TreeSet<>(params.keySet())) {
			Object value = params.get(key);
			line.append(' ').append(key).append('=').append(value)
					.append(':').append(value == null ? "null" : value.getClass().getSimpleName());
		}
		Log.i("FirebaseAnalytics", line.toString());
	}
}
