/*
 * When run, looks up the string for a fixed resource id and passes it to the complain method of
 * the listener's owner.
 */
package com.evvolia.payment.google;

class ComplainRunnable implements Runnable {

    final GooglePaymentListener parent;

    ComplainRunnable(GooglePaymentListener parent) {
        this.parent = parent;
    }


    public void run() {
        // 2131099706 is a string resource id
        parent.owner.complain(parent.owner.getString(2131099706));
    }
}
