package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In's options: the stand-in signs every account in alike. */
public class GoogleSignInOptions {

	public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

	public static final class Builder {

		public Builder(GoogleSignInOptions options) {}

		public Builder requestServerAuthCode(String serverClientId) {
			return this;
		}

		public GoogleSignInOptions build() {
			return new GoogleSignInOptions();
		}
	}
}
