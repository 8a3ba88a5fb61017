/*
 * Robolectric tests that push a fake GCM broadcast through the receiver and service, then check
 * the posted notification, its tap broadcast, and that deleted or send-error messages post
 * nothing.
 */
package mobi.evvanix.plugin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import net.evrito.chibipan_katakana.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * A null message_type makes the stub report a normal gcm message.
	 */
	private List<Notification> deliver(String messageType) {
		Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("title", "Hello").putExtra("message", "New words").putExtra("message_type", messageType);
		app.sendBroadcast(gcm);
		// Running queued main-thread work delivers the broadcast, so the receiver starts the
		// service.
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric does not run the started service, so its onHandleIntent is called directly
		// with that intent.
		Robolectric.setupService(GcmIntentService.class).onHandleIntent(shadowOf(app).getNextStartedService());
		// The service must release the receiver's wake lock when done.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	@Test
	public void messageIsPostedWithTitleTextAndIcon() {
		Notification n = deliver(null).get(0);
		assertEquals("Hello", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("New words", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.icon, n.icon);
	}

	@Test
	public void tapBroadcastsTheMessageOn() throws Exception {
		deliver(null).get(0).contentIntent.send();
		// Index 0 is the GCM broadcast sent by deliver; the tap's broadcast comes next.
		Intent tapped = shadowOf(app).getBroadcastIntents().get(1);
		assertEquals("mobi.evvanix.plugin.backend.ACTION_NOTIFICATION_TAPPED", tapped.getAction());
		assertEquals("New words", tapped.getStringExtra("message"));
	}

	@Test
	public void deletedAndSendErrorPostNothing() {
		assertTrue(deliver("deleted_messages").isEmpty());
		assertTrue(deliver("send_error").isEmpty());
	}
}
