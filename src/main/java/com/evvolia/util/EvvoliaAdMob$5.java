package com.evvolia.util;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Full-screen listener: closing clears the loaded flag and preloads the next ad, so a later show
 * call finds one ready.
 */
class EvvoliaAdMob$5 extends AdListener {
    final EvvoliaAdMob adMob;

    EvvoliaAdMob$5(final EvvoliaAdMob owner) {
        adMob = owner;

    }


    public void onAdClosed() {
        super.onAdClosed();
        EvvoliaAdMob.setFullAdLoaded(adMob, false);
        final AdRequest adRequest = adMob.getAdRequest();
        adMob.mFullview.loadAd(adRequest);
    }


    public void onAdLoaded() {
        super.onAdLoaded();
        EvvoliaAdMob.setFullAdLoaded(adMob, true);
    }


    public void onAdFailedToLoad(final int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adMob.mFullview = null;
        adMob.createFullAdmob();
    }
}
