/*
 * When run, checks whether the shared rewarded ad is loaded and passes that flag to
 * AdmobReward.NativeVideoSet.
 */
package com.evvolia.util;

final class NativeVideoSetRunnable implements Runnable {

    public NativeVideoSetRunnable() {
    }

    public void run() {
        if (AdmobReward.getRewardedAd().isLoaded()) {
            AdmobReward.NativeVideoSet(true);
        } else {
            AdmobReward.NativeVideoSet(false);
        }

    }
}
