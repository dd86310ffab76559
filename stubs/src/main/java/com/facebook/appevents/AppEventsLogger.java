/*
 * Only writes log lines, where Facebook's SDK tracks app activation and sends purchase events.
 */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/** Stand-in for Facebook's app events: logs what it gets. */
public class AppEventsLogger {

	private static final String TAG = "Facebook";

	private AppEventsLogger() {}

	public static void activateApp(Application application) {
		Log.i(TAG, "activateApp " + application.getPackageName());
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
		Log.i(TAG, "logPurchase " + purchaseAmount.toPlainString() + " " + currency.getCurrencyCode());
	}
}
