/*
 * Records each native call in NativeGame.received instead of running native code.
 */
package nativegame;

import com.evvolia.util.NativeMethods;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Takes NativeMethods' native methods for the native-game stand-in. */
@Implements(NativeMethods.class)
public class ShadowNativeMethods {

	@Implementation
	public static void NativeMxPlayGameMessageEnd(String message) {
		NativeGame.receive("NativeMxPlayGameMessageEnd", message);
	}

	@Implementation
	public static void NativeSetSoundResume() {
		NativeGame.receive("NativeSetSoundResume", null);
	}

	@Implementation
	public static void NativeSetPause() {
		NativeGame.receive("NativeSetPause", null);
	}
}
