/*
 * Receives a broadcast and posts the Notification carried in its extras. If the platform's
 * "right_icon" view id exists, that view is hidden in the notification's content view first, and
 * the notification is then passed to NotificationManager under the given id.
 */
package com.lanvira.xemtivibongda.commons;

import android.R;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class NotificationPublisher extends BroadcastReceiver {

    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {

        Notification notification = intent.getParcelableExtra(NOTIFICATION);

        // The lookup uses the android package because android.R is imported; getIdentifier returns
        // 0 when the id is absent, so the hide step is skipped.
        int resId = context.getResources().getIdentifier("right_icon", "id", R.class.getPackage().getName());
        if (resId != 0) {
            notification.contentView.setViewVisibility(resId, View.INVISIBLE);
        }
        // A missing id extra defaults to 0, and posting with an id already in use replaces that
        // earlier notification.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(id, notification);

    }
}
