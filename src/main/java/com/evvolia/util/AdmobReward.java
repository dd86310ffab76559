package com.evvolia.util;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * The rewarded video. A load that fails on the regular unit is tried once on the ADX unit; the
 * game learns through NativeVideoSet whether an ad is ready once a load ends.
 */
public class AdmobReward implements RewardedVideoAdListener {

	static Activity activity;
	private static RewardedVideoAd mRewardedVideoAd;

	final String mRewardAdmobUnitId;
	final String mADXRewardAdmobUnitId;
	// true while the ADX unit is loading after the regular unit failed
	private boolean mAdxLoading;

	public AdmobReward(Activity activity, String rewardUnitId, String adxRewardUnitId) {
		AdmobReward.activity = activity;
		mRewardAdmobUnitId = rewardUnitId;
		mADXRewardAdmobUnitId = adxRewardUnitId;
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
		mRewardedVideoAd.setRewardedVideoAdListener(this);
	}

	static RewardedVideoAd getRewardedAd() {
		return mRewardedVideoAd;
	}

	/** Tells the native game whether a rewarded ad is ready. */
	public static native void NativeVideoSet(boolean ready);

	@Override
	public void onRewardedVideoAdLoaded() {
		mAdxLoading = false;
		activity.runOnUiThread(new NativeVideoSetRunnable());
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		mAdxLoading = !mAdxLoading;
		activity.runOnUiThread(mAdxLoading ? new LoadAdxAdRunnable(this) : new NativeVideoSetRunnable());
	}

	@Override
	public void onRewarded(RewardItem reward) {
		activity.runOnUiThread(new ShowSuccessToastRunnable(this));
	}

	/** The next ad loads as soon as one is closed. */
	@Override
	public void onRewardedVideoAdClosed() {
		activity.runOnUiThread(new LoadRewardAdRunnable(this));
	}

	public void pause() {
		mRewardedVideoAd.pause(activity);
	}

	public void resume() {
		mRewardedVideoAd.resume(activity);
	}

	public void destroy() {
		mRewardedVideoAd.destroy(activity);
	}
}
