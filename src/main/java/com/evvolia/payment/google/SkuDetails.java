package com.evvolia.payment.google;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as the billing service describes it; toString gives its JSON after "SkuDetails:".
 */
public class SkuDetails {

	final String mJson;
	final String mSku;
	final String mPrice;

	public SkuDetails(String json) throws JSONException {
		mJson = json;
		JSONObject o = new JSONObject(json);
		mSku = o.optString("productId");
		mPrice = o.optString("price");
	}

	public String getSku() {
		return mSku;
	}

	public String getPrice() {
		return mPrice;
	}

	@Override
	public String toString() {
		return "SkuDetails:" + mJson;
	}
}
