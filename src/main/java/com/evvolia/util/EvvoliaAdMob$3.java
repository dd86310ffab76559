package com.evvolia.util;

import com.google.android.gms.ads.AdListener;

/**
 * Middle-ad listener: a failure destroys and rebuilds the view, and a success marks it loaded so
 * show calls skip new requests.
 */
class EvvoliaAdMob$3 extends AdListener {
    final EvvoliaAdMob adMob;

    EvvoliaAdMob$3(final EvvoliaAdMob owner) {
        adMob = owner;

    }


    public void onAdFailedToLoad(final int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if(adMob.mAdmiddleview != null) {
            adMob.mAdmiddleview.destroy();
            adMob.mAdmiddleview = null;
        }
        adMob.createMiddleAdmob();
    }


    public void onAdLoaded() {
        super.onAdLoaded();
        EvvoliaAdMob.setMiddleAdLoaded(adMob, true);
        if(adMob.mAdmiddleview != null) {
            adMob.mAdmiddleview.bringToFront();
        }
    }
}
