package com.evvolia.util;

import android.app.Activity;

/**
 * GDPR consent; it opens the policy pages that the native game names.
 */
public class GdprManager {

	public static Activity activity;

	public void init(Activity activity) {
		GdprManager.activity = activity;
	}

	/** Opens a URL, on the UI thread. */
	public static void openUrl(String url) {
		activity.runOnUiThread(new OpenUrlRunnable(url));
	}
}
