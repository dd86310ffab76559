package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Auth, a sign-in service: a Play Games credential signs in the user whose
 * uid follows from the account named by its server auth code.
 */
public class FirebaseAuth {

	private static final FirebaseAuth instance = new FirebaseAuth();

	private FirebaseUser currentUser;

	private FirebaseAuth() {}

	public static FirebaseAuth getInstance() {
		return instance;
	}

	public Task<AuthResult> signInWithCredential(AuthCredential credential) {
		if (credential.serverAuthCode == null || credential.serverAuthCode.isEmpty()) {
			return Tasks.forException(new IllegalArgumentException("no server auth code"));
		}
		String uid = UUID.nameUUIDFromBytes(credential.serverAuthCode.getBytes()).toString();
		Log.i("FirebaseAuth", "signed in uid " + uid);
		FirebaseUser user = new FirebaseUser(uid);
		currentUser = user;
		return Tasks.forResult(() -> user);
	}

	public FirebaseUser getCurrentUser() {
		return currentUser;
	}

	public void signOut() {
		currentUser = null;
	}
}
