/*
 * Drives UnityPlayerNativeActivity through its lifecycle with a Robolectric controller. It checks
 * that each step reaches both the UnityPlayer, through the flags it records, and Umeng analytics,
 * whose session times land in the umeng_general_config preferences.
 */
package com.unity3d.player;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// Umeng keeps its first application for the whole JVM: this class runs in a JVM of its own.
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTest
{
	/**
	 * The time may be written after the lifecycle call returns, so this polls every 100 ms up to
	 * 50 times (about 5 s) and returns 0 if the key never appears.
	 */
	private static long umeng(SharedPreferences session, String key) throws InterruptedException
	{
		for (int i = 0; i < 50 && session.getLong(key, 0) == 0; i++)
			Thread.sleep(100);
		return session.getLong(key, 0);
	}

	@Test
	public void lifecycleReachesUmengAndThePlayer() throws InterruptedException
	{
		ActivityController<UnityPlayerNativeActivity> controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class);
		UnityPlayerNativeActivity activity = controller.setup().get();
		SharedPreferences session = activity.getSharedPreferences("umeng_general_config", 0);
		controller.pause();
		// Pause must set the player's paused flag and record a session end time above 0.
		assertTrue(activity.mUnityPlayer.paused && umeng(session, "a_end_time") > 0);
		controller.resume();
		assertTrue(!activity.mUnityPlayer.paused && umeng(session, "a_start_time") > 0);

		// Copies the current configuration so that only the orientation differs.
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		assertEquals(Configuration.ORIENTATION_LANDSCAPE, activity.mUnityPlayer.configuration.orientation);
		controller.windowFocusChanged(true);
		assertTrue(activity.mUnityPlayer.windowFocus);
		// Destroy, reached through pause and stop, must end in the player's quit.
		controller.pause().stop().destroy();
		assertTrue(activity.mUnityPlayer.quit);
	}
}
