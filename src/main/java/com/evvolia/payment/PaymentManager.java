/*
 * Sells in-app products through the Play Billing client and consumes every purchase it learns of.
 * initialize must run first: it builds the client with handlePurchases as its update listener and
 * starts the connection that the other methods use. A native purchase call goes through the static
 * instance to launchPurchase on the UI thread, which looks up the product and opens the billing
 * flow. The store's answer, like the owned purchases that queryPurchases finds, lands in
 * handlePurchases, which consumes each purchase and reports onSuccess or onFail.
 * getSkuDetailsAsync queries the ids set by resetmSkuIdList and keeps the last good answer.
 */
package com.evvolia.payment;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * In-app products through Google Play Billing, one manager per activity. Purchases that are bought,
 * found owned, or reported later by the store are consumed, then handed to the PurchaseListener.
 */
public class PaymentManager {

	/**
	 * Set by initialize and cleared by destroy; being static, it reflects whichever manager last
	 * ran one of them.
	 */
	public static boolean bInitialized = false;
	private static PaymentManager instance;

	private final Activity activity;
	private BillingClient billingClient;
	private ProductDetailsResponseListener detailsListener;
	private PurchaseListener purchaseListener;
	private List<String> mSkuIdList = new ArrayList<String>();
	/** The in-app products of the last price query. */
	public List<ProductDetails> mSkuDetailsList_item;

	private PaymentManager(Activity activity) {
		this.activity = activity;
	}

	public static PaymentManager getInstance(Activity activity) {
		// A call with a different activity replaces the shared instance, so purchase and
		// getActivity then act on the newest activity's manager, which needs its own initialize.
		if (instance == null || instance.activity != activity) {
			instance = new PaymentManager(activity);
		}
		return instance;
	}

	public static Activity getActivity() {
		return instance.activity;
	}

	/** Tells the native game of a delivered product: {"result":"success","pid":id}. */
	public static native void NativeonPurchasedEnd(String result);

	/** The native game's entry to buy a product, on the UI thread; the answer reaches the listener. */
	public static void purchase(final String productId) {
		// The lambda reads the static instance when it runs on the UI thread, not when purchase is
		// called.
		getActivity().runOnUiThread(() -> instance.launchPurchase(productId));
	}

	public void initialize(BillingClientStateListener stateListener, ProductDetailsResponseListener detailsListener,
			PurchaseListener purchaseListener) {
		this.detailsListener = detailsListener;
		this.purchaseListener = purchaseListener;
		// Every purchase update from the store, a cancel or an error included, goes to
		// handlePurchases.
		billingClient = BillingClient.newBuilder(activity)
				.setListener((result, purchases) -> handlePurchases(result, purchases))
				.enablePendingPurchases()
				.build();
		billingClient.startConnection(stateListener);
		// Set as soon as the connection is started, before its result reaches stateListener.
		bInitialized = true;
	}

	/** Consumes and hands on the purchases that the user already owns. */
	public void queryPurchases() {
		billingClient.queryPurchasesAsync(
				QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
				(result, purchases) -> {
					// A failed owned-purchase query stops here, and the purchase listener is not
					// called.
					if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						handlePurchases(result, purchases);
					}
				});
	}

	public void resetmSkuIdList(ArrayList<String> skuIds) {
		// The caller's list is kept as given, so its later changes show in the next
		// getSkuDetailsAsync.
		mSkuIdList = skuIds;
	}

	/** Queries the products of the id list; the answer goes to the details listener. */
	public void getSkuDetailsAsync() {
		List<QueryProductDetailsParams.Product> products = new ArrayList<>();
		// One INAPP product entry per id, in list order.
		for (String id : mSkuIdList) {
			products.add(QueryProductDetailsParams.Product.newBuilder()
					.setProductId(id).setProductType(BillingClient.ProductType.INAPP).build());
		}
		billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
				(result, list) -> {
					// A failed query leaves the previous products in place, but the details
					// listener hears every answer, failed ones included.
					if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						mSkuDetailsList_item = list;
					}
					detailsListener.onProductDetailsResponse(result, list);
				});
	}

	private void launchPurchase(final String productId) {
		billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
				.setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
						.setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build()))
				.build(), (result, list) -> {
					// With no details for the id no billing flow opens, and this onFail is the
					// listener's only answer for the purchase.
					if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null || list.isEmpty()) {
						purchaseListener.onFail();
						return;
					}
					// The query asked for one id, so the first product is the one bought; the
					// outcome arrives later through the client's listener in handlePurchases.
					billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
							.setProductDetailsParamsList(Collections.singletonList(
									BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(list.get(0)).build()))
							.build());
				});
	}

	private void handlePurchases(BillingResult result, List<Purchase> purchases) {
		// A non-OK code, such as a user cancel, gives one onFail for the whole batch.
		if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
			purchaseListener.onFail();
			return;
		}
		// Each purchase is consumed on its own, so a batch of three gives three listener calls,
		// each decided by its own consume result.
		for (final Purchase purchase : purchases) {
			billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
					(consumeResult, token) -> {
						if (consumeResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
							// The purchase captured from the loop goes to the listener, not just
							// the consumed token.
							purchaseListener.onSuccess(purchase);
						} else {
							purchaseListener.onFail();
						}
					});
		}
	}

	public void destroy() {
		// initialize builds a fresh client, so the manager can be started again after this.
		billingClient.endConnection();
		bInitialized = false;
	}
}
