/*
 * Runs the Cocos2d-x game as its Android activity. onCreate loads nothing else until it knows this
 * is the task root, then publishes the instance in the static activity field and sets up
 * analytics, Firebase, billing, consent and cross-promotion helpers. Lifecycle calls and activity
 * results are forwarded to the multiplayer listener and JniMethods. The two ad objects are paused
 * and resumed with the activity, and a full wake lock is held while it is in front. Native sound
 * resumes at once on resume, or later through unlockdone once the keyguard is dismissed, with
 * bPauseContinue tracking that wait.
 */
package com.evvolia.towerking;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.evvolia.payment.PaymentManager;
import com.evvolia.payment.PurchaseListener;
import com.evvolia.util.AgreeManager;
import com.evvolia.util.CrossManager;
import com.evvolia.util.GdprManager;
import com.evvolia.util.JniMethods;
import com.evvolia.util.MoreManager;
import com.evvolia.util.NativeMethods;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {

	public static final boolean DEBUG_ON = false;
	public static final int RESULT_FAIL = 0;
	public static final int RESULT_SUCCESS = 1;
	private static final String TAG = "TowerKing";
	/**
	 * Set only by the root instance in onCreate; mxPlayGameMessage and the ownership test in
	 * onDestroy depend on it.
	 */
	public static AppActivity activity;

	/**
	 * Stays null until the root instance's onCreate creates it; onResume acquires it without a
	 * null check.
	 */
	public PowerManager.WakeLock lock = null;
	public PowerManager pm;
	// true while resuming waits for the screen to be unlocked before the sound is resumed
	public boolean bPauseContinue;
	public MoreManager moreManager;
	public boolean bKor;
	public boolean bfirst = true;
	public GdprManager gdprManager;
	public AgreeManager agrManager;
	public CrossManager crossManager;
	public MxPlayGameMultiListener mxPlayGameMultiListener;

	/**
	 * Static entry point that hands data to the root instance's listener and returns its reply, so
	 * the root onCreate must have run first.
	 */
	public static String mxPlayGameMessage(String data) {
		return activity.mxPlayGameMultiListener.mxPlayGameMessage(data);
	}

	/**
	 * Created in onCreate on the main thread, so it posts to the main looper.
	 */
	protected static Handler handler;

	static {
		// Loads the native MyGame library once, when the class is first initialised, before any
		// instance is created.
		try {
			System.loadLibrary("MyGame");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// resumes the sound once the user unlocks the screen
	BroadcastReceiver unlockdone = new BroadcastReceiver() {
		public static final String present = Intent.ACTION_USER_PRESENT;

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equals(present)) {
				// Because of the flag test, a broadcast that arrives after onPause has cleared the
				// wait does nothing, and unregistering here makes the receiver fire once per
				// resume.
				if (bPauseContinue) {
					unregisterReceiver(unlockdone);
					bPauseContinue = false;
					NativeMethods.NativeSetSoundResume();
				}
			}
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		// Relies on onCreate having created the listener; a non-root instance finishes in onCreate
		// and goes straight to onDestroy, so it never reaches this point.
		mxPlayGameMultiListener.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		mxPlayGameMultiListener.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		// Each ad object is paused only if JniMethods currently holds one.
		if (JniMethods.mxAdmob != null) {
			JniMethods.mxAdmob.pause();
		}
		if (JniMethods.mxAdmobReward != null) {
			JniMethods.mxAdmobReward.pause();
		}
		super.onPause();
		mxPlayGameMultiListener.onPause();
		// Releasing lets the screen turn off again while the game is not in front.
		if (lock != null)
			lock.release();
		// A resume still waiting for the unlock registers the receiver again when it comes back.
		if (bPauseContinue) {
			unregisterReceiver(unlockdone);
			bPauseContinue = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (JniMethods.mxAdmob != null) {
			JniMethods.mxAdmob.resume();
		}
		if (JniMethods.mxAdmobReward != null) {
			JniMethods.mxAdmobReward.resume();
		}
		// Takes back the lock that onPause released.
		lock.acquire();
		mxPlayGameMultiListener.onResume();
		if (bfirst) {
			bfirst = false;
		}
		KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		// If the lock screen is up, for example when the app resumes after the power key, sound
		// waits for ACTION_USER_PRESENT. Otherwise it resumes at once.
		if( myKM.inKeyguardRestrictedInputMode()) {
			IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
			registerReceiver(unlockdone, filter);
			// This flag is set true only together with the registration above, so the two
			// unregister calls that test it always find a registered receiver.
			bPauseContinue = true;
		} else {
			bPauseContinue = false;
			NativeMethods.NativeSetSoundResume();
		}
		JniMethods.refresh_plusBtn();

		// Puts focus back on the GL view so that key input reaches the game after resume.
		if (this.getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance()) {
			Cocos2dxGLSurfaceView.getInstance().requestFocus();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_POWER) {
			NativeMethods.NativeSetPause();
			// Returning true consumes the power key after pausing the native game, so
			// super.onKeyDown never sees it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// A non-root instance, finished in onCreate, owns none of what follows.
		if (activity != this) {
			super.onDestroy();
			return;
		}
		// Billing is torn down only when PaymentManager reports that it was initialised.
		if (PaymentManager.bInitialized)
			PaymentManager.getInstance(activity).destroy();

		if (JniMethods.mxAdmob != null) {
			JniMethods.mxAdmob.destroy();
		}
		if (JniMethods.mxAdmobReward != null) {
			JniMethods.mxAdmobReward.destroy();
		}
		if (lock != null)
			lock.release();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-root instance finishes and returns here, leaving activity, handler, the listener
		// and the wake lock to the root instance.
		if(!isTaskRoot()) {
			finish();
			return;
		}

		// Set before the setup below, because PaymentManager, CrossManager, MoreManager and the
		// billing callbacks are all handed this static reference.
		activity = this;
		JniMethods.activity = this;

		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(getApplication());
		JniMethods.initFirebase();

		// Case-insensitive, so a country of "KR" or "kr" gives true.
		bKor = JniMethods.getCountry().equalsIgnoreCase("kr");
		bPauseContinue = false;

		handler = new Handler();

		// Created before billing starts, because the product-details callback passes prices to it.
		mxPlayGameMultiListener = new MxPlayGameMultiListener(this);
		PaymentManager.getInstance(activity).initialize(
			new BillingClientStateListener() {
				public void onBillingServiceDisconnected() {}
				public void onBillingSetupFinished(BillingResult result) {
					// Once the billing client connects, existing purchases are queried.
					PaymentManager.getInstance(activity).queryPurchases();
				}
			},
			new ProductDetailsResponseListener() {
				public void onProductDetailsResponse(BillingResult result, List<ProductDetails> list)
				{
					// Sends nothing unless the response is OK and a list came back. Otherwise it
					// builds a map from product id to formatted price, such as {"coins":"$0.99"},
					// using only in-app products that have a one-time offer. An exception on one
					// product skips only that product.
					if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
						JSONObject jobj = new JSONObject();
						for (ProductDetails details:list) {
							try {
								if (details.getProductType().equals(BillingClient.ProductType.INAPP) && details.getOneTimePurchaseOfferDetails() != null) {
									jobj.put(details.getProductId(), details.getOneTimePurchaseOfferDetails().getFormattedPrice());
								}
							}catch (Exception e){

							}
						}
						mxPlayGameMultiListener.setItemPriceData(jobj.toString());
					}
				}
			},
			new PurchaseListener() {
				@Override
				public void onSuccess(Purchase purchase) {

					// One message goes to native code for each product id in the purchase, for
					// example {"result":"success","pid":"coins"}.
					for (String pdid : purchase.getProducts()){
						JSONObject obj = new JSONObject();
						try {
							obj.put("result", "success");
							obj.put("pid", pdid);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						PaymentManager.NativeonPurchasedEnd(obj.toString());
					}

					// For Facebook logging, each purchased id is matched against the cached
					// product details. Only the first in-app match is logged, and ids with no
					// match are not logged.
					try {
						if (PaymentManager.getInstance(activity).mSkuDetailsList_item != null) {
							for (String pdid : purchase.getProducts()){
								for (int i = 0; i < PaymentManager.getInstance(activity).mSkuDetailsList_item.size(); i++){
									ProductDetails skuDetails = PaymentManager.getInstance(activity).mSkuDetailsList_item.get(i);
									if (skuDetails.getProductType().equals(BillingClient.ProductType.INAPP) && skuDetails.getOneTimePurchaseOfferDetails() != null && skuDetails.getProductId().equals(pdid)) {
										long priceMicros = skuDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
										String priceCurrencyCode = skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
										AppEventsLogger logger = AppEventsLogger.newLogger(activity);
										// Micros are scaled by six decimal places, so 990000
										// becomes 0.990000. An unknown currency code throws inside
										// Currency.getInstance, and the catch below then stops any
										// further logging.
										BigDecimal price = BigDecimal.valueOf(priceMicros, 6);
										Currency currency = Currency.getInstance(priceCurrencyCode);
										logger.logPurchase(price, currency);
										break;
									}
								}
							}
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFail() {

				}
			}
		);

		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Full wake lock taken at creation and on each resume; onPause and onDestroy release it.
		// It is not reference-counted, so one release frees it however often it was taken.
		lock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "global");
		lock.setReferenceCounted(false);
		activity.lock.acquire();

		// Silent and vibrate modes both set JniMethods.bMute to true; only the normal ringer mode
		// leaves it false.
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			JniMethods.bMute = false;
		} else {
			JniMethods.bMute = true;
		}

		//GDPR
		gdprManager = new GdprManager();
		gdprManager.init(this);

		agrManager = new AgreeManager();
		agrManager.init(this);

		crossManager = new CrossManager();
		// A failure here is swallowed, so onCreate carries on without the cross-promotion setup.
		try {
			crossManager.init(activity, "AOS_PACKAGE", "webp", "720", 0);
		}catch (Exception e) {
		}


		if (this.getGLSurfaceView() != null) {
			// MoreManager is built on the GL thread and only when a GL view exists, so moreManager
			// may still be null after onCreate returns.
			runOnGLThread(new Runnable(){
				@Override
				public void run() {
					moreManager = new MoreManager();
					try {
						moreManager.init(activity, "AOS_PACKAGE", "webp", 0, CrossManager.cross_getCountry());
					}catch (Exception e) {
					}
				}
			});
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results go to the multiplayer listener first, then to JniMethods.
		mxPlayGameMultiListener.onActivityResult(requestCode, resultCode, data);
		JniMethods.onActivityResult(requestCode, resultCode, data);
	}
}
