// Stand-in for the Xiaomi game-center SDK: a sign-in and billing service, not rebuilt.
// miLogin signs in with an account it makes; miUniPay never charges and answers that the payment failed.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
	protected static MiCommplatform instance = new MiCommplatform();

	protected MiCommplatform() {
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(0, new MiAccountInfo(System.currentTimeMillis(), UUID.randomUUID().toString()));
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		listener.finishPayProcess(-18003);
	}
}
