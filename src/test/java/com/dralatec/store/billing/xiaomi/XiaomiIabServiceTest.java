/*
 * Checks XiaomiIabService under Robolectric, with the test object itself as every listener. Each
 * callback appends a tagged string or the delivered value to heard, and the assertions read heard
 * by position. Setup runs before every test, so heard[0] is always "success false". The purchase
 * test swaps MiCommplatform's shared instance for one that pays with payCode and refuses logins,
 * and it clears XiaoMiIabHelper.logined to force a new login.
 */
package com.dralatec.store.billing.xiaomi;

import static org.junit.Assert.*;

import android.app.Activity;

import com.dralatec.store.billing.IabCallbacks;
import com.dralatec.store.billing.IabPurchase;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XiaomiIabServiceTest implements IabCallbacks.IabInitListener, IabCallbacks.OnPurchaseListener {
	private final XiaomiIabService service = new XiaomiIabService();
	private final List<Object> heard = new ArrayList<Object>();
	/**
	 * payCode starts at 0 and is what the replacement's miUniPay reports; logins counts only calls
	 * to the replacement's miLogin.
	 */
	private int payCode, logins;

	public void success(boolean value) { heard.add("success " + value); }
	public void fail(String message) { heard.add("fail " + message); }
	public void success(IabPurchase purchase) { heard.add("success " + purchase); }
	public void cancelled(IabPurchase purchase) { heard.add("cancelled " + purchase); }
	public void alreadyOwned(IabPurchase purchase) { heard.add("alreadyOwned " + purchase); }

	/** Answers in place of the stand-in, as a test sets it: it pays with payCode, and refuses a login. */
	private void replaceTheStandIn() {
		// The instance initializer sets the protected static MiCommplatform.instance, so
		// getInstance returns this object from here on.
		new MiCommplatform() {
			{ instance = this; }

			@Override
			public void miLogin(Activity activity, OnLoginProcessListener listener) {
				logins++;
				listener.finishLoginProcess(-102, null);
			}

			@Override
			public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
				listener.finishPayProcess(payCode);
			}
		};
	}

	@Before
	public void start() {
		// The activity comes first: its UnityPlayer's constructor sets UnityPlayer.currentActivity
		// before the service starts.
		Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		service.initializeBillingService(this);
	}

	@Test
	public void initialization() {
		assertEquals("[success false]", heard.toString());
		assertTrue(service.isIabServiceInitialized());
		XiaomiIabService inBackground = new XiaomiIabService();
		assertFalse(inBackground.isIabServiceInitialized());
		inBackground.startIabServiceInBg(this);
		assertTrue(inBackground.isIabServiceInitialized());
		assertEquals("[success false, success false]", heard.toString());
	}

	@Test
	public void itemDetailsComeFromTheItemList() {
		// A null id list still yields the whole item list: heard gains two entries after the setup
		// entry, with coins_100 at index 1.
		service.fetchSkusDetailsAsync(null, heard::addAll);
		assertEquals(3, heard.size());
		assertEquals("IabSkuDetails(type: inapp, sku: coins_100, price: 6.00, title: 100 Coins, "
				+ "description: 100 coins., priceMicros: 6000000, currencyCode: CNY)", heard.get(1).toString());
		// A missing asset still gives bytes rather than null, and their text parses to no items;
		// truncated JSON below also gives an empty list rather than throwing.
		byte[] missing = XiaomiIabService.GetAssetFile("missing.json", UnityPlayer.currentActivity);
		assertTrue(XiaoMiIabHelper.FromJSON(new String(missing)).isEmpty());
		assertTrue(XiaoMiIabHelper.FromJSON("[{\"sku\": ").isEmpty());
	}

	@Test
	public void purchaseLogsInOnceThenPays() {
		// MiCommplatform's default login succeeds, and its pay code -18003 is expected to come
		// back as the failure at heard[1].
		service.launchPurchaseFlow("coins_100", this, "level 3");
		replaceTheStandIn();
		// Already signed in, so there is no login; pay code 0 gives success at heard[2], with a
		// fresh 36-character orderId and the payload.
		service.launchPurchaseFlow("coins_100", this, "level 3");
		payCode = -18004;
		// -18004 is expected to come back as cancelled at heard[3], still carrying the purchase.
		service.launchPurchaseFlow("coins_500", this, "level 3");
		// Checked before logined is cleared: neither purchase after the swap signed in again.
		assertEquals(0, logins);
		// Clearing logined forces a login; the refused login (-102 with a null account) ends as
		// cancelled with a null purchase at heard[4].
		XiaoMiIabHelper.logined = false;
		service.launchPurchaseFlow("coins_100", this, "level 3");
		assertEquals("fail The purchase has failed.", heard.get(1));
		assertTrue(heard.get(2).toString().matches("success IabPurchase\\(type: inapp, sku: coins_100, token: , "
				+ "orderId: [-0-9a-f]{36}, state: 0, payload: level 3\\)"));
		assertTrue(heard.get(3).toString().startsWith("cancelled IabPurchase(type: inapp, sku: coins_500"));
		assertEquals("cancelled null", heard.get(4));
	}

	@Test
	public void consumeHandsBackThePurchase() {
		IabPurchase purchase = new IabPurchase("inapp", "coins_100", "", "order", 0);
		// The listener receives the same object, not a copy.
		service.consumeAsync(purchase, heard::add);
		assertSame(purchase, heard.get(1));
	}

	@Test
	public void restoreAnswersNoPurchases() {
		service.restorePurchasesAsync(heard::add);
		// Restore reports an empty list, which prints as [].
		assertEquals("[success false, []]", heard.toString());
	}
}
