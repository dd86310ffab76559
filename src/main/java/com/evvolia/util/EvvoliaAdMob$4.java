package com.evvolia.util;

import com.google.android.gms.ads.AdListener;

/**
 * Middle-ad listener with no failure handling; a success marks the ad loaded and raises it.
 */
class EvvoliaAdMob$4 extends AdListener {
    final EvvoliaAdMob adMob;

    EvvoliaAdMob$4(final EvvoliaAdMob owner) {
        adMob = owner;

    }


    public void onAdLoaded() {
        super.onAdLoaded();
        EvvoliaAdMob.setMiddleAdLoaded(adMob, true);
        if(adMob.mAdmiddleview != null) {
            adMob.mAdmiddleview.bringToFront();
        }
    }
}
