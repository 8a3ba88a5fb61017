package mobi.evvanix.plugin.backend;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {
	public GcmIntentService() {
		super("GcmIntentService");
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		Util.logIfDebug(getApplicationContext(), "onHandleIntent");
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		if (!extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				// TODO:error message
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				// TODO:server deleted messages
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				// message received.
				if (!Util.isDebugger()) {
					// Debugger builds only log the message and never post it.
					showNotification(intent);
				} else {
					Util.logIfDebug(getApplicationContext(), "message is killed because this is debugger");
				}
			}
		}
        // Runs on every path, including empty extras and unhandled message types, so the wake lock
        // held for this intent is always released.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
	
	private void showNotification(Intent gcmIntent) {
		Util.logIfDebug(getApplicationContext(), "showNotification");
		Context context = getApplicationContext();
		Bundle bundle = gcmIntent.getExtras();
		String message = bundle.getString("message");
		String title = bundle.getString("title");
		// Used both as the notification id and as the PendingIntent request code, so each message
		// gets its own notification and tap extras instead of replacing earlier ones. The cast
		// keeps only the low 32 bits.
		int notificationId = (int) System.currentTimeMillis();
		
		Intent i = new Intent();
		i.putExtras(bundle);
		i.setAction("mobi.evvanix.plugin.backend.ACTION_NOTIFICATION_TAPPED");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Notification n = new Notification();
		n.flags = Notification.FLAG_AUTO_CANCEL;
		n.icon = Util.getIconResourceId(context);
		n.tickerText = title;
		n.setLatestEventInfo(context, title, message, pendingIntent);

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); 
		nm.notify(notificationId,  n);
		
	}

}
