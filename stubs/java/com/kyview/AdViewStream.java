// Stand-in for the AdView banner: there is no ad network here, so it shows no ad.
package com.kyview;

import android.app.Activity;
import android.view.View;

import com.kyview.interfaces.AdViewInterface;

public class AdViewStream extends View {
	public AdViewStream(Activity activity, String key) {
		super(activity);
	}

	public void setAdViewInterface(AdViewInterface adViewInterface) {
	}

	public void setClosed(boolean closed) {
		setVisibility(closed ? GONE : VISIBLE);
	}
}
