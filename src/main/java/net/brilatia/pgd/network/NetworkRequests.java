package net.brilatia.pgd.network;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import net.brilatia.pgd.DBHelper;
import net.brilatia.pgd.MainActivity;
import net.brilatia.pgd.R;
import net.brilatia.pgd.SettingsUtill;
import net.brilatia.pgd.User;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Calls the PGD server: each call is a form-encoded POST to HOST + its name, answered with JSON.
 * The request runs on its own thread; the answer, or the failure shown to the user, is handled on
 * the main thread.
 */
public class NetworkRequests {

    /**
     * Labels of the status codes 0, 1 and 2, the same as the status buttons'.
     */
    private static final int[] STATUSES = {R.string.avaliable, R.string.not_avaliable, R.string.second_export};

    /**
     * Runs on the main thread. Anything it throws ends in the no_server message.
     */
    private interface Answer {
        void onAnswer(JSONObject json) throws Exception;
    }

    /**
     * Signs in with the token FBMService stored, so the server can reach this phone. The user the
     * server answers is stored, MainActivity opens and the login screen closes.
     */
    public static void login(final Context context, String username, final String password) {
        // A refused login shows login_failed rather than the generic refused text.
        post(context, "login", R.string.login_failed, json -> {
            User user = new Gson().fromJson(json.toString(), User.class);
            // The stored password is the typed one, never a value from the answer.
            user.setPassword(password);
            DBHelper.getInstance(context).insertUser(user);
            context.startActivity(new Intent(context, MainActivity.class));
            // Only an Activity context can be finished. From any other context the login screen
            // stays open.
            if (context instanceof Activity)
                ((Activity) context).finish();
        }, "username", username, "password", password,
                "token", SettingsUtill.getSetting(context, SettingsUtill.TOKEN));
    }

    public static void getStatus(final Context context, int userId) {
        // A status outside 0 to 2 throws on the array lookup, so the user sees no_server.
        post(context, "getStatus", R.string.refused, json -> show(context,
                context.getString(R.string.status, context.getString(STATUSES[json.getInt("status")]))),
                "userId", userId + "");
    }

    public static void setStatus(final Context context, final int status) {
        // The label comes from the status that was sent, not from the answer.
        post(context, "setStatus", R.string.refused, json -> show(context,
                context.getString(R.string.status_set, context.getString(STATUSES[status]))),
                "userId", DBHelper.getInstance(context).getUserId() + "", "status", status + "");
    }

    /**
     * Fetches a message by id and shows its text, as a notification when notify is set.
     */
    public static void getMessage(final Context context, int messageId, final boolean notify) {
        post(context, "getMessage", R.string.refused, json -> {
            String text = json.getString("message");
            if (!notify) {
                show(context, text);
                return;
            }
            // Id 790 is also the status reminder's id, so either notification replaces the other.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, MainActivity.class), 0);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(790,
                    new NotificationCompat.Builder(context, "PGD")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("PGD POSTOJNA")
                            .setContentText(text)
                            .setAutoCancel(true)
                            .setContentIntent(contentIntent)
                            .build());
        }, "id", messageId + "");
    }

    private static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * The server's address: the HOST setting, or the default where it is unset.
     */
    private static String host(Context context) {
        String host = SettingsUtill.getSetting(context, SettingsUtill.HOST);
        // "-1" is what SettingsUtill answers for an unset HOST.
        if (host.equals("-1"))
            host = context.getString(R.string.default_host);
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * Posts the name and value pairs to the server; a refusal shows the refused message, no
     * answer or an answer that can't be used shows R.string.no_server.
     */
    private static void post(final Context context, final String call, final int refused,
                             final Answer answer, final String... params) {
        // The address is fixed when the call is made. A HOST change afterwards doesn't affect a
        // request already started.
        final String url = host(context) + call;
        new Thread(() -> {
            String body = null;
            int error = R.string.no_server;
            try {
                StringBuilder form = new StringBuilder();
                // Params are name and value pairs, and only the values are URL-encoded. For
                // example, "username", "a b" becomes username=a+b. An odd count throws and ends in
                // no_server.
                for (int i = 0; i < params.length; i += 2)
                    form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                            .append(URLEncoder.encode(params[i + 1], "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // The connect and read limits are 10 s each. Exceeding either one throws and shows
                // no_server.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
                // Only 200 counts as an answer. Any other code shows the call's refused message,
                // and its body is not read.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                    body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                else
                    error = refused;
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String answered = body;
            final int message = error;
            // Toasts, activities and the Answer all run on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    // A body exists only after a 200, so if the answer fails here, message is
                    // still no_server.
                    if (answered != null) {
                        answer.onAnswer(new JSONObject(answered));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                show(context, context.getString(message));
            });
        }).start();
    }
}
