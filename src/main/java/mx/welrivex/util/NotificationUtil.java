package mx.welrivex.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import mx.welrivex.pingogps.R;

public final class NotificationUtil {

    /**
     * From API 26 the sound belongs to the channel and cannot change once the channel exists, so
     * this one channel always carries the sound of its first notification.
     */
    private static final String CANAL_ALERTAS = "alertas";

    private NotificationUtil() {
    }

    /**
     * Shows an expandable text notification that opens intent when tapped. The same id replaces
     * the previous notification.
     */
    public static void notifyLongText(Context context, int id, Intent intent, String text,
                                      String title, Uri sound) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel canal = new NotificationChannel(CANAL_ALERTAS,
                    context.getString(R.string.canal_alertas), NotificationManager.IMPORTANCE_HIGH);
            canal.setSound(sound, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
            manager.createNotificationChannel(canal);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CANAL_ALERTAS)
                .setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setSound(sound)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
