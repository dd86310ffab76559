/*
 * Checks the static helpers that the game calls. logEvent turns a JSON "params" list into one
 * Firebase Analytics event, whose logged line the tests compare. openMarket and
 * GdprManager.openUrl start view intents, and showToast shows its text.
 */
package com.evvolia.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvolia.GameTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class CrossManagerTest extends GameTest {

	@Test
	public void gameLogsEventsOpensPagesAndShowsToasts() {
		start();
		CrossManager.logEvent("stage_clear", "{\"params\":[{\"key\":\"hero\",\"value\":\"knight\"},"
				+ "{\"key\":\"level\",\"value\":\"3\"},{\"key\":\"score\",\"value\":\"1200\"}]}");
		// Digit-only values are logged as Long and all other values as String.
		assertEquals(Collections.singletonList("logEvent stage_clear hero=knight:String level=3:Long score=1200:Long"),
				logs("FirebaseAnalytics"));
		CrossManager.openMarket("com.evvolia.other");
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.evvolia.other", market.getDataString());
		GdprManager.openUrl("https://example.com/privacy");
		assertEquals("https://example.com/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
		CrossManager.showToast("Saved");
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eventsDropNullKeysAndNeedAName() {
		start();
		// The entry without a key is dropped. The expected line lists mode before play_count
		// although they are sent the other way round, so the params are logged in key order.
		CrossManager.logEvent("open", "{\"params\":[{\"value\":\"lost\"},{\"key\":\"play_count\",\"value\":\"7\"},"
				+ "{\"key\":\"mode\",\"value\":\"hard\"}]}");
		// An event with a null name logs nothing at all.
		CrossManager.logEvent(null, "{\"params\":[{\"key\":\"mode\",\"value\":\"hard\"}]}");
		assertEquals(Collections.singletonList("logEvent open mode=hard:String play_count=7:Long"),
				logs("FirebaseAnalytics"));
	}
}
