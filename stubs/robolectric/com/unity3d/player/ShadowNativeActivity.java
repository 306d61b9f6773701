// Stand-in for the Unity engine's native library: NativeActivity.onCreate runs only Activity.onCreate.
package com.unity3d.player;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity
{
	@RealObject private NativeActivity realActivity;

	@Implementation
	protected void onCreate(Bundle bundle)
	{
		// Android's NativeActivity.onCreate loads the manifest's native library; nothing loads
		// here.
		Shadow.directlyOn(realActivity, Activity.class, "onCreate", ClassParameter.from(Bundle.class, bundle));
	}
}
