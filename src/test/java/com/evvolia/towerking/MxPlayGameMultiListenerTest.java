/*
 * Drives the game's Google Play Games listener with JSON commands passed to send() and checks what
 * comes back: the JSON replies collected by messages(), the activities it starts, toasts and
 * dialogs, the "PlayGames" log lines, and the cloud save. The cloud-save tests read the save file
 * kept per Firebase user under the directory named by the system property firebase.storage.dir.
 * They also read two flags, "first" and "write", in the "cloud" shared preferences. Every test
 * begins with start(). Some tests clear those preferences and call start() again, so that it runs
 * as a new install signed in to the same account.
 */
package com.evvolia.towerking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evvolia.GameTest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

public class MxPlayGameMultiListenerTest extends GameTest {

	/**
	 * start() alone leaves one LOGIN_FAILED in messages(), as the offline test shows, so every
	 * expected reply list begins with it.
	 */
	private static final String LOGIN_OK = "{\"cmd\":\"googlelogin\",\"ret_code\":\"0\"}";
	private static final String LOGIN_FAILED = "{\"cmd\":\"googlelogin\",\"ret_code\":\"1\"}";

	/**
	 * Call only while a Firebase user is signed in, since getCurrentUser() returns null otherwise.
	 */
	private File save() {
		return new File(System.getProperty("firebase.storage.dir"),
				"save-towerking.example/user/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/mxsave.dat");
	}

	/**
	 * An unset "first" reads true and any other unset key reads false, so right after the
	 * preferences are cleared, cloud("first") is true and cloud("write") is false.
	 */
	private boolean cloud(String key) {
		return activity.getSharedPreferences("cloud", Context.MODE_PRIVATE).getBoolean(key, key.equals("first"));
	}

	@Test
	public void signInReportsSuccessOnceAchievementsLoad() {
		start();
		send("{\"cmd\":\"googlelogin\"}");
		// The sign-in screen is expected to be started for result with request code 9001.
		assertEquals(9001, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
		answerSignIn(activity, "player@example.com");
		assertEquals(Arrays.asList(LOGIN_FAILED, LOGIN_OK), messages());
		assertTrue(activity.mxPlayGameMultiListener.isSignedIn());
	}

	@Test
	public void cancelledSignInShowsItsMessageAndFails() {
		start();
		signIn(null);
		// 12501 is Google Sign-In's cancelled status code; the message after it is empty here.
		assertEquals("12501: ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(Arrays.asList(LOGIN_FAILED, LOGIN_FAILED), messages());
	}

	@Test
	public void signInOfflineTellsTheUserAndSendsNothing() {
		start();
		// A null active network makes the device offline.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		send("{\"cmd\":\"googlelogin\"}");
		assertEquals(1, ShadowToast.shownToastCount());
		// Offline, no sign-in screen is started at all.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(Collections.singletonList(LOGIN_FAILED), messages());
	}

	@Test
	public void signOutReportsAndForgetsTheAccount() {
		start();
		signIn("player@example.com");
		send("{\"cmd\":\"googlelogout\"}");
		assertTrue(messages().contains("{\"cmd\":\"googlelogout\",\"ret_code\":\"0\"}"));
		assertNull(GoogleSignIn.getLastSignedInAccount(activity));
	}

	@Test
	public void leaderboardsShowAndTakeIntScores() {
		start();
		signIn("player@example.com");
		send("{\"cmd\":\"googleleaderboard\"}");
		// Both the leaderboard and achievement screens are expected under request code 5001.
		assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		send("{\"cmd\":\"changeleaderboard_1\",\"value\":1200}");
		send("{\"cmd\":\"changeleaderboard_2\",\"value\":35}");
		// A value that is not an int is expected to submit nothing, so only two scores are logged.
		send("{\"cmd\":\"changeleaderboard_1\",\"value\":\"many\"}");
		assertEquals(Arrays.asList("submitScore CgkIplaceholderEAIQ20 1200", "submitScore CgkIplaceholderEAIQ21 35"),
				logs("PlayGames"));
	}

	@Test
	public void achievementsShowAndUnlockKnownNamesOnly() {
		start();
		signIn("player@example.com");
		send("{\"cmd\":\"googleachivement\"}");
		assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		send("{\"cmd\":\"unlockachivement\",\"value\":\"achievement_4_25star\",\"subvalue\":1}");
		// A name that does not map to a known achievement unlocks nothing.
		send("{\"cmd\":\"unlockachivement\",\"value\":\"achievement_99\",\"subvalue\":1}");
		assertEquals(Collections.singletonList("unlock CgkIplaceholderEAIQ04"), logs("PlayGames"));
	}

	@Test
	public void firstSignInFindingNoSaveAllowsUploads() throws Exception {
		start();
		// This save comes before sign-in, so there is no user to upload it for; the save file is
		// still absent after sign-in.
		send("{\"cmd\":\"changejavadata\",\"value\":\"before sign-in\"}");
		signIn("player@example.com");
		// With no cloud save found at the first sign-in, "first" is cleared and "write" is set,
		// and nothing has been uploaded yet.
		assertFalse(cloud("first"));
		assertTrue(cloud("write"));
		assertFalse(save().exists());
		send("{\"cmd\":\"changejavadata\",\"value\":\"stage 3\"}");
		send("{\"cmd\":\"changejavadata\",\"value\":\"stage 4\"}");
		// Each later save uploads, so the file holds the last value sent.
		assertEquals("stage 4", new String(Files.readAllBytes(save().toPath())));
		// No onsetdata reply follows the sign-in, because there was no save to hand back.
		assertEquals(Arrays.asList(LOGIN_FAILED, LOGIN_OK), messages());
	}

	@Test
	public void saveWithoutFirebaseUserLeavesLaterUploads() throws Exception {
		start();
		signIn("player@example.com");
		// With the Firebase user gone, this save has no user path. The test expects uploads after
		// the next sign-in to work again.
		FirebaseAuth.getInstance().signOut();
		send("{\"cmd\":\"changejavadata\",\"value\":\"stage 3\"}");
		signIn("player@example.com");
		send("{\"cmd\":\"changejavadata\",\"value\":\"stage 4\"}");
		assertEquals("stage 4", new String(Files.readAllBytes(save().toPath())));
	}

	@Test
	public void newInstallDownloadsTheSaveOfTheSameAccount() throws Exception {
		start();
		signIn("player@example.com");
		send("{\"cmd\":\"changejavadata\",\"value\":\"stage 3\"}");
		// Clearing the flags and starting again runs as a new install whose account already has
		// "stage 3" in the cloud.
		activity.getSharedPreferences("cloud", Context.MODE_PRIVATE).edit().clear().commit();
		start();
		// The downloaded save comes back as the last reply: an onsetdata whose rmsg is itself a
		// JSON string.
		JSONObject setData = new JSONObject(messages().get(messages().size() - 1));
		assertEquals("onsetdata", setData.getString("cmd"));
		JSONObject check = new JSONObject(setData.getString("rmsg"));
		assertEquals("checksavedata", check.getString("setdatacom"));
		assertEquals("stage 3", check.getString("value"));
		assertEquals("local", check.getString("loginname"));
		assertFalse(cloud("first"));
		assertTrue(cloud("write"));
	}

	@Test
	public void failedDownloadLeavesTheLoadForNextSignIn() throws Exception {
		start();
		signIn("player@example.com");
		save().getParentFile().mkdirs();
		// The file is 1024 * 1024 + 1 = 1048577 bytes. At that size the next download is expected
		// to fail.
		Files.write(save().toPath(), new byte[1024 * 1024 + 1]);
		activity.getSharedPreferences("cloud", Context.MODE_PRIVATE).edit().clear().commit();
		start();
		// After the failed download the flags stay as a fresh install leaves them, so the load is
		// tried again at the next sign-in.
		assertTrue(cloud("first"));
		assertFalse(cloud("write"));
		// The last reply is the plain LOGIN_OK, with no onsetdata after it.
		assertEquals(LOGIN_OK, messages().get(messages().size() - 1));
		send("{\"cmd\":\"changejavadata\",\"value\":\"not allowed\"}");
		// Uploads are still refused, so the cloud file keeps its 1048577 bytes.
		assertEquals(1024 * 1024 + 1, save().length());
	}
}
