package com.melvevia.paykat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melvevia.paykat.Dashboard.ui.DashboardActivity;
import com.melvevia.paykat.Login.ui.LoginActivity;

import org.briradex.aepslib.AepsScreens;
import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the host app's tests: the stand-in server, the login as the app starts, waiting.
 * As a test's @Rule it stops the stand-in after each test.
 */
public class HostScreens extends ExternalResource {

    /**
     * Started in the constructor, so every test gets its own server, since JUnit builds a fresh
     * test instance for each test method. after() stops it.
     */
    public final StubServer server;

    public HostScreens() {
        try {
            // Rethrown unchecked so the rule can be created in a field initializer. A server that
            // cannot start fails the test as it is built.
            server = StubServer.start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void after() {
        stop();
    }

    public void stop() {
        // EventBus keeps static caches that outlive a test in the same JVM. Clearing them keeps
        // one test's subscriber lookups out of the next.
        EventBus.clearCaches();
        server.stop();
    }

    /** The launcher screen, its permission request granted, with the mobile and password typed and Login tapped. */
    public LoginActivity login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This intent is taken here so that a later getNextStartedActivity sees the screen the
        // login starts, not this one.
        shadowOf(login).getNextStartedActivity(); // the permission request's screen
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertNotNull("the start asks for no permission", asked);
        // Every requested permission is granted, so the login goes on as if the user allowed them.
        shadowOf(login.getApplication()).grantPermissions(asked.requestedPermissions);
        ((EditText) login.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // The login answer comes back later. Callers wait for the screen to finish or for a dialog
        // before reading the result.
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** Logs in and opens the dashboard that the login starts. */
    public DashboardActivity dashboard(String mobile, String password) {
        final LoginActivity login = login(mobile, password);
        // The login finishes its screen only once the server accepts. Waiting for that makes sure
        // the dashboard's intent has been started before next reads it.
        waitFor(login::isFinishing);
        return next(login, DashboardActivity.class);
    }

    /** Taps a view (a dashboard's tile, say) and returns the screen it starts. */
    public <T extends Activity> T open(Activity from, int view, Class<T> type) {
        from.findViewById(view).performClick();
        return next(from, type);
    }

    /** The screen the given one started, built from its intent. */
    public <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        // Class names are compared, so a different screen fails here rather than at a cast.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned screen is ready to be tapped.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The message of the latest dialog once one with a message shows, read as it is found (the
     * waiting's last idle may show yet another dialog, such as the next loader).
     */
    public String dialogMessage() {
        // A one-element array lets the lambda keep the message it saw. A captured local would have
        // to be effectively final.
        final String[] text = {null};
        // The assignment inside the condition keeps the message as it was when found.
        waitFor(() -> (text[0] = shownMessage()) != null);
        return text[0];
    }

    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing, dismissed or message-less dialog (a loader, say) counts as none, so the wait
        // goes on.
        TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null || message.length() == 0 ? null : message.getText().toString();
    }

    public void waitFor(BooleanSupplier done) {
        // The extra main-looper idle runs whatever the last step posted after the condition held.
        AepsScreens.idleUntil(done);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
