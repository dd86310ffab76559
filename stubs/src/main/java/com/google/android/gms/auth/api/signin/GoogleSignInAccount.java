package com.google.android.gms.auth.api.signin;

/** Stand-in for a signed-in Google account; its server auth code names the account. */
public class GoogleSignInAccount {

	private final String email;

	GoogleSignInAccount(String email) {
		this.email = email;
	}

	public String getServerAuthCode() {
		return "authcode:" + email;
	}
}
