package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing's purchase, read from the store's JSON. */
public class Purchase {

	private final JSONObject json;

	/**
	 * The signature is dropped; Play Billing's Purchase keeps it for getSignature().
	 */
	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		this.json = new JSONObject(jsonPurchaseInfo);
	}

	public List<String> getProducts() {
		List<String> products = new ArrayList<>();
		JSONArray ids = json.optJSONArray("productIds");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			products.add(ids.optString(i));
		}
		return products;
	}

	public String getPurchaseToken() {
		return json.optString("purchaseToken");
	}
}
