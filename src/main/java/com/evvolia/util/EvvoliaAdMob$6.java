package com.evvolia.util;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Full-screen listener that preloads a new ad on close; it does not handle failed loads.
 */
class EvvoliaAdMob$6 extends AdListener {
    final EvvoliaAdMob adMob;

    EvvoliaAdMob$6(final EvvoliaAdMob owner) {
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
}
