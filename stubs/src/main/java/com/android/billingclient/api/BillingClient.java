package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.PlayStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing's client, a billing service, on the PlayStore stand-in: it
 * answers unpaid. Answers arrive on the main looper. A purchase flow answers "user cancelled"
 * unless the store holds a paid purchase of the product, which only a test's own call sets.
 */
public class BillingClient {

	public @interface BillingResponseCode {
		int OK = 0;
		int USER_CANCELED = 1;
	}

	public @interface ProductType {
		String INAPP = "inapp";
	}

	public static final class Builder {

		private PurchasesUpdatedListener listener;

		private Builder() {}

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder enablePendingPurchases() {
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	private static final String TAG = "PlayBilling";
	private final PurchasesUpdatedListener purchasesUpdatedListener;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.purchasesUpdatedListener = listener;
	}

	/**
	 * The context is ignored; Play Billing's client uses it to reach the Play Store.
	 */
	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	/**
	 * Always reports OK and never calls onBillingServiceDisconnected, unlike Play Billing.
	 */
	public void startConnection(BillingClientStateListener listener) {
		post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
	}

	public void endConnection() {
		Log.i(TAG, "endConnection");
	}

	/**
	 * The product type is ignored, so every owned purchase is returned.
	 */
	public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
		List<Purchase> purchases = new ArrayList<>();
		for (String json : PlayStore.ownedPurchases()) {
			purchases.add(purchase(json));
		}
		post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
	}

	public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
		List<ProductDetails> list = new ArrayList<>();
		for (QueryProductDetailsParams.Product product : params.products) {
			JSONObject details = PlayStore.product(product.productId, product.productType);
			if (details != null) {
				list.add(new ProductDetails(details));
			}
		}
		post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), list));
	}

	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		String productId = params.productDetails.getProductId();
		String paid = PlayStore.ownedPurchase(productId);
		Log.i(TAG, "purchase flow " + productId + ": " + (paid == null ? "user cancelled" : "paid"));
		post(() -> purchasesUpdatedListener.onPurchasesUpdated(
				new BillingResult(paid == null ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK),
				paid == null ? null : Collections.singletonList(purchase(paid))));
		// No purchase screen is shown; OK comes back at once.
		return new BillingResult(BillingResponseCode.OK);
	}

	public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
		int code = PlayStore.consume(params.purchaseToken);
		post(() -> listener.onConsumeResponse(new BillingResult(code), params.purchaseToken));
	}

	private static Purchase purchase(String json) {
		try {
			return new Purchase(json, "");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
