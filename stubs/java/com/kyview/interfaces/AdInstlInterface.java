// Stand-in for the AdView SDK's interstitial callbacks.
package com.kyview.interfaces;

public interface AdInstlInterface {
	void onAdDismiss();
}
