package nativegame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.PlayStore;
import com.evvolia.towerking.AppActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native game (libMyGame.so), which cannot be had: the shadows in this package
 * take its native methods and keep each call here, and the console plays the game. The console
 * starts AppActivity under Robolectric, then reads lines: a JSON line goes to
 * AppActivity.mxPlayGameMessage, a line "package.Class.method arg…" calls that public static
 * method, as the game does through JNI. After each line the main looper runs until idle and all
 * that the Java side sent back is printed. The sign-in screen is answered with the account that
 * the system property signin.account names, or cancelled when none is named.
 */
public final class NativeGame {

	/** The calls the Java side made to the native game, in order: "Method argument". */
	public static final List<String> received = new ArrayList<>();

	private NativeGame() {}

	static void receive(String method, Object argument) {
		String call = argument == null ? method : method + " " + argument;
		received.add(call);
		System.out.println("<- " + call);
	}

	/** Forgets the calls and the stand-ins' accounts and purchases, as between two devices. */
	public static void reset() {
		received.clear();
		GoogleSignIn.reset();
		PlayStore.reset();
	}

	/** Answers a sign-in screen as the device's screen does: with the account, or cancelled without one. */
	public static void answerSignIn(ShadowActivity screen, Intent signIn, String account) {
		screen.receiveResult(signIn, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				account == null ? null : new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, account));
	}

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Console.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The console, run by Robolectric's test runner as the host. */
	@RunWith(RobolectricTestRunner.class)
	public static final class Console {

		private static AlertDialog shownDialog;
		private static int toasts;

		@Test
		public void play() throws Exception {
			ShadowLog.stream = System.out;
			ShadowLog.setLoggable("LifecycleMonitor", Log.ASSERT);
			PlayStore.install(RuntimeEnvironment.getApplication());
			System.out.println("== starting AppActivity");
			Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
			settle(activity);
			System.out.println("== ready: type a JSON message or package.Class.method arg…");
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			for (String line; (line = in.readLine()) != null; ) {
				line = line.trim();
				if (line.isEmpty()) {
					continue;
				}
				try {
					Method method = staticMethod(line);
					if (method == null) {
						System.out.println("-> " + AppActivity.mxPlayGameMessage(line));
					} else {
						Object value = method.invoke(null, arguments(method, line));
						System.out.println("-> " + (method.getReturnType() == void.class ? "(void)" : value));
					}
				} catch (Exception e) {
					System.out.println("!! " + e);
				}
				settle(activity);
			}
		}

		/** The public static method that a line "package.Class.method arg…" names, or null. */
		private static Method staticMethod(String line) {
			String[] words = line.split("\\s+");
			int dot = words[0].lastIndexOf('.');
			if (line.startsWith("{") || dot < 0) {
				return null;
			}
			int given = words.length - 1;
			try {
				Class<?> type = Class.forName(words[0].substring(0, dot), true, NativeGame.class.getClassLoader());
				for (Method method : type.getMethods()) {
					int count = method.getParameterCount();
					if (method.getName().equals(words[0].substring(dot + 1)) && Modifier.isStatic(method.getModifiers())
							&& (count == given || (count > 0 && count < given))) {
						return method;
					}
				}
			} catch (ClassNotFoundException e) {
				return null;
			}
			return null;
		}

		/** The line's words after the method name, the last taking the rest of the line. */
		private static Object[] arguments(Method method, String line) {
			Class<?>[] types = method.getParameterTypes();
			String[] words = line.split("\\s+", types.length + 1);
			Object[] values = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				String word = words[i + 1];
				Class<?> type = types[i];
				values[i] = type == int.class ? Integer.valueOf(word) : type == long.class ? Long.valueOf(word)
						: type == boolean.class ? Boolean.valueOf(word) : type == float.class ? Float.valueOf(word)
						: type == double.class ? Double.valueOf(word) : word;
			}
			return values;
		}

		/** Runs the main looper until idle, answering the sign-in screen as the device would. */
		private static void settle(Activity activity) {
			ShadowActivity screen = Shadows.shadowOf(activity);
			for (boolean more = true; more; ) {
				Shadows.shadowOf(Looper.getMainLooper()).idle();
				more = false;
				ShadowActivity.IntentForResult started;
				while ((started = screen.getNextStartedActivityForResult()) != null) {
					System.out.println("started" + (started.requestCode < 0 ? "" : " for result " + started.requestCode)
							+ ": " + started.intent.toUri(0));
					if (GoogleSignIn.ACTION_SIGN_IN.equals(started.intent.getAction())) {
						String account = System.getProperty("signin.account");
						System.out.println("sign-in screen: " + (account == null ? "cancelled" : account));
						answerSignIn(screen, started.intent, account);
						more = true;
					}
				}
				while (screen.getNextStartedActivity() != null) {
					// each was printed above
				}
			}
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog != shownDialog) {
				shownDialog = dialog;
				System.out.println("dialog: " + Shadows.shadowOf(dialog).getMessage());
			}
			for (; toasts < ShadowToast.shownToastCount(); toasts++) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
	}
}
