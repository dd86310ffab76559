package com.google.firebase.auth;

/** Stand-in for Firebase Auth's result. */
public interface AuthResult {

	FirebaseUser getUser();
}
