package com.evvolia.util;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener that only raises the banner once it has loaded.
 */
class EvvoliaAdMob$2 extends AdListener {
    final EvvoliaAdMob adMob;

    EvvoliaAdMob$2(final EvvoliaAdMob owner) {
        adMob = owner;

    }


    public void onAdLoaded() {
        super.onAdLoaded();
        if(adMob.mAdview != null) {
            adMob.mAdview.bringToFront();
        }
    }
}
