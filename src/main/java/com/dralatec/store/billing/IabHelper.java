/*
 * Base for a store-specific billing helper. Each public entry point stores the caller's listener
 * and then hands the work to an abstract ...Inner method. The subclass reports back through the
 * protected setupSuccess, purchaseSucceeded and purchaseFailed, which call the stored listener.
 * Each listener field holds one caller at a time.
 */
package com.dralatec.store.billing;

import android.app.Activity;

import com.dralatec.DralatecUtils;

import java.util.List;

public abstract class IabHelper {
	private static final String TAG = "DRALATEC IabHelper";

	// Google Play billing's response codes
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	/**
	 * IabResult.isFailure treats every code but 0 as a failure, these named codes included.
	 */
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
	public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, IabPurchase purchase);
	}

	/**
	 * Set only by setupSuccess and never cleared.
	 */
	private boolean mSetupDone;
	private OnIabSetupFinishedListener mSetupListener;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	/**
	 * The listener must be stored before startSetupInner runs, because the subclass may call
	 * setupSuccess at once and a null mSetupListener would throw NullPointerException.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		mSetupListener = listener;
		startSetupInner();
	}

	protected void setupSuccess() {
		mSetupDone = true;
		mSetupListener.onIabSetupFinished(new IabResult(
				BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public boolean isSetupDone() {
		return mSetupDone;
	}

	public void launchPurchaseFlow(Activity act, String sku,
			OnIabPurchaseFinishedListener listener, String extraData) {
		// Replaces any earlier listener, so a second launch made before the first result arrives
		// sends that first result to the new listener too.
		mPurchaseListener = listener;
		launchPurchaseFlowInner(act, sku, extraData);
	}

	protected void purchaseSucceeded(IabPurchase purchase) {
		mPurchaseListener.onIabPurchaseFinished(new IabResult(
				BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
	}

	/**
	 * The subclass builds the result; any code but 0 counts as a failure.
	 */
	protected void purchaseFailed(IabResult result, IabPurchase purchase) {
		mPurchaseListener.onIabPurchaseFinished(result, purchase);
	}

	/**
	 * Restore failures reach no listener and are only logged through IabResult.toString, for
	 * example "IabResult: msg (response: 6)".
	 */
	protected void restorePurchasesFailed(IabResult result) {
		DralatecUtils.LogDebug(TAG, "Restore purchases failed: " + result);
	}

	protected abstract void startSetupInner();

	protected abstract void launchPurchaseFlowInner(Activity act, String sku,
			String extraData);

	protected abstract void fetchSkusDetailsAsyncInner(List<String> moreSkus);

	protected abstract void restorePurchasesAsyncInner();
}
