package net.brilatia.pgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.os.Looper;

import net.brilatia.pgd.server.PgdServer;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Runs the server stand-in on a free loopback port with stubs/server/data.txt, points the HOST
 * setting at it, and waits for the answers that the app's network threads post to the main thread.
 */
final class TestSupport {

    /** DBHelper keeps its instance in a static field, which outlives each test's application. */
    static DBHelper freshStore(Context context) throws Exception {
        Field instance = DBHelper.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return DBHelper.getInstance(context);
    }

    static PgdServer startServer(Context context) throws Exception {
        PgdServer server = new PgdServer("stubs/server/data.txt");
        SettingsUtill.setSetting(SettingsUtill.HOST, "http://127.0.0.1:" + server.start(0), context);
        return server;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The text of the next toast that the main thread shows after the given count of toasts. */
    static String awaitToast(int shown) throws InterruptedException {
        await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A notification of the app: on channel PGD, with this title and text, opening MainActivity. */
    static void assertNotification(String title, String text, Notification notification) {
        assertEquals("PGD", notification.getChannelId());
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
