package com.google.android.gms.common.api;

/** Stand-in for Play services' ApiException: a status code, with the message "code: ". */
public class ApiException extends Exception {

	private final int statusCode;

	public ApiException(int statusCode) {
		super(statusCode + ": ");
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
