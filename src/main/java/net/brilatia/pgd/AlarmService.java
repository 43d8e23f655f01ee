/*
 * Shows the status reminder from an IntentService: each started intent is handled on the service's
 * worker thread by onHandleIntent. That builds the same notification as AlarmReceiver under ID
 * 790, replacing any reminder already on screen.
 */
package net.brilatia.pgd;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

/**
 * Posts the same status reminder as AlarmReceiver; its tap opens MainActivity, the status screen.
 */
public class AlarmService extends IntentService {

    private NotificationManager alarmNotificationManager;

    public AlarmService() {
        // The string names the worker thread that IntentService creates.
        super("net.brilatia.pgd.AlarmService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // The message only reaches the log line; the notification text is fixed.
        sendNotification("Wake Up! Wake Up!");
    }

    private void sendNotification(String msg) {
        Log.d("AlarmService", "Preparing to send notification...: " + msg);
        alarmNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), 0);

        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Unlike AlarmReceiver, the builder gets the application context; channel "PGD" still
            // has to exist for the post to appear on Android 8 and later.
            NotificationCompat.Builder alamNotificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("Status")
                    .setAutoCancel(true)
                    .setLights(Color.argb(1, 255, 0, 0), 3000, 3000)
                    .setContentText("Prosim potrdi svoj status")
                    .setSound(uri)
                    .setChannelId("PGD")
                    .setContentIntent(contentIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText("Prosim potrdi svoj status"));

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(790, alamNotificationBuilder.build());

        } catch (Exception e) {
            // A failure while building or posting is printed and dropped, and the intent still
            // counts as handled.
            e.printStackTrace();
        }
    }
}
