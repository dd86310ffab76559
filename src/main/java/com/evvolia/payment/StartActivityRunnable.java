/*
 * Wraps an Intent so that running it starts that activity from PaymentManager's activity, with no
 * result expected back.
 */
package com.evvolia.payment;

import android.content.Intent;

final class StartActivityRunnable implements Runnable {

    final Intent intent;


    StartActivityRunnable(Intent intent) {
        this.intent = intent;
    }


    public void run() {
        PaymentManager.getActivity().startActivity(intent);
    }
}
