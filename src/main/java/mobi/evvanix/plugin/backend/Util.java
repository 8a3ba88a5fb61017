/*
 * Static helpers for debug logging, build checks and the notification icon.
 */
package mobi.evvanix.plugin.backend;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import net.evrito.chibipan_katakana.BuildConfig;
import net.evrito.chibipan_katakana.R;

public class Util {
	public static void logIfDebug(Context context, String message) {
		// Reads the installed app's debuggable flag at runtime, not BuildConfig.DEBUG.
		if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			Log.d("GcmIntentService", message);
		}
	}

	public static boolean isDebugger() {
		return BuildConfig.DEBUG;
	}

	public static int getIconResourceId(Context context) {
		// The context is ignored; always the app's own icon.
		return R.drawable.icon;
	}
}
