package com.google.firebase.storage;

/** Firebase Storage's failure, with its error code. */
public class StorageException extends Exception {

	public static final int ERROR_UNKNOWN = -13000;
	public static final int ERROR_OBJECT_NOT_FOUND = -13010;

	private final int errorCode;

	StorageException(int errorCode, Throwable cause) {
		// The message gives only the code, unlike Firebase's descriptive text.
		super("storage error " + errorCode, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
