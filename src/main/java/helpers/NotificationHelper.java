package helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;

/**
 * Builds the push notifications of Android 8 and above, on the app's channel for reactions and
 * messages, which it creates.
 */
public class NotificationHelper extends ContextWrapper {

    private static final String CHANNEL_ID = "gh.sammie.ghsyllabusapp.REACTIONS";
    private static final String CHANNEL_NAME = "Reactions and messages";

    private NotificationManager manager;

    public NotificationHelper(Context base) {
        super(base);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.enableVibration(true);
        getManager().createNotificationChannel(channel);
    }

    public NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /** A notification that opens pendingIntent and goes away when tapped; icon is a resource id. */
    public Notification.Builder createBuilder(String title, String body, PendingIntent pendingIntent, Uri sound, String icon) {
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(body)
                .setSound(sound)
                .setAutoCancel(true)
                .setSmallIcon(Integer.parseInt(icon));
    }
}
