/*
 * Pairs a billing response code with a message. Any code other than 0 (BILLING_RESPONSE_RESULT_OK)
 * counts as a failure, for example 1 for a user cancel.
 */
package com.dralatec.store.billing;

public class IabResult {
	private int mResponse;
	private String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public int getResponse() {
		return mResponse;
	}

	public String getMessage() {
		return mMessage;
	}

	public boolean isFailure() {
		return mResponse != IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage + " (response: " + mResponse + ")";
	}
}
