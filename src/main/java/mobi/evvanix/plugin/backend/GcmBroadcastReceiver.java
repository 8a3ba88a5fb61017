/*
 * Hands each received GCM broadcast to GcmIntentService, started as a wakeful service so a wake
 * lock holds until it finishes.
 */
package mobi.evvanix.plugin.backend;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		startWakefulService(context, intent.setComponent(new ComponentName(context, GcmIntentService.class)));
	}
}
