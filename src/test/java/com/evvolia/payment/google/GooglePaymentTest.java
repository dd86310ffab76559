/*
 * Drives the GooglePayment screen directly with intents, in two modes. A price mode, chosen by the
 * itempirce extra, returns prices as result data, and a buy mode ends in a purchase record or an
 * error dialog. Outcomes are read from the screen's result, the latest alert dialog and the
 * purchases table.
 */
package com.evvolia.payment.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import com.android.vending.billing.PlayStore;
import com.evvolia.GameTest;
import com.evvolia.payment.PaymentDatabase;
import com.evvolia.towerking.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class GooglePaymentTest extends GameTest {

	private GooglePayment screen;

	/**
	 * Polls up to 500 times, 10 ms apart, until the screen finishes or shows a dialog, because
	 * billing answers while other threads work.
	 */
	private GooglePayment open(Intent intent) throws InterruptedException {
		screen = Robolectric.buildActivity(GooglePayment.class,
				intent.setClass(RuntimeEnvironment.getApplication(), GooglePayment.class)).setup().get();
		idleUntil(() -> screen.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
		return screen;
	}

	private static Intent buy(String id) {
		// Every purchase sends the same gameid and freedownmode extras; only the product id
		// changes.
		return new Intent().putExtra("id", id).putExtra("gameid", "1221").putExtra("freedownmode", true);
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The recorded state of a product, or null when none is recorded. */
	private static Integer recordedState(String productId) {
		// Opens the database the screen writes to, passing 4 as the second argument. It is closed
		// in finally, so even a failing query releases it.
		PaymentDatabase db = new PaymentDatabase(RuntimeEnvironment.getApplication(), 4);
		try (Cursor c = db.getReadableDatabase().rawQuery("SELECT state FROM purchases WHERE productId = ?",
				new String[] {productId})) {
			return c.moveToFirst() ? c.getInt(0) : null;
		} finally {
			db.close();
		}
	}

	@Test
	public void priceModeAnswersThePricesOfKnownProducts() throws Exception {
		catalogue("gold1 inapp 990000 USD", "gold2 inapp 1990000 USD");
		// install makes billing available. The last test leaves it out to reach the setup error.
		PlayStore.install(RuntimeEnvironment.getApplication());
		open(new Intent().putExtra("itempirce", true)
				.putStringArrayListExtra("itemIds", new ArrayList<>(Arrays.asList("gold1", "gold2", "nothing"))));
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		JSONObject prices = new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("data"));
		// Of the three ids, only the two in the catalogue appear; "nothing" has no price and is
		// dropped.
		assertEquals(2, prices.length());
		assertEquals("$0.99", prices.getString("gold1"));
		assertEquals("$1.99", prices.getString("gold2"));
	}

	@Test
	public void unpaidPurchaseShowsCancelAndRecordsStateOneOnOk() throws Exception {
		catalogue("gold1 inapp 990000 USD");
		PlayStore.install(RuntimeEnvironment.getApplication());
		open(buy("gold1"));
		// Nothing was paid, so the purchase ends as a user cancel. No state is recorded until the
		// neutral button is pressed, which records 1 and finishes the screen.
		assertEquals(screen.getString(R.string.error_iap_error_user_cancel), message());
		assertNull(recordedState("gold1"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals(Integer.valueOf(1), recordedState("gold1"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void paidPurchaseIsConsumedAndRecordedStateZero() throws Exception {
		catalogue("gold1 inapp 990000 USD");
		PlayStore.install(RuntimeEnvironment.getApplication());
		PlayStore.pay("gold1");
		screen = Robolectric.buildActivity(GooglePayment.class,
				buy("gold1").setClass(RuntimeEnvironment.getApplication(), GooglePayment.class)).setup().get();
		// Waits for the recorded row rather than for a finish or a dialog, and finishes the screen
		// itself afterwards.
		idleUntil(() -> recordedState("gold1") != null);
		assertEquals(Integer.valueOf(0), recordedState("gold1"));
		screen.finish();
	}

	@Test
	public void noBillingServiceShowsSetupErrorAndCancelsPriceMode() throws Exception {
		// Without PlayStore.install, billing setup fails. Even an empty price request then shows
		// the setup error and sets RESULT_CANCELED.
		open(new Intent().putExtra("itempirce", true).putStringArrayListExtra("itemIds", new ArrayList<>()));
		assertEquals(screen.getString(R.string.error_iap_setup), message());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
	}
}
