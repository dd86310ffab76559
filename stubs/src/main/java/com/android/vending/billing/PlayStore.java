package com.android.vending.billing;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Shadows;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Play Store, a billing service, shared by the Play Billing stand-in and the
 * billing service that install() makes bindable. It answers unpaid. Products come from the
 * catalogue file that the system property playstore.catalogue names (none without it), a line a
 * product: "id type [priceMicros currency]", type inapp or subs; a line without a price has no
 * one-time offer. The store holds a purchase only when a test's own call to pay() sets one.
 */
public final class PlayStore {

	public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
	static final String TAG = "PlayStore";
	static final int OK = 0, USER_CANCELED = 1, ITEM_UNAVAILABLE = 4, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;

	private static final List<JSONObject> owned = new ArrayList<>();
	private static int orders;

	private PlayStore() {}

	/** A test's own call: the store holds a paid, unconsumed purchase of these products. */
	public static void pay(String... productIds) {
		try {
			int order = ++orders;
			owned.add(new JSONObject().put("orderId", "GPA.0000-" + order)
					.put("productId", productIds[0]).put("productIds", new JSONArray(productIds))
					.put("purchaseToken", "token-" + order).put("purchaseState", 0).put("developerPayload", ""));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Forgets the purchases, as a new device would. */
	public static void reset() {
		owned.clear();
	}

	/** The paid purchases not yet consumed, as JSON. */
	public static List<String> ownedPurchases() {
		List<String> list = new ArrayList<>();
		for (JSONObject purchase : owned) {
			list.add(purchase.toString());
		}
		return list;
	}

	/** The owned purchase holding this product, as JSON, or null. */
	public static String ownedPurchase(String productId) {
		for (JSONObject purchase : owned) {
			JSONArray ids = purchase.optJSONArray("productIds");
			for (int i = 0; i < ids.length(); i++) {
				if (ids.optString(i).equals(productId)) {
					return purchase.toString();
				}
			}
		}
		return null;
	}

	/** Consumes the purchase with this token: OK, or ITEM_NOT_OWNED. */
	public static int consume(String purchaseToken) {
		for (JSONObject purchase : owned) {
			if (purchase.optString("purchaseToken").equals(purchaseToken)) {
				owned.remove(purchase);
				Log.i(TAG, "consumed " + purchase.optString("productIds"));
				return OK;
			}
		}
		return ITEM_NOT_OWNED;
	}

	/** The catalogue's product of this id and type, as the store's JSON details, or null. */
	public static JSONObject product(String productId, String type) {
		String path = System.getProperty("playstore.catalogue");
		if (path == null) {
			return null;
		}
		try {
			for (String line : Files.readAllLines(Paths.get(path))) {
				String[] field = line.trim().split("\\s+");
				if (field.length < 2 || !field[0].equals(productId) || !field[1].equals(type)) {
					continue;
				}
				JSONObject details = new JSONObject().put("productId", productId).put("type", type)
						.put("title", productId);
				if (field.length >= 4) {
					Currency currency = Currency.getInstance(field[3]);
					NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
					format.setCurrency(currency);
					format.setMinimumFractionDigits(currency.getDefaultFractionDigits());
					format.setMaximumFractionDigits(currency.getDefaultFractionDigits());
					long micros = Long.parseLong(field[2]);
					details.put("price", format.format(BigDecimal.valueOf(micros, 6)))
							.put("price_amount_micros", micros).put("price_currency_code", field[3]);
				}
				return details;
			}
		} catch (IOException | JSONException e) {
			Log.w(TAG, "catalogue " + path + ": " + e);
		}
		return null;
	}

	/** Makes the billing service available to bindService, as on a device with the Play Store. */
	public static void install(Application application) {
		Intent intent = new Intent(BIND_ACTION).setPackage("com.android.vending");
		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = "com.android.vending";
		info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
		Shadows.shadowOf(application.getPackageManager()).addResolveInfoForIntent(intent, info);
		Shadows.shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), new Service());
	}

	/** The billing service (version 3): in-app products only. */
	static final class Service extends IInAppBillingService.Stub {

		@Override
		public int isBillingSupported(int apiVersion, String packageName, String type) {
			return apiVersion >= 3 && "inapp".equals(type) ? OK : 3;
		}

		@Override
		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
			ArrayList<String> details = new ArrayList<>();
			for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
				JSONObject product = product(sku, type);
				if (product != null) {
					details.add(product.toString());
				}
			}
			Bundle bundle = response(OK);
			bundle.putStringArrayList("DETAILS_LIST", details);
			return bundle;
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
			int answer = product(sku, type) == null ? ITEM_UNAVAILABLE
					: ownedPurchase(sku) != null ? ITEM_ALREADY_OWNED : USER_CANCELED;
			Log.i(TAG, "buy " + sku + ": " + answer);
			return response(answer);
		}

		@Override
		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
			ArrayList<String> skus = new ArrayList<>();
			ArrayList<String> data = new ArrayList<>(ownedPurchases());
			ArrayList<String> signatures = new ArrayList<>();
			for (JSONObject purchase : owned) {
				skus.add(purchase.optString("productId"));
				signatures.add("");
			}
			Bundle bundle = response(OK);
			bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
			bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
			bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
			return bundle;
		}

		@Override
		public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
			return consume(purchaseToken);
		}

		private static Bundle response(int code) {
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", code);
			return bundle;
		}
	}
}
