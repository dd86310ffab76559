package com.evvolia.payment;

import com.android.billingclient.api.Purchase;

/**
 * Told of each purchase once it is consumed, and of each purchase that fails or is cancelled.
 */
public interface PurchaseListener {

	void onSuccess(Purchase purchase);

	void onFail();
}
