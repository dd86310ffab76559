package com.evvolia.payment.google;

/**
 * The result of an in-app billing call: a billing response code (0 is success) or one of
 * IabHelper's own negative codes, and a message.
 */
public class IabResult {

	final int mResponse;
	final String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message + " (response: " + response + ")";
	}

	public int getResponse() {
		return mResponse;
	}

	public String getMessage() {
		return mMessage;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
