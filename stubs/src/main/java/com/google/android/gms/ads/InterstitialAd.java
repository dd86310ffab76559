package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for AdMob's full-screen ad (old API): a shown ad is closed by the user at once. */
public class InterstitialAd {

	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.load("interstitial", adUnitId, () -> {
			loaded = true;
			listener.onAdLoaded();
		}, () -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
	}

	/**
	 * Shows nothing: it only logs and posts onAdClosed, where AdMob first displays the ad.
	 */
	public void show() {
		if (loaded) {
			loaded = false;
			Log.i(AdRequest.TAG, "show interstitial " + adUnitId);
			new Handler(Looper.getMainLooper()).post(listener::onAdClosed);
		}
	}
}
