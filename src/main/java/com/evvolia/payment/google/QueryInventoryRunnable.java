/*
 * Runs on the thread that queryInventoryAsync starts: it fills a fresh Inventory through
 * helper.queryInventory, clears the helper's busy flag, then posts the result and the inventory to
 * the handler unless the helper was disposed or no listener was given.
 */
package com.evvolia.payment.google;

import android.os.Handler;

import java.util.List;

/**
 * The thread of an inventory query; its result reaches the listener through
 * QueryInventoryFinishedRunnable on the handler's thread.
 */
class QueryInventoryRunnable implements Runnable {

	final IabHelper helper;
	final boolean querySkuDetails;
	final List<String> moreSkus;
	final IabHelper.QueryInventoryFinishedListener listener;
	final Handler handler;

	QueryInventoryRunnable(IabHelper helper, boolean querySkuDetails, List<String> moreSkus,
			IabHelper.QueryInventoryFinishedListener listener, Handler handler) {
		this.helper = helper;
		this.querySkuDetails = querySkuDetails;
		this.moreSkus = moreSkus;
		this.listener = listener;
		this.handler = handler;
	}

	public void run() {
		Inventory inventory = new Inventory();
		// After a failure the inventory may be partly filled, so the result is what tells whether
		// it can be used.
		IabResult result = helper.queryInventory(inventory, querySkuDetails, moreSkus);
		helper.flagEndAsync();
		if (!helper.mDisposed && listener != null) {
			handler.post(new QueryInventoryFinishedRunnable(this, result, inventory));
		}
	}
}
