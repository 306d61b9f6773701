/*
 * Starts the activity, then drives XiaomiIabService through setup, item details, one purchase,
 * consume and restore, printing each callback. It asserts nothing.
 */
package com.unity3d.player;

import com.dralatec.store.billing.IIabService;
import com.dralatec.store.billing.IabCallbacks;
import com.dralatec.store.billing.IabPurchase;
import com.dralatec.store.billing.xiaomi.XiaomiIabService;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The README's start command: it starts the activity, then plays the game scripts' part.
@RunWith(RobolectricTestRunner.class)
public class StartGame implements IabCallbacks.IabInitListener, IabCallbacks.OnPurchaseListener
{
	/**
	 * Set only by success(IabPurchase); if the purchase fails or is cancelled, it is still null
	 * when consumeAsync runs.
	 */
	private IabPurchase purchase;

	@Test
	public void start()
	{
		// Must come first: the activity's UnityPlayer sets UnityPlayer.currentActivity.
		Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		IIabService iab = new XiaomiIabService();
		iab.initializeBillingService(this);
		iab.fetchSkusDetailsAsync(Arrays.asList("coins_100", "coins_500"), details -> System.out.println("Items: " + details));
		// Callbacks arrive before each call returns (XiaomiIabServiceTest reads them straight
		// away), so purchase is settled before the next line runs.
		iab.launchPurchaseFlow("coins_100", this, "level 3");
		iab.consumeAsync(purchase, consumed -> System.out.println("Consumed: " + consumed));
		iab.restorePurchasesAsync(purchases -> System.out.println("Restored: " + purchases));
	}

	public void success(boolean value) { System.out.println("Billing ready: " + value); }
	public void fail(String message) { System.out.println("Failed: " + message); }
	public void success(IabPurchase purchase) { this.purchase = purchase; System.out.println("Bought: " + purchase); }
	public void cancelled(IabPurchase purchase) { System.out.println("Cancelled: " + purchase); }
	public void alreadyOwned(IabPurchase purchase) { System.out.println("Already owned: " + purchase); }
}
