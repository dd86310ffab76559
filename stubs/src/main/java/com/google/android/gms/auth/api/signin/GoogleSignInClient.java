package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Google Sign-In's client (see GoogleSignIn). */
public class GoogleSignInClient {

	GoogleSignInClient() {}

	/**
	 * Answers only from the in-memory account of the last sign-in, never from a server.
	 */
	public Task<GoogleSignInAccount> silentSignIn() {
		GoogleSignInAccount account = GoogleSignIn.lastAccount;
		return account != null ? Tasks.forResult(account)
				: Tasks.forException(new ApiException(GoogleSignIn.SIGN_IN_REQUIRED));
	}

	public Intent getSignInIntent() {
		return new Intent(GoogleSignIn.ACTION_SIGN_IN);
	}

	public Task<Void> signOut() {
		Log.i(GoogleSignIn.TAG, "signed out");
		GoogleSignIn.lastAccount = null;
		return Tasks.forResult(null);
	}
}
