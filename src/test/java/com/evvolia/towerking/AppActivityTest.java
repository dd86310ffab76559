/*
 * Checks AppActivity across its life cycle on a fresh device. The tests cover the start-up wiring
 * of services and static fields, muting from the ringer mode, pause and resume, keyguard handling,
 * teardown, the task-root guard, activity results, message answers and the network checks. Each
 * test starts the activity and acts through the controller, broadcasts or key events. It then
 * inspects NativeGame.received, tagged logs, the wake lock and static fields.
 */
package com.evvolia.towerking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.evvolia.GameTest;
import com.evvolia.payment.PaymentManager;
import com.evvolia.util.CrossManager;
import com.evvolia.util.GdprManager;
import com.evvolia.util.JniMethods;
import com.google.android.gms.games.GamesActivityResultCodes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import nativegame.NativeGame;

public class AppActivityTest extends GameTest {

	/**
	 * With no signed-in account, the start-up login answers with this message, ret_code 1.
	 */
	private static final String LOGIN_FAILED = "{\"cmd\":\"googlelogin\",\"ret_code\":\"1\"}";

	private static PowerManager.WakeLock wakeLock() {
		// Reads the most recently created wake lock. The tests expect it to be held while resumed
		// and released after pause or destroy.
		return ShadowPowerManager.getLatestWakeLock();
	}

	@Test
	public void startSetsUpServicesAndReportsNoAccount() {
		start();
		assertSame(activity, AppActivity.activity);
		// Exactly these two calls, in this order, carrying the package name.
		assertEquals(Arrays.asList("sdkInitialize com.evvolia.towerking", "activateApp com.evvolia.towerking"),
				logs("Facebook"));
		assertTrue(logs("Firebase").contains("initializeApp com.evvolia.towerking"));
		assertFalse(activity.bKor);
		assertNotNull(activity.mxPlayGameMultiListener);
		assertTrue(PaymentManager.bInitialized);
		assertTrue(wakeLock().isHeld());
		assertFalse(JniMethods.bMute);
		assertSame(activity, GdprManager.activity);
		assertSame(activity, CrossManager.activity);
		assertNotNull(activity.moreManager);
		// The failed login is the only message that reaches the game at start.
		assertEquals(Collections.singletonList(LOGIN_FAILED), messages());
	}

	@Test
	@Config(qualifiers = "ko-rKR")
	public void koreanDeviceIsKor() {
		assertTrue(start().bKor);
	}

	@Test
	public void silentAndVibrateRingerModesMute() {
		// The ringer mode is set before each start, and bMute is cleared first, so each pass shows
		// that this start set it.
		for (int mode : new int[] {AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE}) {
			AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
			audio.setRingerMode(mode);
			JniMethods.bMute = false;
			start();
			assertTrue(JniMethods.bMute);
		}
	}

	@Test
	public void pauseAndResumeFollowTheLifeCycle() {
		start();
		// Ads are set up first so that pause and resume reach the banner, middle and rewarded ads.
		// Clearing received leaves only the resume's native calls.
		JniMethods.initAdmob("banner", "middle", "full", "reward", "adx");
		idle();
		NativeGame.received.clear();
		controller.pause();
		assertTrue(logs("AdMob").containsAll(Arrays.asList("pause banner", "pause middle", "pause rewarded")));
		assertFalse(wakeLock().isHeld());
		controller.resume();
		assertTrue(wakeLock().isHeld());
		assertTrue(logs("AdMob").containsAll(Arrays.asList("resume banner", "resume middle", "resume rewarded")));
		// Resume sends exactly one native call, the sound resume, and gives focus back to the GL
		// view.
		assertEquals(Collections.singletonList("NativeSetSoundResume"), NativeGame.received);
		assertTrue(activity.getGLSurfaceView().isFocused());
		controller.stop();
		// Masking the window flags shows that stop cleared FLAG_KEEP_SCREEN_ON.
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void resumeBehindKeyguardWaitsForUnlockOnce() {
		// Restricted input mode makes the device look locked, so resume holds back the sound
		// resume until ACTION_USER_PRESENT arrives.
		shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE))
				.setinRestrictedInputMode(true);
		start();
		assertFalse(NativeGame.received.contains("NativeSetSoundResume"));
		activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		// A second unlock broadcast must not resume again, so the count stays at 1.
		activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idle();
		assertEquals(1, Collections.frequency(NativeGame.received, "NativeSetSoundResume"));
	}

	@Test
	public void powerKeyPausesTheGameAndIsConsumed() {
		start();
		// onKeyDown returns true for the power key, consuming it, and the game is told to pause.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_POWER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_POWER)));
		assertTrue(NativeGame.received.contains("NativeSetPause"));
	}

	@Test
	public void destroyTearsDownBillingAdsAndWakeLock() {
		start();
		JniMethods.initAdmob("banner", "middle", "full", "reward", "adx");
		idle();
		// Destroy ends the billing connection and destroys the three ads.
		controller.pause().stop().destroy();
		assertFalse(PaymentManager.bInitialized);
		assertTrue(logs("PlayBilling").contains("endConnection"));
		assertTrue(logs("AdMob").containsAll(Arrays.asList("destroy banner", "destroy middle", "destroy rewarded")));
		assertFalse(wakeLock().isHeld());
	}

	@Test
	public void instanceOutsideTheTaskRootFinishesAndLeavesTheRootRunning() {
		start();
		ActivityController<AppActivity> other = Robolectric.buildActivity(AppActivity.class);
		// A second instance that is not the task root finishes in create. Its destroy must leave
		// the running activity's static field, billing and connection untouched.
		shadowOf(other.get()).setIsTaskRoot(false);
		other.create();
		assertTrue(other.get().isFinishing());
		other.destroy();
		assertSame(activity, AppActivity.activity);
		assertTrue(PaymentManager.bInitialized);
		assertFalse(logs("PlayBilling").contains("endConnection"));
	}

	@Test
	public void activityResultsReachTheListener() {
		start();
		// Request code 5001 with RESULT_RECONNECT_REQUIRED is answered as a logout with ret_code
		// 0, even with a null intent.
		activity.onActivityResult(5001, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
		idle();
		assertTrue(messages().contains("{\"cmd\":\"googlelogout\",\"ret_code\":\"0\"}"));
	}

	@Test
	public void messagesAnswerEmptyUnlessNotJson() {
		start();
		// Recognised commands answer "{}" at once. Text that fails to parse as JSON answers
		// ret_code 50001 instead.
		assertEquals("{}", AppActivity.mxPlayGameMessage("{\"cmd\":\"googleleaderboard\"}"));
		assertEquals("{}", AppActivity.mxPlayGameMessage("{\"cmd\":\"startmatch\"}"));
		assertEquals("{\"ret_code\":\"50001\"}", AppActivity.mxPlayGameMessage("not json"));
	}

	@Test
	public void offlineCheckTellsTheUserAndSilentCheckDoesNot() {
		start();
		assertTrue(JniMethods.checkNet());
		// A null active network counts as offline. The silent check shows no toast; the normal
		// check shows exactly one.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(JniMethods.checkNetSilent());
		assertEquals(0, ShadowToast.shownToastCount());
		assertFalse(JniMethods.checkNet());
		assertEquals(1, ShadowToast.shownToastCount());
		// The default test configuration gives the country "US".
		assertEquals("US", JniMethods.getCountry());
	}
}
