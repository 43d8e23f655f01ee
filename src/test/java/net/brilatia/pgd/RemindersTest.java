/*
 * Checks that the app creates the PGD notification channel and schedules a single reminder alarm,
 * and that firing the alarm posts the status notification and schedules the next one. It also
 * checks that the alarm falls at 7:00 or 19:00 local time, and that AlarmService posts the same
 * notification directly.
 */
package net.brilatia.pgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import net.brilatia.pgd.server.PgdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.TimeZone;

/** The status reminder chain and the reminder service. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private Application app;
    private AlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = app.getSystemService(AlarmManager.class);
        notifications = app.getSystemService(NotificationManager.class);
    }

    @Test
    public void appStartsTheReminderChain() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNotNull(notifications.getNotificationChannel("PGD"));
        PgdServer server = TestSupport.startServer(app);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
        } finally {
            server.stop();
        }
        // getNextScheduledAlarm takes the alarm off the list, so the null peek after it shows that
        // exactly one alarm was scheduled.
        ScheduledAlarm first = shadowOf(alarms).getNextScheduledAlarm();
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());

        // Firing the alarm must post notification 790 and schedule a new alarm, which is what
        // keeps the chain going.
        first.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.assertNotification("Status", "Prosim potrdi svoj status",
                shadowOf(notifications).getNotification(790));
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void nextReminderIsAtSevenOrNineteen() {
        // hour of day now, hour of the next reminder, days from today
        int[][] cases = {{3, 7, 0}, {10, 19, 0}, {21, 7, 1}};
        TimeZone saved = TimeZone.getDefault();
        try {
            for (int[] c : cases) {
                int hourInUtc = (int) (System.currentTimeMillis() / 3600000 % 24);
                // Picks the whole-hour UTC offset, from -12 to +11, that makes the local hour
                // equal c[0]. For example, at 14 UTC with c[0] = 3 it gives floorMod(1, 24) - 12 =
                // -11, which is GMT-11:00 and local hour 3.
                int offset = Math.floorMod(c[0] - hourInUtc + 12, 24) - 12;
                // The format %+03d writes a sign and two digits, so -11 becomes "-11" and 7
                // becomes "+07".
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
                Calendar day = Calendar.getInstance();
                // The expected day is today, or tomorrow when the local hour is past 19.
                day.add(Calendar.DAY_OF_MONTH, c[2]);

                new AlarmReceiver().setAlarm(app);
                Calendar next = Calendar.getInstance();
                next.setTimeInMillis(shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
                assertEquals(c[1], next.get(Calendar.HOUR_OF_DAY));
                assertEquals(0, next.get(Calendar.MINUTE));
                assertEquals(day.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));
                // Each setAlarm must leave a single alarm, replacing the one set in the previous
                // case.
                assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void reminderServicePostsTheReminder() {
        Robolectric.buildIntentService(AlarmService.class, new Intent()).create().handleIntent();
        TestSupport.assertNotification("Status", "Prosim potrdi svoj status",
                shadowOf(notifications).getNotification(790));
    }
}
