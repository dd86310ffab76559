package com.evvolia.util;

class EvvoliaAdMob$7 implements Runnable {
    final EvvoliaAdMob adMob;
    final boolean visible;

    EvvoliaAdMob$7(final EvvoliaAdMob owner, final boolean show) {
        adMob = owner;
        visible = show;

    }

    /**
     * Shows (0) or hides (8, GONE) the banner, and does nothing when no banner exists.
     */
    public void run() {
        if(adMob.mAdview != null) {
            if(visible == true) {
                adMob.mAdview.setVisibility(0);
            } else {
                adMob.mAdview.setVisibility(8);
            }
        }
    }
}
