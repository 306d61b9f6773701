/*
 * Hosts the Unity player inside a NativeActivity and forwards lifecycle, configuration, focus, key
 * and touch events to it. It also overlays AdView ads: a banner stream pinned to the bottom center
 * and an interstitial requested and shown at startup. MobclickAgent analytics are paused and
 * resumed alongside the player. The activity is its own ad listener, and only the close callback
 * acts, by closing the banner stream.
 */
package com.unity3d.player;

import android.app.NativeActivity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kyview.AdViewStream;
import com.kyview.AdViewTargeting;
import com.kyview.interfaces.AdInstlInterface;
import com.kyview.interfaces.AdViewInterface;
import com.kyview.screen.interstitial.AdInstlManager;
import com.umeng.analytics.MobclickAgent;

public class UnityPlayerNativeActivity extends NativeActivity   implements AdInstlInterface, AdViewInterface
{
	protected UnityPlayer mUnityPlayer;
	/**
	 * Recreated on every mofang call.
	 */
	AdInstlManager adInstlManager ;	
	/**
	 * The bottom banner. mofang closes it before replacing it, and onClosedAd closes it too.
	 */
	private AdViewStream adStream;
	private LinearLayout layout;
	/**
	 * The order of steps matters. The no-title feature must be requested before any content is
	 * set. takeSurface(null) stops NativeActivity from drawing into the window surface, so the
	 * UnityPlayer view can. The fullscreen flag follows the hide_status_bar setting, which
	 * defaults to true.
	 */
	protected void onCreate(Bundle bundle)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		getWindow().takeSurface(null);
		getWindow().setFormat(PixelFormat.RGBX_8888);
		mUnityPlayer = new UnityPlayer(this);
		if(mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		// Runs last, so the ad views are added after the player view and sit above it.
		mofang();
	}
	
	// Sets up the bottom banner and the interstitial ad
	public void mofang(){
		// Closes any previous banner stream before a new one replaces the field, so mofang can be
		// called again.
		if (adStream != null) {
			adStream.setClosed(true);
		}
		if (layout != null){
			layout.removeAllViews();
		}
		adStream = new AdViewStream(this, "YOUR_ADVIEW_SDK_KEY");
		adStream.setAdViewInterface(this);
		
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
		       FrameLayout.LayoutParams.WRAP_CONTENT,
		       FrameLayout.LayoutParams.WRAP_CONTENT);
		AdViewTargeting.setInstlSwitcherMode(AdViewTargeting.InstlSwitcher.CANCLOSED);
		AdViewTargeting.setBannerSwitcherMode(AdViewTargeting.BannerSwitcher.CANCLOSED);
		AdViewTargeting.setAdChinaView(1);
		
		adInstlManager = new AdInstlManager(this, "YOUR_ADVIEW_SDK_KEY");
		adInstlManager.setAdViewInterface(this);
		adInstlManager.requestAndshow();
		
		// addContentView layers the banner over the Unity view instead of replacing it, and the
		// banner is anchored to the bottom center.
		layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
		addContentView(adStream, layoutParams);
		
	}
	
	@Override
	protected void onDestroy()
	{
		mUnityPlayer.quit();
		super.onDestroy();
	}
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		mUnityPlayer.pause();
	}
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		mUnityPlayer.resume();
	}
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE events are sent to Unity here. Down and up events go through normal
		// dispatch to onKeyDown and onKeyUp, which forward them.
		if(event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public void onAdDismiss() {
	
	}

	@Override
	public void onClosedAd() {
		// Closing the banner is the only ad callback with an effect; the other callbacks are
		// empty.
		adStream.setClosed(true);
		
	}

	@Override
	public void onReceivedAdFailed(String arg0) {
		
	}

	@Override
	public void onClickAd() {
		
	}

	@Override
	public void onDisplayAd() {
		
	}

	@Override
	public void onReceivedAd(int arg0, View arg1) {
		
	}
	
}
