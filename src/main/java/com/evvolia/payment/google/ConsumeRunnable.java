/*
 * Runs on the thread that IabHelper.consumeAsync starts, consuming each purchase in turn through
 * helper.consume and keeping one result per purchase, in the same order. It then clears the
 * helper's busy flag and, unless the helper was disposed meanwhile, posts the results to the
 * handler for whichever listeners are set.
 */
package com.evvolia.payment.google;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * The thread of a consume; the results reach the listeners through ConsumeFinishedRunnable and
 * ConsumeMultiFinishedRunnable on the handler's thread.
 */
class ConsumeRunnable implements Runnable {

	final IabHelper helper;
	final List<Purchase> purchases;
	final IabHelper.OnConsumeFinishedListener singleListener;
	final IabHelper.OnConsumeMultiFinishedListener multiListener;
	final Handler handler;

	ConsumeRunnable(IabHelper helper, List<Purchase> purchases, IabHelper.OnConsumeFinishedListener singleListener,
			IabHelper.OnConsumeMultiFinishedListener multiListener, Handler handler) {
		this.helper = helper;
		this.purchases = purchases;
		this.singleListener = singleListener;
		this.multiListener = multiListener;
		this.handler = handler;
	}

	public void run() {
		List<IabResult> results = new ArrayList<IabResult>();
		for (Purchase purchase : purchases) {
			results.add(helper.consume(purchase));
		}
		// The flag is cleared before the listeners are posted, so a listener may start the next
		// operation at once without IabAsyncInProgressException.
		helper.flagEndAsync();
		if (!helper.mDisposed && singleListener != null) {
			handler.post(new ConsumeFinishedRunnable(this, results));
		}
		if (!helper.mDisposed && multiListener != null) {
			handler.post(new ConsumeMultiFinishedRunnable(this, results));
		}
	}
}
