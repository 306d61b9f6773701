/*
 * Holds one item's store listing. It keeps the display price text alongside priceMicros, the price
 * in millionths of the currency unit, so 6.00 CNY is 6000000. Fields are set once by the
 * constructor and read only through toString, which XiaomiIabServiceTest compares exactly.
 */
package com.dralatec.store.billing;

public class IabSkuDetails {
	private String mType;
	private String mSku;
	private String mPrice;
	private String mTitle;
	private String mDescription;
	private long mPriceMicros;
	private String mCurrencyCode;

	public IabSkuDetails(String type, String sku, String price, String title,
			String description, long priceMicros, String currencyCode) {
		mType = type;
		mSku = sku;
		mPrice = price;
		mTitle = title;
		mDescription = description;
		mPriceMicros = priceMicros;
		mCurrencyCode = currencyCode;
	}

	@Override
	public String toString() {
		return "IabSkuDetails(type: " + mType + ", sku: " + mSku + ", price: "
				+ mPrice + ", title: " + mTitle + ", description: "
				+ mDescription + ", priceMicros: " + mPriceMicros
				+ ", currencyCode: " + mCurrencyCode + ")";
	}
}
