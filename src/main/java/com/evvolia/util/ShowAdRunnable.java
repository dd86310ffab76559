/*
 * Shows the shared rewarded ad only if one is loaded, and otherwise does nothing.
 */
package com.evvolia.util;

final class ShowAdRunnable implements Runnable {

    public ShowAdRunnable() {
    }

    public void run() {
        if (AdmobReward.getRewardedAd().isLoaded()) {
            AdmobReward.getRewardedAd().show();

        }

    }
}
