/*
 * Handles Firebase Cloud Messaging: a new registration token is stored through SettingsUtill, and
 * each data message is dispatched on its integer "type" field. Type 1 asks NetworkRequests to
 * fetch the message with the given id. Type 3 shows the payload's "message" text as a
 * notification, and other types do nothing.
 */
package net.brilatia.pgd;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import net.brilatia.pgd.network.NetworkRequests;

import org.json.JSONObject;

public class FBMService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";
    public static final String ACTION_SMS_SENT        = "net.brilatia.pgd.SMS_SENT";
    public static final String ACTION_SMS_DELIVERED   = "net.brilatia.pgd.SMS_DELIVERED";

    DBHelper dbh;
    boolean mError = false;


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Replaces any previous token.
        SettingsUtill.setSetting(SettingsUtill.TOKEN,s,getApplicationContext());
        // token is saved in the local shared preferences

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The data payload is a string-to-string map; JSONObject.getInt converts numeric strings
        // such as "3" to ints, and a missing or non-numeric "type" throws a JSONException caught
        // at the bottom.
        JSONObject json = new JSONObject(remoteMessage.getData());
        try {

            switch (json.getInt("type")) {
                case 1:
                    int id = json.getInt("messageId");
                    // The id comes from "messageId" in the same payload; a missing key throws
                    // before any request is made.
                    NetworkRequests.getMessage(getApplicationContext(), id, true);

                    break;
                case 2:

                    break;
                case 3: //NOTIFICATION
                    // The inner try keeps a notification failure, such as a missing "message" key,
                    // apart from the outer type parsing.
                    try {
                        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                                new Intent(this, MainActivity.class), 0);

                        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        NotificationCompat.Builder alamNotificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle("PGD POSTOJNA")
                                .setAutoCancel(true)
                                .setLights(Color.argb(1, 255, 0, 0), 3000, 3000)
                                .setContentText(json.getString("message"))
                                .setSound(uri)
                                .setChannelId("PGD")
                                .setContentIntent(contentIntent)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(json.getString("message")));

                        NotificationManager mNotificationManager =
                                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // Push notifications and status reminders share ID 790, so each replaces
                        // the other on screen.
                        mNotificationManager.notify(790, alamNotificationBuilder.build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception ex) {
            // Payload errors are printed and dropped; nothing is retried.
            ex.printStackTrace();
        }
    }
}
