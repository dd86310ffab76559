package com.google.firebase.auth;

/** Stand-in for a Firebase Auth credential. */
public class AuthCredential {

	final String serverAuthCode;

	AuthCredential(String serverAuthCode) {
		this.serverAuthCode = serverAuthCode;
	}
}
