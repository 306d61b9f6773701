// Stand-in for the AdView SDK's banner callbacks.
package com.kyview.interfaces;

import android.view.View;

public interface AdViewInterface {
	void onClickAd();
	void onDisplayAd();
	void onClosedAd();
	void onReceivedAd(int adType, View view);
	void onReceivedAdFailed(String error);
}
