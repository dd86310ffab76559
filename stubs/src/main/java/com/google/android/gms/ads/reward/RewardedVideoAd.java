package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for AdMob's rewarded video (old API; see AdRequest for loads): a shown video is watched
 * to the end, rewarded and closed.
 */
public class RewardedVideoAd {

	private RewardedVideoAdListener listener;
	private boolean loaded;

	public RewardedVideoAd() {}

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		AdRequest.load("rewarded", adUnitId, () -> {
			loaded = true;
			listener.onRewardedVideoAdLoaded();
		}, () -> listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
	}

	/**
	 * No video plays: onRewarded and onRewardedVideoAdClosed are posted at once, without the
	 * opened, started and completed calls AdMob makes.
	 */
	public void show() {
		if (loaded) {
			loaded = false;
			Log.i(AdRequest.TAG, "show rewarded");
			post(() -> {
				listener.onRewarded(new RewardItem());
				listener.onRewardedVideoAdClosed();
			});
		}
	}

	public void pause(Context context) {
		Log.i(AdRequest.TAG, "pause rewarded");
	}

	public void resume(Context context) {
		Log.i(AdRequest.TAG, "resume rewarded");
	}

	public void destroy(Context context) {
		Log.i(AdRequest.TAG, "destroy rewarded");
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
