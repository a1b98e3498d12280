/*
 * Robolectric tests of push handling. A notification message posts a system notification that
 * opens the main screen, a data-only message posts none, and a token refresh logs the token.
 * Services are built and started directly with an intent carrying the message's extras.
 */
package com.evreren.wonderfullengenring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evreren.wonderfullengenring.activity.DrawerActivity;
import com.evreren.wonderfullengenring.fcm.GCMConstents;
import com.evreren.wonderfullengenring.fcm.MyFirebaseInstanceIDService;
import com.evreren.wonderfullengenring.fcm.MyFirebaseMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void receive(Intent message) {
        // Creates a fresh messaging service and delivers the message to it as one start command.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void aNotificationMessagePostsANotificationThatOpensTheMainScreen() {
        // The gcm.notification extras make this a notification message with a title and a body.
        receive(new Intent().putExtra("from", "/topics/news")
                .putExtra("gcm.notification.title", "New video").putExtra("gcm.notification.body", "Watch it now"));

        Notification notification = shadowOf(notifications()).getNotification(0);
        assertEquals("New video", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Watch it now", notification.extras.getString(Notification.EXTRA_TEXT));
        // The small icon must be the launcher mipmap.
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        // contentIntent is a PendingIntent; its saved intent shows that a tap opens
        // DrawerActivity.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DrawerActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aDataOnlyMessagePostsNone() {
        // Only a data field, with no gcm.notification keys.
        receive(new Intent().putExtra("from", "/topics/news").putExtra("videoId", "abc"));

        assertEquals(0, shadowOf(notifications()).size());
        assertNull(shadowOf(notifications()).getNotification(0));
    }

    @Test
    public void tokenRefreshHandsTheTokenOn() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);

        // The expected line is built from the token the instance id returns when the check runs.
        String expected = "send token to gcm " + FirebaseInstanceId.getInstance().getToken();
        assertTrue(ShadowLog.getLogsForTag(GCMConstents.DEBUG_KEY).stream().anyMatch(log -> log.msg.equals(expected)));
    }
}
