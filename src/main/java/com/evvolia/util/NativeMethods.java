package com.evvolia.util;

/**
 * Calls into the native game (libMyGame.so, loaded by AppActivity).
 */
public class NativeMethods {

	/** Answers a message of mxPlayGameMessage with a JSON text. */
	public static native void NativeMxPlayGameMessageEnd(String message);

	public static native void NativeSetSoundResume();

	public static native void NativeSetPause();
}
