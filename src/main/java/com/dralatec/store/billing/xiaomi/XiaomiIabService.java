/*
 * Implements IIabService for the Xiaomi store by delegating setup and purchases to one lazily
 * created XiaoMiIabHelper and turning its results into IabCallbacks calls. Either
 * initializeBillingService or startIabServiceInBg must run before launchPurchaseFlow, which calls
 * the helper directly. Item details are read from the bundled asset iab_xiaomi.json rather than
 * from the store. Consume and restore report success without doing any work, so the game side
 * keeps its usual flow.
 */
package com.dralatec.store.billing.xiaomi;

import android.app.Activity;

import com.dralatec.DralatecUtils;
import com.dralatec.store.billing.IIabService;
import com.dralatec.store.billing.IabCallbacks;
import com.dralatec.store.billing.IabException;
import com.dralatec.store.billing.IabHelper;
import com.dralatec.store.billing.IabPurchase;
import com.dralatec.store.billing.IabResult;
import com.dralatec.store.billing.IabSkuDetails;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class XiaomiIabService implements IIabService {
	private static final String TAG = "DRALATEC XiaoMiIabService";

	private XiaoMiIabHelper mXiaoMiIabHelper;

	/**
	 * Passes the helper's setup result to the game's init listener. A null listener is allowed and
	 * is simply not notified, and on success the listener receives false.
	 */
	private class OnIabSetupFinishedListener implements
			IabHelper.OnIabSetupFinishedListener {
		private IabCallbacks.IabInitListener mIabInitListener;

		public OnIabSetupFinishedListener(
				IabCallbacks.IabInitListener iabInitListener) {
			mIabInitListener = iabInitListener;
		}

		public IabCallbacks.IabInitListener getIabInitListener() {
			return mIabInitListener;
		}

		@Override
		public void onIabSetupFinished(IabResult result) {

			DralatecUtils.LogDebug(TAG, "IAB helper Setup finished.");

			if (result.isFailure()) {
				// Oh no, there was a problem.
				if (mIabInitListener != null) {
					mIabInitListener.fail(result.getMessage());
				}
				return;
			}

			if (mIabInitListener != null) {
				mIabInitListener.success(false);
			}
		}
	}

	@Override
	public void consume(IabPurchase purchase) throws IabException {
		// Only logs. Nothing is consumed and nothing is thrown.
		DralatecUtils.LogDebug(TAG, "consume method is not supported for XiaoMi IAP.");
	}

	@Override
	public void consumeAsync(IabPurchase purchase,
			final IabCallbacks.OnConsumeListener listener) {

		// The listener is told the purchase was consumed right away, so the listener must not be
		// null.
		DralatecUtils.LogDebug(TAG, "consumeAsync method is not supported for XiaoMi IAP.");

			listener.success(purchase);
	}

	/**
	 * Reads an asset fully into memory, at most 1024 bytes per read. For example, a 2500-byte file
	 * can arrive as 1024, 1024 and 452 bytes before read returns -1. On any IOException, such as a
	 * missing asset, it returns an empty array instead of throwing.
	 */
	public static byte[] GetAssetFile(String assetName, Activity activity) {
		try {
			InputStream is = activity.getAssets().open(assetName);

			ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

			int bufferSize = 1024;
			byte[] buffer = new byte[bufferSize];

			int len = 0;
			while ((len = is.read(buffer)) != -1) {
				byteBuffer.write(buffer, 0, len);
			}
			is.close();

			return byteBuffer.toByteArray();
		} catch (IOException e) {
		}

		return new byte[0];
	}

	@Override
	public void fetchSkusDetailsAsync(List<String> productIds,
			IabCallbacks.OnFetchSkusDetailsListener listener) {

		DralatecUtils.LogDebug(TAG, "fetchSkusDetailsAsync method is not supported for XiaoMi IAP.");

		// Item details come from a bundled asset instead of the store
		ArrayList<IabSkuDetails> itemDetailsList = null;
		try {
			byte[] data = GetAssetFile("iab_xiaomi.json",
					UnityPlayer.currentActivity);
			// An empty array from a failed asset read decodes to an empty string, which FromJSON
			// fails to parse and turns into an empty list. The IOException handler therefore
			// covers only a failure of the charset name in this constructor.
			String jsonString = new String(data, "UTF-8");
			itemDetailsList = XiaoMiIabHelper.FromJSON(jsonString);
			
		} catch (IOException e) {
			e.printStackTrace();
			itemDetailsList = new ArrayList<IabSkuDetails>();
		}
		// productIds is ignored: the listener always receives every item in the asset, even if the
		// caller asked for a subset.
		listener.success(itemDetailsList);
	}

	@Override
	public void initializeBillingService(IabCallbacks.IabInitListener listener) {
		startIabHelper(new OnIabSetupFinishedListener(listener));
	}

	@Override
	public boolean isIabServiceInitialized() {
		return mXiaoMiIabHelper != null && mXiaoMiIabHelper.isSetupDone();
	}

	@Override
	public void launchPurchaseFlow(String productId,
			final IabCallbacks.OnPurchaseListener purchaseListener,
			String payload) {

		// UnityPlayer.currentActivity hosts the login and payment UI. Response codes other than
		// OK, user canceled and already owned all go to fail with just the message, and the
		// purchase is dropped.
		mXiaoMiIabHelper.launchPurchaseFlow(UnityPlayer.currentActivity, productId,
				new IabHelper.OnIabPurchaseFinishedListener() {
					@Override
					public void onIabPurchaseFinished(IabResult result,
							IabPurchase purchase) {

						DralatecUtils.LogDebug(TAG,
								"IabPurchase finished: " + result
										+ ", purchase: " + purchase);

						switch (result.getResponse()) {
						case IabHelper.BILLING_RESPONSE_RESULT_OK:
							purchaseListener.success(purchase);
							break;
						case IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED:
							purchaseListener.cancelled(purchase);
							break;
						case IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED:
							purchaseListener.alreadyOwned(purchase);
							break;
						default:
							purchaseListener.fail(result.getMessage());
						}
					}
				}, payload);
	}

	@Override
	public void restorePurchasesAsync(
			IabCallbacks.OnRestorePurchasesListener listener) {
		DralatecUtils.LogDebug(TAG, "restore method is not supported for XiaoMi IAP.");
		// An empty list is reported as success, so callers see nothing owned rather than an error.
		// This differs from the helper's own restore, which always fails.
		ArrayList<IabPurchase> inventoryList = new ArrayList<IabPurchase>();
		listener.success(inventoryList);
	}

	/**
	 * Creates the {@link XiaoMiIabHelper} if needed and starts its set-up.
	 * 
	 * @param onIabSetupFinishedListener
	 *            Notifies the set-up result.
	 * 
	 * @see XiaoMiIabHelper
	 */
	private synchronized void startIabHelper(
			OnIabSetupFinishedListener onIabSetupFinishedListener) {

		// The method is synchronized so that concurrent init calls create only one helper. An
		// existing helper is reused, and setup is started on it again on every call.
		if (mXiaoMiIabHelper == null) {
			DralatecUtils.LogDebug(TAG, "Creating Purchasing Observer.");

			mXiaoMiIabHelper= new XiaoMiIabHelper();
		}
		
		mXiaoMiIabHelper.startSetup(onIabSetupFinishedListener);
		 
	}

	@Override
	public void startIabServiceInBg(IabCallbacks.IabInitListener listener) {
		startIabHelper(new OnIabSetupFinishedListener(listener));
	}

	@Override
	public void stopIabServiceInBg(IabCallbacks.IabInitListener listener) {
		// Not supported
	}

}
