/*
 * Sends debug-level messages to Android's Log under the caller's tag.
 */
package com.dralatec;

import android.util.Log;

public class DralatecUtils {

	public static void LogDebug(String tag, String message) {
		Log.d(tag, message);
	}
}
