/*
 * Posts the status reminder notification when its alarm fires, then books the next alarm, so one
 * call to setAlarm starts a chain that repeats twice a day. onReceive builds and shows the
 * notification and then calls setAlarm. setAlarm picks the next 7:00 or 19:00 slot and registers a
 * broadcast back to this same receiver.
 */
package net.brilatia.pgd;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import java.util.Calendar;

public class AlarmReceiver extends WakefulBroadcastReceiver {

    private NotificationManager alarmNotificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AlarmService", "Preparing to send notification...: ");
        alarmNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping the notification opens MainActivity; with request code 0 and flags 0 an existing
        // matching PendingIntent is reused.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), 0);

        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Channel "PGD" must exist for the post to appear on Android 8 and later; the light is
            // red with an alpha of 1, on for 3000 ms and off for 3000 ms.
            NotificationCompat.Builder alamNotificationBuilder = new NotificationCompat.Builder(context)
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
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // ID 790 is also used by AlarmService and FBMService, so a new post replaces whatever
            // is showing under it.
            mNotificationManager.notify(790, alamNotificationBuilder.build());

            // Rescheduling sits inside the try, so an exception while building or posting skips it
            // and no further alarm is booked from this call.
            setAlarm(context);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**********************************
     * Schedules the next status reminder
     * at 7:00 or 19:00.
     **********************************/

    public void setAlarm(Context context)
    {

        //get the current hour of day

        int currentTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int nextCallTime;

        // Hours 7 through 18 pick 19; hours 19 through 23 and 0 through 6 pick 7.
        if (currentTime >= 7 && currentTime < 19) {
            nextCallTime = 19;
        } else {
            nextCallTime = 7;
        }

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // Only hour and minute are set, so seconds and milliseconds keep their current values: at
        // 08:30:42 the target becomes 19:00:42 today.
        calendar.set(Calendar.HOUR_OF_DAY, nextCallTime);
        calendar.set(Calendar.MINUTE, 0);
        // a time already passed today belongs to tomorrow
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            // Example: at 22:10 the slot is 7 and today's 07:00 has passed, so a day is added and
            // the alarm lands tomorrow at 07:00; at 03:00 today's 07:00 is still ahead, so nothing
            // is added.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // create a PendingIntent that will perform a broadcast
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Same component, request code 0 and no extras, so this matches the PendingIntent from
        // earlier calls and the cancel below removes the old alarm.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, 0);

        manager.cancel(pending); // Cancel previous scheduled alarm!

        // RTC does not wake the device; if it is asleep at the target time, the broadcast arrives
        // when it next wakes.
        manager.set(AlarmManager.RTC, calendar.getTimeInMillis(), pending);
    }

}
