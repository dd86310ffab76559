/*
 * Checks the payment path from the game's side. Each test names a catalogue or pays before start,
 * then sends a message or calls PaymentManager directly, and judges the result by the
 * NativeonPurchasedEnd calls the game received, in order.
 */
package com.evvolia.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.vending.billing.PlayStore;
import com.evvolia.GameTest;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nativegame.NativeGame;

public class PaymentManagerTest extends GameTest {

	private static final String GOLD1 = "NativeonPurchasedEnd {\"result\":\"success\",\"pid\":\"gold1\"}";
	private static final String GOLD2 = "NativeonPurchasedEnd {\"result\":\"success\",\"pid\":\"gold2\"}";

	/**
	 * Filters a copy, so NativeGame.received keeps every call for later checks.
	 */
	private List<String> deliveries() {
		List<String> list = new ArrayList<>(NativeGame.received);
		list.removeIf(call -> !call.startsWith("NativeonPurchasedEnd"));
		return list;
	}

	@Test
	public void pricesOfOneTimeProductsReachTheGame() throws Exception {
		// Prices are in micros: 990000 USD gives "$0.99" and 1100000000 KRW gives "₩1,100". Only
		// gold1 and gold2 appear in the answer, so the subs line and the gift line without a price
		// are left out.
		catalogue("gold1 inapp 990000 USD", "gold2 inapp 1100000000 KRW", "vip subs 4990000 USD", "gift inapp");
		start();
		send("{\"cmd\":\"reqitemprice\",\"pids\":\"[{\\\"pid\\\":\\\"gold1\\\"},{\\\"pid\\\":\\\"gold2\\\"},"
				+ "{\\\"pid\\\":\\\"vip\\\"},{\\\"pid\\\":\\\"gift\\\"}]\"}");
		// The answer is the last message, an onsetdata wrapper whose rmsg field holds a second
		// JSON text.
		JSONObject setData = new JSONObject(messages().get(messages().size() - 1));
		assertEquals("onsetdata", setData.getString("cmd"));
		JSONObject prices = new JSONObject(setData.getString("rmsg"));
		assertEquals("setitemprice", prices.getString("setdatacom"));
		assertEquals("{\"gold1\":\"$0.99\",\"gold2\":\"₩1,100\"}", prices.getString("value"));
	}

	@Test
	public void ownedPurchaseIsConsumedAndDeliveredAtConnection() {
		// The purchase is paid before start, so it is already owned when billing connects. It must
		// be consumed and delivered without any purchase call.
		PlayStore.pay("gold1");
		start();
		assertEquals(Collections.singletonList(GOLD1), deliveries());
		assertTrue(PlayStore.ownedPurchases().isEmpty());
	}

	@Test
	public void purchaseOfTwoProductsDeliversBoth() {
		PlayStore.pay("gold1", "gold2");
		start();
		assertEquals(Arrays.asList(GOLD1, GOLD2), deliveries());
	}

	@Test
	public void paidPurchaseIsDeliveredAndLoggedAtItsPrice() throws Exception {
		catalogue("gold1 inapp 990000 USD");
		start();
		// The price is requested before the purchase. The log expects 990000 micros written as
		// 0.990000 USD.
		send("{\"cmd\":\"reqitemprice\",\"pids\":\"[{\\\"pid\\\":\\\"gold1\\\"}]\"}");
		PlayStore.pay("gold1");
		PaymentManager.purchase("gold1");
		idle();
		assertEquals(Collections.singletonList(GOLD1), deliveries());
		assertTrue(logs("Facebook").contains("logPurchase 0.990000 USD"));
	}

	@Test
	public void cancelledPurchaseFailsAndDeliversNothing() throws Exception {
		catalogue("gold1 inapp 990000 USD");
		start();
		final List<String> outcome = new ArrayList<>();
		// Replaces the listeners with ones that record the outcome. Nothing is paid, so the
		// purchase counts as cancelled: only onFail runs, and nothing is delivered.
		PaymentManager.getInstance(activity).initialize(new BillingClientStateListener() {
			public void onBillingSetupFinished(BillingResult result) {}

			public void onBillingServiceDisconnected() {}
		}, (result, list) -> {}, new PurchaseListener() {
			public void onSuccess(Purchase purchase) {
				outcome.add("success");
			}

			public void onFail() {
				outcome.add("fail");
			}
		});
		PaymentManager.purchase("gold1");
		idle();
		assertEquals(Collections.singletonList("fail"), outcome);
		assertTrue(deliveries().isEmpty());
	}
}
