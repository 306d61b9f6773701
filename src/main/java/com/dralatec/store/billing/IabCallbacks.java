/*
 * Groups the listener interfaces that billing calls report through. Only setup and purchase have a
 * failure path with a message, and a purchase can also end as cancelled or already owned.
 */
package com.dralatec.store.billing;

import java.util.List;

public class IabCallbacks {

	public interface IabInitListener {
		void success(boolean value);
		void fail(String message);
	}

	public interface OnConsumeListener {
		void success(IabPurchase purchase);
	}

	public interface OnFetchSkusDetailsListener {
		void success(List<IabSkuDetails> skusDetails);
	}

	public interface OnPurchaseListener {
		void success(IabPurchase purchase);
		void cancelled(IabPurchase purchase);
		void alreadyOwned(IabPurchase purchase);
		void fail(String message);
	}

	public interface OnRestorePurchasesListener {
		void success(List<IabPurchase> purchases);
	}
}
