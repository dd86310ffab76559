/*
 * Carries the result and inventory of an inventory query, so that running it passes both unchanged
 * to the listener held by the QueryInventoryRunnable parent.
 */
package com.evvolia.payment.google;

class QueryInventoryFinishedRunnable implements Runnable {

    final QueryInventoryRunnable parent;

    final IabResult result;

    final Inventory inventory;


    QueryInventoryFinishedRunnable(QueryInventoryRunnable parent, IabResult result, Inventory inventory) {
        this.parent = parent;
        this.result = result;
        this.inventory = inventory;
    }


    public void run() {
        parent.listener.onQueryInventoryFinished(result, inventory);
    }
}
