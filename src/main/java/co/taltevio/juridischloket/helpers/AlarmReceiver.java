package co.taltevio.juridischloket.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import co.taltevio.juridischloket.R;

/**
 * Receives the reminder alarms of appointments ("co.taltevio.event", extra "eventName") and
 * to-dos ("co.taltevio.loket.todo", extra "todoItem") and shows a notification with that title.
 */
public class AlarmReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = "co.taltevio.loket.todo".equals(intent.getAction())
                ? intent.getStringExtra("todoItem")
                : intent.getStringExtra("eventName");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder;
        // Channels exist from Android 8; older versions take the builder without one.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        Notification notification = builder
                .setSmallIcon(R.drawable.ic_reminder)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.reminder_notification_text))
                .setAutoCancel(true)
                .build();

        // Each alarm gets its own notification id, so reminders do not replace each other.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }
}
