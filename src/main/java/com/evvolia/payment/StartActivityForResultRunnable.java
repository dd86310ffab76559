/*
 * Wraps an Intent so that running it launches that activity for a result, from PaymentManager's
 * activity, with request code 46461.
 */
package com.evvolia.payment;

import android.content.Intent;

final class StartActivityForResultRunnable implements Runnable {

    final Intent intent;


    StartActivityForResultRunnable(Intent intent) {
        this.intent = intent;
    }


    public void run() {
        PaymentManager.getActivity().startActivityForResult(intent, 46461);
    }
}
