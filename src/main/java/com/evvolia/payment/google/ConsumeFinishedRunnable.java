/*
 * Delivers one consume outcome to the parent's single listener by pairing the parent's first
 * purchase with the first result, so both lists need at least one entry.
 */
package com.evvolia.payment.google;

import java.util.List;

class ConsumeFinishedRunnable implements Runnable {

    final ConsumeRunnable parent;

    final List<IabResult> results;


    ConsumeFinishedRunnable(ConsumeRunnable parent, List<IabResult> list) {
        this.parent = parent;
        this.results = list;
    }


    public void run() {
        parent.singleListener.onConsumeFinished(parent.purchases.get(0), results.get(0));
    }
}
