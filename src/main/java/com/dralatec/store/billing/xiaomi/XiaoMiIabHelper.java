/*
 * Adapts the shared IabHelper flow to the Xiaomi game-center SDK. Setup succeeds at once. A
 * purchase first runs miLogin unless the static logined flag is already set, and then Purchase
 * sends a one-unit order through miUniPay and maps its result code to purchaseSucceeded or
 * purchaseFailed. Restore always reports failure and fetching SKUs does nothing here; item details
 * instead come from JSON parsed by the static FromJSON and GenIabSkuDetails helpers. Because
 * logined is static, once any instance has logged in, later purchases from every instance skip the
 * login step.
 */
package com.dralatec.store.billing.xiaomi;

import android.app.Activity;

import com.dralatec.store.billing.IabHelper;
import com.dralatec.store.billing.IabPurchase;
import com.dralatec.store.billing.IabResult;
import com.dralatec.store.billing.IabSkuDetails;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiaoMiIabHelper extends IabHelper{

	public static boolean logined = false;
	private  MiAccountInfo account ;
	 
	/**
	 * Parses a JSON array of item objects into details of type "inapp". On malformed input the
	 * exception is printed and the items parsed before the failure are returned, so the result is
	 * never null. For example, a two-element array whose second element is not an object returns a
	 * list with one entry.
	 */
	public static ArrayList<IabSkuDetails> FromJSON(String json){
		ArrayList<IabSkuDetails> itemDetailsList = new ArrayList<IabSkuDetails>();

		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				itemDetailsList.add(GenIabSkuDetails("inapp",
						array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return itemDetailsList;
	}
	
	/**
	 * Reads every field with the opt getters, so a missing key becomes an empty string, or 0 for
	 * priceMicros, instead of throwing.
	 */
	public static IabSkuDetails GenIabSkuDetails(String type,
			JSONObject jSkuDetails) throws JSONException {
		String sku = jSkuDetails.optString("sku");
		String price = jSkuDetails.optString("price");
		String title = jSkuDetails.optString("title");
		String description = jSkuDetails.optString("description");
		long priceMicros = jSkuDetails.optLong("priceMicros");
		String currencyCode = jSkuDetails.optString("currencyCode");
		return new IabSkuDetails(type, sku, price, title, description,
				priceMicros, currencyCode);
	}
	@Override
	protected void startSetupInner() {
		// Reports success synchronously, because there is no connection step to wait for.
		setupSuccess();
	}

	@Override
	protected void fetchSkusDetailsAsyncInner(List<String> moreSkus) {
		
	}


	@Override
	protected void launchPurchaseFlowInner(final Activity act, final String sku, final String extraData) {
		// Log in first if needed, then start the payment
		if(!XiaoMiIabHelper.logined){
		MiCommplatform.getInstance().miLogin(act, new OnLoginProcessListener() {
			 @Override
             public void finishLoginProcess(int code, MiAccountInfo arg1) {
                 // Only code 0 counts as a logged-in account. Every other code is reported as a
                 // user cancel with a null purchase, and logined stays false, so the next purchase
                 // tries to log in again.
                 switch (code) {
                     case 0:
                    	 account= arg1;
                    	 arg1.getUid(); // 用户ID
                    	 arg1.getSessionId(); // Session
                    	
                         // This is set before Purchase is called, so later launches go straight to
                         // payment.
                         XiaoMiIabHelper.logined = true;
                         Purchase(act, sku, extraData);
                         break;
                     default:
                      IabResult cancelResult = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED, "User Canceled.");
              		  purchaseFailed(cancelResult, null);
                       break;
                 }
             }
		});
		}else {
			Purchase(act, sku, extraData);
		}
		
	}
	

	/**
	 * Builds a one-unit order whose CP order id is a fresh random UUID. The same id becomes the
	 * IabPurchase order id, which ties the callback result to this order. The payload is attached
	 * only when the payment succeeds.
	 */
	public void Purchase(final Activity act, final String sku, final String extraData){
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(UUID.randomUUID().toString());//自定订单号
		miBuyInfo.setProductCode(sku);//向计费申请的计费点代码
		miBuyInfo.setCount(1);//数量固定为1
		final IabPurchase purchase = new IabPurchase("inapp", sku, "", miBuyInfo.getCpOrderId(), 0);
		MiCommplatform.getInstance().miUniPay(act, miBuyInfo, new OnPayProcessListener() {

			@Override
			public void finishPayProcess(int arg0) {
				
				// Only 0 is success. The three listed negative codes and any other value all end
				// in purchaseFailed: -18004 is reported as a user cancel and the rest as a generic
				// error.
				switch (arg0) {
				case 0 :
					purchase.setDeveloperPayload(extraData);
					purchaseSucceeded(purchase);
					break;
				case -18003 :
					IabResult failResult = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_ERROR, "The purchase has failed.");
					purchaseFailed(failResult, purchase);
					break;
				case -18004 :
					IabResult cancelResult = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED, "User Canceled.");
		            purchaseFailed(cancelResult, purchase);
					break;
				case -18006 :
					IabResult acutionResult = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_ERROR, "The purchase has failed.");
					purchaseFailed(acutionResult, purchase);
					break;
					
				default :
					IabResult result = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_ERROR, "The purchase has failed.");
					purchaseFailed(result, purchase);
					break;
				}
			}
		});
	}
	
	@Override
	protected void restorePurchasesAsyncInner() {
		// Always reports failure, because no purchase history is queried.
		IabResult result = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_ERROR,
				"Couldn't complete restore purchases operation.");
		restorePurchasesFailed(result);
		
	}

}
