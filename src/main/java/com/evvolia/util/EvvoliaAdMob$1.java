package com.evvolia.util;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener: a failed load rebuilds the banner, and a successful one raises it above other
 * views.
 */
class EvvoliaAdMob$1 extends AdListener {
    final EvvoliaAdMob adMob;

    EvvoliaAdMob$1(final EvvoliaAdMob owner) {
        adMob = owner;

    }


    public void onAdFailedToLoad(final int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if(adMob.mAdview != null) {
            adMob.mAdview.destroy();
            adMob.mAdview = null;
        }
        adMob.createBannerAdmob();
    }


    public void onAdLoaded() {
        super.onAdLoaded();
        if(adMob.mAdview != null) {
            adMob.mAdview.bringToFront();
        }
    }
}
