package co.taltevio.juridischloket.helpers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.taltevio.juridischloket.R;

/**
 * Receives the reminder alarms of appointments ("co.taltevio.event", extra "eventName") and
 * to-dos ("co.taltevio.loket.todo", extra "todoItem") and shows a notification with that title.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = "co.taltevio.loket.todo".equals(intent.getAction())
                ? intent.getStringExtra("todoItem")
                : intent.getStringExtra("eventName");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The app targets SDK 22, below notification channels, so the builder takes none.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_reminder)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.reminder_notification_text))
                .setAutoCancel(true)
                .build();

        // Each alarm gets its own notification id, so reminders do not replace each other.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }
}
