/*
 * Reads and writes app settings as string, int and boolean values in one private SharedPreferences
 * file named by app_id. Each call fetches the file again from the given context and stores it in
 * the static settings field. Writes use commit, which saves to disk before returning.
 */
package net.brilatia.pgd;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsUtill {

    private static String app_id = "net.brilatia.pgd";

    public static final String TOKEN     = "token";
    public static final String USER_ID   = "user_id";
    public static final String HOST      = "host";
    public static final String PRINTER   = "printer_address";
    public static final String LAST_SYNC_DATE   = "last_sync_date";
    public static final String DB   = "db";

    static SharedPreferences settings;

    /**
     * A key that was never set returns "-1"; for example, TOKEN before onNewToken has run.
     */
    public static String getSetting(Context c, String key) {

        settings = c.getSharedPreferences(app_id, Context.MODE_PRIVATE);
        return settings.getString(key,"-1");

    }

    public static void setSetting(String key, String value, Context c) {

        settings = c.getSharedPreferences(app_id, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit blocks the calling thread until the write is on disk.
        editor.commit();

    }

    /**
     * A missing key gives -1; reading a key stored under another type, such as a string, throws
     * ClassCastException from SharedPreferences.
     */
    public static int getIntSetting(Context c, String key) {

        settings = c.getSharedPreferences(app_id, Context.MODE_PRIVATE);
        return settings.getInt(key,-1);

    }

    public static void setIntSetting(String key, int value, Context c) {

        settings = c.getSharedPreferences(app_id, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();

    }

    /**
     * A missing key gives false.
     */
    public static boolean getBoolSetting(Context c, String key) {

        settings = c.getSharedPreferences(app_id, Context.MODE_PRIVATE);
        return settings.getBoolean(key,false);

    }

    public static void setBoolSetting(String key, boolean value, Context c) {

        settings = c.getSharedPreferences(app_id, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();

    }

}
