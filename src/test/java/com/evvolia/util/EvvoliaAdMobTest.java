/*
 * Drives the ads through JniMethods' static calls and runs the posted work with idle(). Results
 * are checked through the "AdMob" log lines, the views' visibility, toasts and the calls received
 * by NativeGame. The expected log lines show that every unit with a non-empty id fills and every
 * unit with an empty id gets no fill. The five ids passed to initAdmob are the banner, middle,
 * interstitial and rewarded units, then "adx", which the last test shows is the rewarded fallback.
 */
package com.evvolia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evvolia.GameTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import nativegame.NativeGame;

public class EvvoliaAdMobTest extends GameTest {

	/**
	 * Counts the AdMob log lines that are exactly equal to the given text.
	 */
	private static int count(String log) {
		return Collections.frequency(logs("AdMob"), log);
	}

	@Test
	public void adsShowAndHideFromTheGame() {
		start();
		JniMethods.initAdmob("banner", "middle", "full", "reward", "adx");
		idle();
		EvvoliaAdMob ads = JniMethods.mxAdmob;
		JniMethods.showBannerAd(false);
		assertEquals(View.GONE, ads.mAdview.getVisibility());
		JniMethods.showMiddleAd(true);
		idle();
		assertEquals(View.VISIBLE, ads.mAdmiddleview.getVisibility());
		assertTrue(EvvoliaAdMob.isMiddleAdLoaded(ads));
		JniMethods.showFullAd();
		idle();
		assertEquals(1, count("show interstitial full"));
		// Two loads of 'full': one after init and one after the ad was shown.
		assertEquals(2, count("load interstitial 'full': filled"));
		// The asserts map the flags to middle, banner and interstitial in that order. false hides
		// the middle ad, and the two true flags show the banner and a second interstitial.
		JniMethods.showAds(false, true, true);
		idle();
		assertEquals(View.GONE, ads.mAdmiddleview.getVisibility());
		assertEquals(View.VISIBLE, ads.mAdview.getVisibility());
		assertEquals(2, count("show interstitial full"));
	}

	@Test
	public void middleAdIsRequestedOnceWhileLoadingOrLoaded() {
		start();
		JniMethods.initAdmob("banner", "middle", "full", "reward", "adx");
		JniMethods.showMiddleAd(true);
		// A second request while the first is still loading must not load again, and neither must
		// the later showAds while the ad is loaded: one load in all.
		JniMethods.showMiddleAd(true);
		idle();
		JniMethods.showAds(true, false, true);
		idle();
		assertEquals(1, count("load banner 'middle': filled"));
	}

	@Test
	public void fullShowBeforeLoadLoadsAndShowsNothing() {
		start();
		JniMethods.initAdmob("banner", "middle", "full", "reward", "adx");
		// Without idle() after init the interstitial has not loaded yet, so showing does nothing.
		JniMethods.showFullAd();
		idle();
		assertEquals(2, count("load interstitial 'full': filled"));
		assertEquals(0, count("show interstitial full"));
	}

	@Test
	public void failedBannerIsRebuiltOnceWithTheSecondListener() {
		start();
		// An empty banner id gets no fill. The banner is expected to be rebuilt exactly once, as a
		// new view with one destroy, and to stop after its second load.
		JniMethods.initAdmob("", "middle", "full", "reward", "adx");
		View first = JniMethods.mxAdmob.mAdview;
		idle();
		assertNotSame(first, JniMethods.mxAdmob.mAdview);
		assertEquals(1, count("destroy "));
		assertEquals(2, count("load banner '': no fill"));
	}

	@Test
	public void rewardedAdLoadsShowsAndRewards() {
		start();
		JniMethods.initAdmob("banner", "middle", "full", "reward", "adx");
		idle();
		// Shown before any load has finished, the rewarded ad shows nothing.
		JniMethods.showRewardAd();
		JniMethods.loadRewardAd();
		idle();
		assertEquals(0, count("show rewarded"));
		JniMethods.checkRewardAd();
		JniMethods.showRewardAd();
		idle();
		assertEquals(1, count("show rewarded"));
		assertEquals("Success", ShadowToast.getTextOfLatestToast());
		// The first two entries come from start() alone; the three NativeVideoSet true entries
		// follow from the load and show calls above.
		assertEquals(Arrays.asList("NativeSetSoundResume", "NativeMxPlayGameMessageEnd {\"cmd\":\"googlelogin\",\"ret_code\":\"1\"}",
				"NativeVideoSet true", "NativeVideoSet true", "NativeVideoSet true"), NativeGame.received);
	}

	@Test
	public void rewardedLoadFallsBackToAdxThenReportsNotReady() {
		start();
		// An empty rewarded id gets no fill, so the load falls back to "adx", which fills and
		// reports true.
		JniMethods.initAdmob("banner", "middle", "full", "", "adx");
		JniMethods.loadRewardAd();
		idle();
		assertEquals(1, count("load rewarded 'adx': filled"));
		assertEquals("NativeVideoSet true", NativeGame.received.get(NativeGame.received.size() - 1));
		JniMethods.initAdmob("banner", "middle", "full", "", "");
		JniMethods.loadRewardAd();
		idle();
		// One '' load comes from the first round and two from this round, where both ids are
		// empty, so the count is three. The game is then told false.
		assertEquals(3, count("load rewarded '': no fill"));
		assertEquals("NativeVideoSet false", NativeGame.received.get(NativeGame.received.size() - 1));
	}
}
