package com.evvolia.util;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Cross promotion and analytics: the entries by which the native game logs events, opens store
 * pages and shows toasts, each run on the UI thread.
 */
public class CrossManager {

	public static Activity activity;

	/** One parameter of an event, as the native game writes it: {"key":…,"value":…}. */
	public static class AnalyticsParm {
		public String key;
		public String value;
	}

	public void init(Activity activity, String packageKey, String imageType, String size, int index) {
		CrossManager.activity = activity;
	}

	public static String cross_getCountry() {
		return JniMethods.getCountry();
	}

	public static FirebaseAnalytics getAnalytics() {
		return FirebaseAnalytics.getInstance(activity);
	}

	/** Logs an event; paramJson is {"params":[{"key":…,"value":…},…]}. */
	public static void logEvent(String name, String paramJson) {
		activity.runOnUiThread(new LogEventRunnable(paramJson, name));
	}

	/** Opens the store page of an app id. */
	public static void openMarket(String appId) {
		activity.runOnUiThread(new OpenMarketRunnable(appId));
	}

	public static void showToast(String message) {
		activity.runOnUiThread(new ShowToastRunnable(message));
	}
}
