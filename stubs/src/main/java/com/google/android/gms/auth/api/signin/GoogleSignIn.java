package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In, a sign-in service: the signed-in account is kept in memory. The
 * sign-in screen is an activity started for a result with ACTION_SIGN_IN; the device's screen
 * (the console or a test) answers it with the account's e-mail in EXTRA_ACCOUNT, or cancels.
 */
public final class GoogleSignIn {

	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
	public static final String EXTRA_ACCOUNT = "googleSignInAccount";
	static final String TAG = "GoogleSignIn";
	static final int SIGN_IN_REQUIRED = 4;
	static final int SIGN_IN_CANCELLED = 12501;

	static GoogleSignInAccount lastAccount;

	private GoogleSignIn() {}

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return lastAccount;
	}

	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		String email = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
		if (email == null) {
			Log.i(TAG, "sign-in cancelled");
			return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
		}
		Log.i(TAG, "signed in " + email);
		lastAccount = new GoogleSignInAccount(email);
		return Tasks.forResult(lastAccount);
	}

	/** Forgets the signed-in account, as a new device would. */
	public static void reset() {
		lastAccount = null;
	}
}
