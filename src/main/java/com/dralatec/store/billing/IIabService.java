/*
 * Declares the billing operations a store backend offers: setup, in the foreground or in the
 * background, then item details, purchase, consume and restore. Each reports through an
 * IabCallbacks listener, and only the synchronous consume can throw IabException.
 */
package com.dralatec.store.billing;

import java.util.List;

public interface IIabService {

	void consume(IabPurchase purchase) throws IabException;
	void consumeAsync(IabPurchase purchase,
			IabCallbacks.OnConsumeListener listener);
	void fetchSkusDetailsAsync(List<String> productIds,
			IabCallbacks.OnFetchSkusDetailsListener listener);
	void initializeBillingService(IabCallbacks.IabInitListener listener);
	boolean isIabServiceInitialized();
	void launchPurchaseFlow(String productId,
			IabCallbacks.OnPurchaseListener purchaseListener, String payload);
	void restorePurchasesAsync(IabCallbacks.OnRestorePurchasesListener listener);
	void startIabServiceInBg(IabCallbacks.IabInitListener listener);
	void stopIabServiceInBg(IabCallbacks.IabInitListener listener);
}
