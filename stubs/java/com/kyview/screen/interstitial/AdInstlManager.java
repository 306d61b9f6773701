// Stand-in for the AdView interstitial: there is no ad network here, so a request shows no ad.
package com.kyview.screen.interstitial;

import android.app.Activity;

import com.kyview.interfaces.AdInstlInterface;

public class AdInstlManager {
	public boolean requested;

	public AdInstlManager(Activity activity, String key) {
	}

	public void setAdViewInterface(AdInstlInterface adInstlInterface) {
	}

	public void requestAndshow() {
		requested = true;
	}
}
