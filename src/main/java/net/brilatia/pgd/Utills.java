package net.brilatia.pgd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utills {

    /**
     * The current date and time in the given SimpleDateFormat pattern, e.g. "yyyy" gives the year.
     */
    public static String getDate(String format) {
        // Locale.US keeps digits and names the same on every device.
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }
}
