/*
 * Checks that a push whose title and message arrive as data entries becomes a notification on the
 * admin_channel channel, carrying those strings, and that tapping it opens btnscreen.
 */
package com.client.bitcoin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {

    @Test
    public void pushBecomesANotificationThatOpensTheResult() {
        // Firebase must be initialised in this fresh process before the service is created, or
        // setting up the service can fail.
        Launch.host();
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("title", "Your Bitcoin's has been Mined Successfully");
        data.putString("message", "Added to Balance 0.20 BTC");
        // The service's handler is called directly with a RemoteMessage built from the bundle, so
        // no network or Firebase backend is involved.
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) throws if nothing was posted, which fails the test just as a wrong assertion
        // would.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("admin_channel", notification.getChannelId());
        assertEquals("Your Bitcoin's has been Mined Successfully",
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Added to Balance 0.20 BTC", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // contentIntent is a PendingIntent, and its shadow exposes the Intent it wraps, so this
        // checks which screen a tap would start.
        assertEquals(btnscreen.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
