package com.android.billingclient.api;

import org.json.JSONObject;

/** Stand-in for Play Billing's product details, read from the store's JSON. */
public final class ProductDetails {

	public static final class OneTimePurchaseOfferDetails {

		private final JSONObject json;

		OneTimePurchaseOfferDetails(JSONObject json) {
			this.json = json;
		}

		public String getFormattedPrice() {
			return json.optString("price");
		}

		public long getPriceAmountMicros() {
			return json.optLong("price_amount_micros");
		}

		public String getPriceCurrencyCode() {
			return json.optString("price_currency_code");
		}
	}

	private final JSONObject json;

	ProductDetails(JSONObject json) {
		this.json = json;
	}

	public String getProductId() {
		return json.optString("productId");
	}

	public String getProductType() {
		return json.optString("type");
	}

	/**
	 * Reads flat price keys; Play Billing reads a nested oneTimePurchaseOfferDetails object.
	 */
	public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
		return BillingClient.ProductType.INAPP.equals(getProductType()) && json.has("price")
				? new OneTimePurchaseOfferDetails(json) : null;
	}
}
