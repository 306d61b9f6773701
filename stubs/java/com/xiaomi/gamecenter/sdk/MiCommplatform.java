// Stand-in for the Xiaomi game-center SDK: sign-in makes an account; a payment never goes through.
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
