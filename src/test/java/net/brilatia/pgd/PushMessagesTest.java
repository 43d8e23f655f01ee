/*
 * Drives FBMService through onNewToken and onMessageReceived as the messaging library would, then
 * checks the stored token and the notifications that Robolectric's NotificationManager records.
 * Only data types 1 and 3 lead to a notification, both titled "PGD POSTOJNA". Type 1 fetches its
 * text from the server, while type 3 carries it in the message.
 */
package net.brilatia.pgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;

import net.brilatia.pgd.server.PgdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** FBMService as the messaging library drives it. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    private Application app;
    private FBMService service;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(FBMService.class).create().get();
        notifications = app.getSystemService(NotificationManager.class);
    }

    /**
     * Arguments are key and value pairs, so an odd count throws ArrayIndexOutOfBoundsException on
     * the missing value.
     */
    private static RemoteMessage message(String... data) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < data.length; i += 2)
            map.put(data[i], data[i + 1]);
        return new RemoteMessage(map);
    }

    private List<Notification> shown() {
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void newTokenIsStored() {
        service.onNewToken("new-token");
        assertEquals("new-token", SettingsUtill.getSetting(app, SettingsUtill.TOKEN));
    }

    @Test
    public void typeOneShowsTheMessageFetchedFromTheServer() throws Exception {
        PgdServer server = TestSupport.startServer(app);
        try {
            service.onMessageReceived(message("type", "1", "messageId", "2"));
            // Type 1 fetches message 2 on a network thread and notifies on the main thread, so the
            // test waits for the notification.
            TestSupport.await(() -> !shown().isEmpty());
            TestSupport.assertNotification("PGD POSTOJNA", "Sestanek operativne enote v sredo ob 19:00.", shown().get(0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void typeThreeShowsTheMessage() {
        service.onMessageReceived(message("type", "3", "message", "Požar v Postojni"));
        // No wait is needed here, because type 3 notifies within onMessageReceived.
        TestSupport.assertNotification("PGD POSTOJNA", "Požar v Postojni", shown().get(0));
    }

    @Test
    public void otherMessagesDoNothing() {
        // A type of 2 or 7, a non-numeric type and a missing type all end without a notification.
        service.onMessageReceived(message("type", "2", "message", "x"));
        service.onMessageReceived(message("type", "7", "message", "x"));
        service.onMessageReceived(message("type", "tri", "message", "x"));
        service.onMessageReceived(message("message", "x"));
        assertTrue(shown().isEmpty());
    }
}
