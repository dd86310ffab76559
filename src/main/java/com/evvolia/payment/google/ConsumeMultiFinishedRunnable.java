/*
 * Delivers all of the parent's purchases and the whole result list to the parent's multi listener
 * in one call, with no indexing.
 */
package com.evvolia.payment.google;

import java.util.List;

class ConsumeMultiFinishedRunnable implements Runnable {

    final ConsumeRunnable parent;

    final List<IabResult> results;


    ConsumeMultiFinishedRunnable(ConsumeRunnable parent, List<IabResult> list) {
        this.parent = parent;
        this.results = list;
    }


    public void run() {
        parent.multiListener.onConsumeMultiFinished(parent.purchases, results);
    }
}
