package com.facebook;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Facebook SDK: logs its set-up. */
public final class FacebookSdk {

	private FacebookSdk() {}

	public static void sdkInitialize(Context context) {
		Log.i("Facebook", "sdkInitialize " + context.getPackageName());
	}
}
