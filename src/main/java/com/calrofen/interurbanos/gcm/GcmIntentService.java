/*
 * Turns an incoming push message into a system notification. The notification_type extra is read
 * as an index into AbstractNotification.NOTIFICATION_TYPE and the body extra as JSON.
 * AbstractNotification.create turns these into a message that becomes a high-priority
 * notification, and tapping it opens MainActivity.
 */
package com.calrofen.interurbanos.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.gcm.notifications.AbstractNotification;
import com.calrofen.interurbanos.ui.activity.MainActivity;

import org.json.JSONObject;

public class GcmIntentService extends IntentService {
    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final Bundle extras = intent.getExtras();
        final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
        gcm.getMessageType(intent);

        // Both extras must be present. A non-numeric type, an index outside the enum or invalid
        // JSON throws into the catch below, and then no notification is shown.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            try {
                if (extras.getString("notification_type") != null && extras.getString("body") != null) {
                    // The type arrives as a string holding the enum ordinal, so "1" selects
                    // values()[1].
                    final AbstractNotification.NOTIFICATION_TYPE notificationType = AbstractNotification.NOTIFICATION_TYPE.values()[Integer.valueOf(extras.getString("notification_type"))];
                    final AbstractNotification notification = AbstractNotification.create(notificationType, new JSONObject(extras.getString("body")));
                    // FLAG_ONE_SHOT lets this tap intent fire only once.
                    final PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_ONE_SHOT);
                    final NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(this);
                    mBuilder.setContentTitle(getString(R.string.app_name));
                    mBuilder.setContentText(notification.getMessage());
                    mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getMessage()));
                    mBuilder.setSmallIcon(R.drawable.ic_notification);
                    mBuilder.setColor(getResources().getColor(R.color.red_main));
                    mBuilder.setAutoCancel(true);
                    mBuilder.setPriority(Notification.PRIORITY_HIGH);
                    NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    mBuilder.setContentIntent(contentIntent);
                    final Notification notificationBuild = mBuilder.build();
                    notificationBuild.defaults |= Notification.DEFAULT_VIBRATE;
                    notificationBuild.defaults |= Notification.DEFAULT_SOUND;
                    // With the fixed id 0, each new message replaces the previous notification
                    // instead of adding another.
                    notificationManager.notify(0, notificationBuild);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
