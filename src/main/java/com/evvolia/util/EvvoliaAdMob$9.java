package com.evvolia.util;

import com.google.android.gms.ads.AdRequest;

class EvvoliaAdMob$9 implements Runnable {
    final EvvoliaAdMob adMob;

    EvvoliaAdMob$9(final EvvoliaAdMob owner) {
        adMob = owner;

    }

    /**
     * Shows the full-screen ad if it is loaded; otherwise it starts a load, and a later call must
     * show it.
     */
    public void run() {
        if(adMob.mFullview != null) {
            if(EvvoliaAdMob.isFullAdLoaded(adMob) == true) {
                adMob.mFullview.show();
            } else {
                final AdRequest adRequest = adMob.getAdRequest();
                adMob.mFullview.loadAd(adRequest);
            }
        }
    }
}
