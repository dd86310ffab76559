package com.google.android.gms.ads.reward;

/** Stand-in for AdMob's rewarded video listener (old API). */
public interface RewardedVideoAdListener {

	void onRewardedVideoAdLoaded();

	void onRewardedVideoAdFailedToLoad(int errorCode);

	void onRewarded(RewardItem reward);

	void onRewardedVideoAdClosed();
}
