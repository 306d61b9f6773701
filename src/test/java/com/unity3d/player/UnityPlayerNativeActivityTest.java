/*
 * Checks what UnityPlayerNativeActivity builds on start and how it routes input. The content frame
 * holds the player at index 0 and the AdView banner at index 1, and the tests read those children
 * and the player's recorded lastEvent. Each test gets a fresh activity from start().
 */
package com.unity3d.player;

import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.kyview.AdViewStream;
import com.kyview.AdViewTargeting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest
{
	private UnityPlayerNativeActivity activity;
	private ViewGroup content;

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		// android.R.id.content is the frame that the activity's views go into.
		content = activity.findViewById(android.R.id.content);
	}

	@Test
	public void startShowsThePlayerFullScreenWithTheAds()
	{
		assertSame(activity.mUnityPlayer, content.getChildAt(0));
		assertTrue(activity.mUnityPlayer.isFocused());
		// Full-screen is checked as the FLAG_FULLSCREEN bit in the window's flags.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		View banner = content.getChildAt(1);
		assertTrue(banner instanceof AdViewStream);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		// Both ad switches must be CANCLOSED, and the interstitial must have been requested during
		// setup.
		assertEquals(AdViewTargeting.InstlSwitcher.CANCLOSED, AdViewTargeting.instlSwitcherMode);
		assertEquals(AdViewTargeting.BannerSwitcher.CANCLOSED, AdViewTargeting.bannerSwitcherMode);
		assertTrue(activity.adInstlManager.requested);
	}

	@Test
	public void mofangAgainReplacesTheBanner()
	{
		activity.mofang();
		// mofang leaves the first banner in place but GONE, and adds a visible view at index 2.
		assertEquals(View.GONE, content.getChildAt(1).getVisibility());
		assertEquals(View.VISIBLE, content.getChildAt(2).getVisibility());
	}

	@Test
	public void inputGoesToThePlayer()
	{
		UnityPlayer player = activity.mUnityPlayer;
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
		// The obtain arguments are downTime 0, eventTime 0, the action, x 1, y 1 and metaState 0.
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		MotionEvent scroll = MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, 1, 0);
		// Each handler must return true and pass the very same event object to the player's
		// injectEvent.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, down) && player.lastEvent == down);
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, up) && player.lastEvent == up);
		assertTrue(activity.onTouchEvent(touch) && player.lastEvent == touch);
		assertTrue(activity.onGenericMotionEvent(scroll) && player.lastEvent == scroll);

		// On the Activity's own path the focused view takes the key first; ACTION_MULTIPLE goes straight to the player.
		player.setOnKeyListener((view, keyCode, event) -> true);
		// The listener consumes the key on the focused player, so dispatchKeyEvent returns true
		// without onKeyDown running, and lastEvent stays the scroll event.
		assertTrue(activity.dispatchKeyEvent(down) && player.lastEvent == scroll);
		// An ACTION_MULTIPLE event with a repeat count of 2.
		KeyEvent multiple = new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2);
		assertTrue(activity.dispatchKeyEvent(multiple) && player.lastEvent == multiple);
	}

	@Test
	public void closingTheAdHidesTheBanner()
	{
		// Calling the close callback directly must leave the banner at index 1 GONE.
		activity.onClosedAd();
		assertEquals(View.GONE, content.getChildAt(1).getVisibility());
	}
}
