package com.evvolia.util;

import com.google.android.gms.ads.AdRequest;

/**
 * Applies the middle, full-screen and banner states in one pass. Visibility 0 shows a view, and 8
 * hides it without keeping its space.
 */
class EvvoliaAdMob$10 implements Runnable {
    final EvvoliaAdMob adMob;
    final boolean bMiddle;
    final boolean bFull;
    final boolean bBanner;

    EvvoliaAdMob$10(final EvvoliaAdMob owner, final boolean middle, final boolean full, final boolean banner) {
        adMob = owner;
        bMiddle = middle;
        bFull = full;
        bBanner = banner;

    }

    public void run() {
        if(adMob.mAdmiddleview != null) {
            if(bMiddle == true) {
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
        if(adMob.mFullview != null) {
            if(bFull == true) {
                // If the full-screen ad is not loaded yet, this call only requests it and shows
                // nothing.
                if(EvvoliaAdMob.isFullAdLoaded(adMob) == true) {
                    adMob.mFullview.show();
                } else {
                    AdRequest fullRequest = adMob.getAdRequest();
                    adMob.mFullview.loadAd(fullRequest);
                }
            }
        }
        if(adMob.mAdview != null) {
            if(bBanner == true) {
                adMob.mAdview.setVisibility(0);
            } else {
                adMob.mAdview.setVisibility(8);
            }
        }
    }
}
