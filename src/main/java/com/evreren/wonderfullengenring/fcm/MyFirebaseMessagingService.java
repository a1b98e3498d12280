package com.evreren.wonderfullengenring.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evreren.wonderfullengenring.R;
import com.evreren.wonderfullengenring.activity.DrawerActivity;

/**
 * Handles incoming FCM messages. Only messages that carry a notification payload lead to a visible
 * notification here.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "DEBUG_KEY";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // [START_EXCLUDE]
        // There are two types of messages data messages and notification messages.
        // Data messages are handled
        // here in onMessageReceived whether the app is in the foreground or background.
        // Data messages are the type
        // traditionally used with GCM. Notification messages are only received here in
        // onMessageReceived when the app
        // is in the foreground. When the app is in the background an automatically
        // generated notification is displayed.
        // When the user taps on the notification they are returned to the app.
        // Messages containing both notification
        // and data payloads are treated as notification messages.
        // [END_EXCLUDE]

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        } else {
            // Data-only messages stop here after logging, so they never raise a notification.
            return;
        }

        // This is the fcm package's own Notification model, not android.app.Notification. Only the
        // title and body are copied into it.
        Notification notification = new Notification();
        notification.setTitle(remoteMessage.getNotification().getTitle());
        notification.setDiscribtion(remoteMessage.getNotification().getBody());

        sendNotification(this, notification);
    }

    /**
     * Create and show a simple notification containing the received GCM message.
     */

    public static void sendNotification(Context context, Notification notification) {
        Intent intent = new Intent(context, DrawerActivity.class);
        // If DrawerActivity is already in the task, the activities above it are closed instead of
        // another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 means every call shares one PendingIntent. FLAG_ONE_SHOT lets that intent
        // be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getDiscribtion())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed ID 0 makes each new message replace the previous notification instead of
        // adding a second one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

}
