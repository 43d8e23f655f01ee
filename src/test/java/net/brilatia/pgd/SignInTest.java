/*
 * Runs the login screen and the main screen against a local PgdServer, which is started before
 * each test and stopped after it. The tests check what the server records, what DBHelper stores
 * and which toasts appear. Requests go out on their own threads, so each check waits through
 * TestSupport.await or awaitToast instead of asserting at once.
 */
package net.brilatia.pgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import net.brilatia.pgd.server.PgdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** Sign in, the main screen and its status buttons, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private Application app;
    private PgdServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.freshStore(app);
        server = TestSupport.startServer(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginActivity logIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // Clicking log_in starts the request and returns at once, so callers must wait for the
        // result.
        login.findViewById(R.id.log_in).performClick();
        return login;
    }

    @Test
    public void signInStoresTheUserAndOpensTheMainScreen() throws Exception {
        // The token is stored before signing in because login sends the TOKEN setting along, and
        // the server is expected to keep it for user 1.
        SettingsUtill.setSetting(SettingsUtill.TOKEN, "token-of-this-phone", app);
        LoginActivity login = logIn("janez", "gasilec1");
        TestSupport.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("token-of-this-phone", server.token(1));
        assertEquals(1, DBHelper.getInstance(app).getUserId());

        // awaitToast is given the count from before the screen opens, so it waits for a toast
        // shown after that point, here the one getStatus shows.
        int shown = ShadowToast.shownToastCount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("PGD - Janez Novak", main.getTitle().toString());
        assertEquals("Status: Na voljo", TestSupport.awaitToast(shown));
    }

    @Test
    public void refusedSignInStaysOnTheLoginScreen() throws Exception {
        // A wrong password and empty fields both get the refused answer, not the no-server one.
        String[][] credentials = {{"janez", "napacno"}, {"", ""}};
        for (String[] wrong : credentials) {
            int shown = ShadowToast.shownToastCount();
            LoginActivity login = logIn(wrong[0], wrong[1]);
            assertEquals("Napačno uporabniško ime ali geslo", TestSupport.awaitToast(shown));
            assertFalse(login.isFinishing());
            assertNull(shadowOf(login).getNextStartedActivity());
        }
        // Binding port 0 takes a free port, and closing the socket at the end of the block leaves
        // nothing listening there. The next login therefore can't connect and shows the no-server
        // message.
        try (ServerSocket closed = new ServerSocket(0)) {
            SettingsUtill.setSetting(SettingsUtill.HOST, "http://127.0.0.1:" + closed.getLocalPort(), app);
        }
        int shown = ShadowToast.shownToastCount();
        LoginActivity login = logIn("janez", "gasilec1");
        assertEquals("Povezava s strežnikom ni uspela", TestSupport.awaitToast(shown));
        assertFalse(login.isFinishing());
        // getUserId gives 0 when no user was stored.
        assertEquals(0, DBHelper.getInstance(app).getUserId());
    }

    @Test
    public void statusButtonSendsItsCodeToTheServer() throws Exception {
        TestSupport.await(logIn("maja", "gasilka2")::isFinishing);
        int shown = ShadowToast.shownToastCount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Status: Ni na voljo", TestSupport.awaitToast(shown));

        // The count shown + 1 skips the status toast above. The second_export button sends code 2,
        // which the server records for user 2.
        main.findViewById(R.id.second_export).performClick();
        assertEquals("Status poslan: Drugi izvoz", TestSupport.awaitToast(shown + 1));
        assertEquals(2, (int) server.status(2));
    }
}
