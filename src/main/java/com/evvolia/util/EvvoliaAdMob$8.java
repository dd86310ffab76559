package com.evvolia.util;

import com.google.android.gms.ads.AdRequest;

/**
 * Shows or hides the middle ad; showing requests a load only when none is loaded or pending.
 */
class EvvoliaAdMob$8 implements Runnable {
    final EvvoliaAdMob adMob;
    final boolean visible;

    EvvoliaAdMob$8(final EvvoliaAdMob owner, final boolean show) {
        adMob = owner;
        visible = show;

    }

    public void run() {
        if(adMob.mAdmiddleview != null) {
            if(visible == true) {
                // Only request a middle ad once while none is loaded
                if((EvvoliaAdMob.isMiddleAdLoaded(adMob) == true) || (EvvoliaAdMob.getMiddleAdRequestState(adMob) != 0)) {

                } else {
                    // This is set before loadAd so later calls skip a second request.
                    EvvoliaAdMob.setMiddleAdRequestState(adMob, 1);
                    AdRequest adRequest = adMob.getAdRequest();
                    adMob.mAdmiddleview.loadAd(adRequest);
                }
                adMob.mAdmiddleview.setVisibility(0);
            } else {
                adMob.mAdmiddleview.setVisibility(8);
            }
        }
    }
}
