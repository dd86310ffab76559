package com.evvolia.util;

import android.app.Activity;

/**
 * The "more games" list, made on the GL thread.
 */
public class MoreManager {

	Activity activity;

	public void init(Activity activity, String packageKey, String imageType, int index, String country) {
		this.activity = activity;
	}
}
