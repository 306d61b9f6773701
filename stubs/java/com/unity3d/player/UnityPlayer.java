// Stand-in for the Unity engine's player view: no engine runs; each call keeps what it was handed.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	public static Activity currentActivity;
	boolean paused, quit, windowFocus;
	Configuration configuration;
	InputEvent lastEvent;

	public UnityPlayer(Activity activity)
	{
		super(activity);
		currentActivity = activity;
		setFocusable(true);
	}
	public Bundle getSettings() { return new Bundle(); }
	public void quit() { quit = true; }
	public void pause() { paused = true; }
	public void resume() { paused = false; }
	public void configurationChanged(Configuration newConfig) { configuration = newConfig; }
	public void windowFocusChanged(boolean hasFocus) { windowFocus = hasFocus; }
	public boolean injectEvent(InputEvent event)
	{
		lastEvent = event;
		// Reports every event as handled without passing it on, unlike Unity, which forwards it to
		// the engine.
		return true;
	}
}
