package com.evvolia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evvolia.towerking.AppActivity;
import com.evvolia.util.JniMethods;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import nativegame.NativeGame;

/** Starts AppActivity as Robolectric and the native-game stand-in do, on a fresh device. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	@Before
	public void freshDevice() throws IOException {
		NativeGame.reset();
		JniMethods.mxAdmob = null;
		JniMethods.mxAdmobReward = null;
		System.setProperty("firebase.storage.dir", folder.newFolder("storage").getPath());
		System.clearProperty("playstore.catalogue");
	}

	protected AppActivity start() {
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		idle();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done, while other threads work. */
	protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	/** Sends a message as the native game does and lets the Java side answer. */
	protected static String send(String json) {
		String answer = AppActivity.mxPlayGameMessage(json);
		idle();
		return answer;
	}

	/** What the native game got through NativeMxPlayGameMessageEnd. */
	protected static List<String> messages() {
		List<String> list = new ArrayList<>();
		for (String call : NativeGame.received) {
			if (call.startsWith("NativeMxPlayGameMessageEnd ")) {
				list.add(call.substring("NativeMxPlayGameMessageEnd ".length()));
			}
		}
		return list;
	}

	protected static List<String> logs(String tag) {
		List<String> list = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			list.add(item.msg);
		}
		return list;
	}

	/** Answers the sign-in screen that the last message started, as the device's screen would. */
	protected static void answerSignIn(Activity activity, String account) {
		ShadowActivity screen = shadowOf(activity);
		NativeGame.answerSignIn(screen, screen.getNextStartedActivityForResult().intent, account);
		idle();
	}

	protected void signIn(String account) {
		send("{\"cmd\":\"googlelogin\"}");
		answerSignIn(activity, account);
	}

	/** Names a catalogue for the Play Store stand-in. */
	protected void catalogue(String... lines) throws IOException {
		File file = folder.newFile("catalogue.txt");
		Files.write(file.toPath(), Arrays.asList(lines));
		System.setProperty("playstore.catalogue", file.getPath());
	}
}
