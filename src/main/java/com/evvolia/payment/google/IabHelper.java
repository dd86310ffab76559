/*
 * Talks to the Play Store's billing service through the bound IInAppBillingService. startSetup
 * binds the service and marks setup done once isBillingSupported answers OK; every other operation
 * checks that flag and that dispose has not run. queryInventoryAsync and consumeAsync claim the
 * single busy flag with flagStartAsync, then hand the work to QueryInventoryRunnable or
 * ConsumeRunnable on a new thread, which call back into queryInventory or consume and release the
 * flag. launchPurchaseFlow also claims the flag and keeps it until handleActivityResult sees the
 * matching request code, so the activity must forward its results there.
 */
package com.evvolia.payment.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * In-app billing (version 3) through the Play Store's billing service, for one purchase screen.
 * Queries and consumes run on their own thread, one at a time, and their listeners run on the
 * thread that started them.
 */
public class IabHelper {

	/**
	 * Zero and the positive codes come from the billing service; the negative codes are made by
	 * this class for local failures.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
	public static final int IABHELPER_MISSING_TOKEN = -1007;
	public static final String ITEM_TYPE_INAPP = "inapp";
	static final String TAG = "IabHelper";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface OnConsumeMultiFinishedListener {
		void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public static class IabAsyncInProgressException extends Exception {
		public IabAsyncInProgressException(String message) {
			super(message);
		}
	}

	/**
	 * Within this class both appear only in the setup log line.
	 */
	final String mGameId;
	final String mMode;
	boolean mDebugLog = false;
	boolean mSetupDone = false;
	boolean mDisposed = false;
	/**
	 * Allows one operation at a time; flagStartAsync sets it and flagEndAsync clears it, both
	 * synchronized on this helper.
	 */
	public boolean mAsyncInProgress = false;
	String mAsyncOperation = "";
	Context mContext;
	IInAppBillingService mService;
	ServiceConnection mServiceConn;
	/**
	 * Kept from launchPurchaseFlow so that handleActivityResult can match the result and answer
	 * the listener once.
	 */
	int mRequestCode;
	OnIabPurchaseFinishedListener mPurchaseListener;

	/** mode is "0" in free-download mode and "1" otherwise. */
	public IabHelper(Context ctx, String gameid, String mode) {
		// Keeps the application context rather than the passed one, so binding and unbinding do
		// not hang on that context.
		mContext = ctx.getApplicationContext();
		mGameId = gameid;
		mMode = mode;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	/** Binds the billing service; the listener learns whether in-app billing is supported. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		checkNotDisposed();
		// This throws only after a setup that succeeded; after a failed check mSetupDone stays
		// false, and startSetup may be called again.
		if (mSetupDone) {
			throw new IllegalStateException("IAB helper is already set up.");
		}
		logDebug("Starting in-app billing setup for game " + mGameId + ", mode " + mMode);
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// A connection that arrives after dispose is ignored, and the listener is never
				// called.
				if (mDisposed) {
					return;
				}
				mService = IInAppBillingService.Stub.asInterface(service);
				int response;
				try {
					// Asks about API version 3 for in-app items; a RemoteException reports
					// IABHELPER_REMOTE_EXCEPTION and leaves setup not done.
					response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
				} catch (RemoteException e) {
					listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
							"RemoteException while setting up in-app billing."));
					return;
				}
				// Any other code, such as BILLING_UNAVAILABLE, reaches the listener as a failed
				// result.
				if (response == BILLING_RESPONSE_RESULT_OK) {
					mSetupDone = true;
				}
				listener.onIabSetupFinished(new IabResult(response, mSetupDone ? "Setup successful."
						: "Error checking for billing v3 support."));
			}
		};
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// Binds only when a Play Store service answers the intent; otherwise the listener hears
		// BILLING_UNAVAILABLE at once, on the calling thread.
		List<ResolveInfo> services = mContext.getPackageManager().queryIntentServices(serviceIntent, 0);
		if (services != null && !services.isEmpty()) {
			mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
		} else {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
		}
	}

	/**
	 * After this every public operation throws IllegalStateException through checkNotDisposed, and
	 * worker threads still running see mDisposed and post nothing.
	 */
	public void dispose() {
		mSetupDone = false;
		if (mServiceConn != null && mContext != null) {
			mContext.unbindService(mServiceConn);
		}
		mDisposed = true;
		mContext = null;
		mServiceConn = null;
		mService = null;
		mPurchaseListener = null;
	}

	/** Queries the owned purchases; with querySkuDetails, also the products of moreItemSkus and of the purchases. */
	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
			QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
		checkNotDisposed();
		checkSetupDone("queryInventory");
		// If another operation holds the flag this throws before any thread starts, so nothing is
		// queued.
		flagStartAsync("refresh inventory");
		// new Handler() uses the calling thread's Looper, so the calling thread needs one, and the
		// listener is run there.
		new Thread(new QueryInventoryRunnable(this, querySkuDetails, moreItemSkus, listener, new Handler())).start();
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
		// With false, only owned purchases are fetched, without product details.
		queryInventoryAsync(false, null, null, listener);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
			throws IabAsyncInProgressException {
		checkNotDisposed();
		checkSetupDone("consume");
		flagStartAsync("consume");
		// The one purchase goes in a single-element list to the runnable, with no multi listener.
		new Thread(new ConsumeRunnable(this, Collections.singletonList(purchase), listener, null, new Handler())).start();
	}

	/** Starts the Play Store's purchase screen; its answer reaches handleActivityResult. */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
			String extraData) throws IabAsyncInProgressException {
		checkNotDisposed();
		checkSetupDone("launchPurchaseFlow");
		flagStartAsync("launchPurchaseFlow");
		try {
			// extraData is passed to the service with the buy request.
			Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
			int response = getResponseCode(buyIntentBundle);
			// On each failure in this method the flag is released before the listener is called,
			// so the listener may start a new operation.
			if (response != BILLING_RESPONSE_RESULT_OK) {
				flagEndAsync();
				listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			mRequestCode = requestCode;
			mPurchaseListener = listener;
			// From here the flag stays held until handleActivityResult sees this request code.
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			flagEndAsync();
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
		} catch (RemoteException e) {
			flagEndAsync();
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
					"Remote exception while starting purchase flow"), null);
		}
	}

	/** Hands the purchase screen's answer to the purchase listener; false for other results. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A result for another request code, or one with no purchase pending, is left to the
		// caller, and the flag stays as it was.
		if (requestCode != mRequestCode || mPurchaseListener == null) {
			return false;
		}
		flagEndAsync();
		// The listener is cleared before it is called, so a repeated result with the same code
		// returns false and the listener hears only once.
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		// No data gives IABHELPER_BAD_RESPONSE; data without RESPONSE_CODE counts as OK through
		// getResponseCode.
		int response = data == null ? IABHELPER_BAD_RESPONSE : getResponseCode(data.getExtras());
		// RESULT_OK with code 0 parses INAPP_PURCHASE_DATA; RESULT_OK with a nonzero code n
		// reports n; RESULT_CANCELED reports IABHELPER_USER_CANCELLED whatever the code; any other
		// result code reports IABHELPER_UNKNOWN_PURCHASE_RESPONSE.
		if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
			try {
				listener.onIabPurchaseFinished(new IabResult(response, "Success"),
						new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA")));
			} catch (JSONException | NullPointerException e) {
				// Purchase data that fails to parse is reported as IABHELPER_BAD_RESPONSE with no
				// purchase.
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
			}
		} else if (resultCode == Activity.RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE,
					"Unknown purchase response."), null);
		}
		return true;
	}

	/** Fills the inventory, on the query's thread; the result says whether it succeeded. */
	IabResult queryInventory(Inventory inv, boolean querySkuDetails, List<String> moreSkus) {
		try {
			String continueToken = null;
			// Pages through the owned purchases; a page may carry INAPP_CONTINUATION_TOKEN, and
			// the loop stops when it is null or empty.
			do {
				Bundle owned = mService.getPurchases(3, mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
				int response = getResponseCode(owned);
				if (response != BILLING_RESPONSE_RESULT_OK) {
					return new IabResult(response, "Error refreshing inventory (querying owned items).");
				}
				// If the list key is missing, the loop throws NullPointerException, which the
				// catch below reports as IABHELPER_BAD_RESPONSE.
				for (String purchaseData : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
					Purchase purchase = new Purchase(purchaseData);
					// Keyed by product id, so a later purchase of the same id replaces an earlier
					// one.
					inv.mPurchaseMap.put(purchase.getSku(), purchase);
				}
				continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
			} while (continueToken != null && !continueToken.isEmpty());
			if (querySkuDetails) {
				// Details are asked for the owned ids plus each id of moreSkus not already there;
				// for example, owned [a] with moreSkus [a, b] gives [a, b].
				ArrayList<String> skus = new ArrayList<String>(inv.mPurchaseMap.keySet());
				if (moreSkus != null) {
					for (String sku : moreSkus) {
						if (!skus.contains(sku)) {
							skus.add(sku);
						}
					}
				}
				Bundle query = new Bundle();
				query.putStringArrayList("ITEM_ID_LIST", skus);
				// All the ids go in one request.
				Bundle details = mService.getSkuDetails(3, mContext.getPackageName(), ITEM_TYPE_INAPP, query);
				int response = getResponseCode(details);
				if (response != BILLING_RESPONSE_RESULT_OK) {
					return new IabResult(response, "Error refreshing inventory (querying prices of items).");
				}
				for (String json : details.getStringArrayList("DETAILS_LIST")) {
					SkuDetails sku = new SkuDetails(json);
					inv.mSkuMap.put(sku.getSku(), sku);
				}
			}
		} catch (RemoteException e) {
			return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
		} catch (JSONException | NullPointerException e) {
			return new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
		}
		// Reached when every page, and the details if asked for, answered OK.
		return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
	}

	/** Consumes one purchase, on the consume's thread. */
	IabResult consume(Purchase purchase) {
		// Purchase gives an empty token when the JSON had none, and that becomes
		// IABHELPER_MISSING_TOKEN without calling the service.
		String token = purchase.getToken();
		if (token == null || token.isEmpty()) {
			return new IabResult(IABHELPER_MISSING_TOKEN, "PurchaseInfo is missing token for sku: " + purchase.getSku());
		}
		try {
			// The service's code is returned as is; IabResult counts only 0 as success.
			int response = mService.consumePurchase(3, mContext.getPackageName(), token);
			return new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
					? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
		} catch (RemoteException e) {
			return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase);
		}
	}

	/** A missing response code means OK. */
	static int getResponseCode(Bundle bundle) {
		// For example, Integer 0 gives 0, Long 5 gives 5, and a String value gives
		// IABHELPER_BAD_RESPONSE.
		Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
		if (code == null) {
			return BILLING_RESPONSE_RESULT_OK;
		}
		return code instanceof Number ? ((Number) code).intValue() : IABHELPER_BAD_RESPONSE;
	}

	/**
	 * The check and the set happen under one lock, so two threads can't both claim the flag.
	 */
	synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
		if (mAsyncInProgress) {
			throw new IabAsyncInProgressException("Can't start async operation (" + operation
					+ ") because another async operation (" + mAsyncOperation + ") is in progress.");
		}
		mAsyncOperation = operation;
		mAsyncInProgress = true;
	}

	synchronized void flagEndAsync() {
		mAsyncOperation = "";
		mAsyncInProgress = false;
	}

	/**
	 * Throws an unchecked exception, unlike the busy case, which throws the checked
	 * IabAsyncInProgressException.
	 */
	void checkSetupDone(String operation) {
		if (!mSetupDone) {
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
		}
	}

	private void checkNotDisposed() {
		if (mDisposed) {
			throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
		}
	}

	/**
	 * Logs under the tag "IabHelper" only after enableDebugLogging(true).
	 */
	void logDebug(String message) {
		if (mDebugLog) {
			Log.d(TAG, message);
		}
	}
}
