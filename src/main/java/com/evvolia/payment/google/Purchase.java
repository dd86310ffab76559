/*
 * Parses the purchase JSON once in the constructor and keeps three of its fields; optString turns
 * each missing field into an empty string.
 */
package com.evvolia.payment.google;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service reports it.
 */
public class Purchase {

	final String mSku;
	final String mToken;
	final String mDeveloperPayload;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		mSku = o.optString("productId");
		// Reads "token", falling back to "purchaseToken" when that key is missing.
		mToken = o.optString("token", o.optString("purchaseToken"));
		mDeveloperPayload = o.optString("developerPayload");
	}

	public String getSku() {
		return mSku;
	}

	public String getToken() {
		return mToken;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}
}
