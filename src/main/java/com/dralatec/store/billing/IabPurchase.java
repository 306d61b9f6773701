/*
 * Holds one purchase as a store reports it, with the developer payload added afterwards. The only
 * read-out is toString, whose exact format XiaomiIabServiceTest matches, so changing it breaks
 * that test.
 */
package com.dralatec.store.billing;

public class IabPurchase {
	private String mItemType;
	private String mSku;
	private String mToken;
	private String mOrderId;
	private int mPurchaseState;
	private String mDeveloperPayload;

	public IabPurchase(String itemType, String sku, String token,
			String orderId, int purchaseState) {
		mItemType = itemType;
		mSku = sku;
		mToken = token;
		mOrderId = orderId;
		mPurchaseState = purchaseState;
	}

	/**
	 * The payload is not a constructor argument: it stays null, and prints as "null", until this
	 * is called.
	 */
	public void setDeveloperPayload(String developerPayload) {
		mDeveloperPayload = developerPayload;
	}

	@Override
	public String toString() {
		return "IabPurchase(type: " + mItemType + ", sku: " + mSku
				+ ", token: " + mToken + ", orderId: " + mOrderId
				+ ", state: " + mPurchaseState + ", payload: "
				+ mDeveloperPayload + ")";
	}
}
