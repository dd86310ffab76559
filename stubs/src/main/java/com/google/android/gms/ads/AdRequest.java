package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for AdMob's ad request (old API). AdMob is an ad service: a load fills when the ad
 * unit id is set and fails with no fill when it is empty; the answer arrives on the main looper.
 */
public class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;
	public static final String TAG = "AdMob";

	private AdRequest() {}

	public static final class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}

	/** Answers a load on the main looper (this stand-in's own helper). */
	public static void load(String what, String adUnitId, Runnable loaded, Runnable failed) {
		boolean fills = adUnitId != null && !adUnitId.isEmpty();
		Log.i(TAG, "load " + what + " '" + adUnitId + "': " + (fills ? "filled" : "no fill"));
		new Handler(Looper.getMainLooper()).post(fills ? loaded : failed);
	}
}
