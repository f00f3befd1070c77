/*
 * Starts CallAEPS with the extras a host app passes (user mobile, AEPS user id and password) and
 * checks both outcomes of its BC lookup. On success it launches the library's DashboardActivity
 * with the BC's keys and ids, and when the library hands back a result, CallAEPS finishes with
 * result code 2. On refusal it shows an error dialog, and OK finishes it with code 3. A refusal
 * that arrives after the screen has closed must show no dialog. Each test gets a new AepsScreens,
 * which provides the server and the waiting, and tearDown stops that server.
 */
package com.seldeto.aeps;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.briradex.aepslib.AepsScreens;
import org.briradex.aepslib.DashboardActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CallAEPS as the host app starts it, against the stand-in BC service and the AEPS library. */
@RunWith(RobolectricTestRunner.class)
public class CallAEPSTest {

    private AepsScreens s;

    @Before
    public void setUp() throws Exception {
        s = new AepsScreens();
        // READ_PHONE_STATE is granted before any CallAEPS is built, so the activity finds the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private CallAEPS start(String aepsUser, String aepsPass) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallAEPS.class)
                .putExtra("UserMobile", "9810012345").putExtra("AEPSMobile", aepsUser).putExtra("AEPSPass", aepsPass);
        // setup() takes the activity through create, start and resume before returning it, so the
        // test starts right after the screen is resumed.
        return Robolectric.buildActivity(CallAEPS.class, intent).setup().get();
    }

    @Test
    public void goodCredentialsStartTheLibraryAndItsResultReturnsWithCode2() {
        CallAEPS call = start("AEPS5102", "meena@5102");
        // Idles the main looper until CallAEPS has started another screen, which happens only
        // after the lookup has answered.
        s.waitForStart(call);
        Intent started = shadowOf(call).peekNextStartedActivity();
        JsonObject bc = s.bc("BC1002");
        // The keys are compared with the BC's row on the server instead of being hard-coded, so
        // the check holds whatever keys the data holds.
        assertEquals(bc.get("saltkey").getAsString(), started.getStringExtra("saltKey"));
        assertEquals(bc.get("secretkey").getAsString(), started.getStringExtra("secretKey"));
        assertEquals("BC1002", started.getStringExtra("BcId"));
        assertEquals("5102", started.getStringExtra("UserId"));
        assertEquals("CP0078", started.getStringExtra("cpid"));
        // The password may be sent, but no request URI the server recorded may carry it as an
        // AEPSPass query parameter.
        assertTrue(s.server.uris.stream().noneMatch(u -> u.contains("AEPSPass=")));

        DashboardActivity dashboard = s.next(call, DashboardActivity.class);
        TextView message = dashboard.findViewById(org.briradex.aepslib.R.id.tv_message);
        s.waitFor(() -> message.length() > 0);
        assertEquals("Welcome Meena Telecom", message.getText().toString());
        dashboard.onBackPressed();
        // The library's back-press result is delivered to CallAEPS as if the DashboardActivity
        // request had returned it.
        s.returnResult(dashboard, call, DashboardActivity.class);
        assertTrue(call.isFinishing());
        // CallAEPS reports the library's cancel to its own caller as code 2, with status 101 and
        // the library's message.
        assertEquals(2, shadowOf(call).getResultCode());
        assertEquals("101", shadowOf(call).getResultIntent().getStringExtra("StatusCode"));
        assertEquals("Back Pressed. Transaction Cancelled", shadowOf(call).getResultIntent().getStringExtra("Message"));
    }

    @Test
    public void badCredentialsShowTheErrorAndOkReturnsCode3() {
        CallAEPS call = start("AEPS5102", "wrong");
        s.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String error = call.getString(R.string.aeps_error);
        // The dialog shows the app's aeps_error string, not the text of the server's refusal.
        assertEquals(error, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        s.waitFor(call::isFinishing);
        assertEquals(3, shadowOf(call).getResultCode());
        // A refusal finishes with StatusCode "00" and the same error text as its message.
        assertEquals("00", shadowOf(call).getResultIntent().getStringExtra("StatusCode"));
        assertEquals(error, shadowOf(call).getResultIntent().getStringExtra("Message"));

        // a screen closed before the refusal arrives shows nothing
        CountDownLatch closed = new CountDownLatch(1);
        // GetBC_Detail is held until the latch opens or five seconds pass, so the refusal can be
        // made to arrive after the screen has finished. If the latch times out, the answer is an
        // empty body.
        s.server.route("GetBC_Detail", request -> closed.await(5, TimeUnit.SECONDS) ? "{\"RESPONSESTATUS\":\"0\"}" : "");
        start("AEPS5102", "wrong").finish();
        // The held answer is released only after finish() has run.
        closed.countDown();
        // The wait stops as soon as any new dialog appears, and otherwise gives the late answer
        // one second.
        long end = System.currentTimeMillis() + 1000;
        s.waitFor(() -> ShadowDialog.getLatestDialog() != dialog || System.currentTimeMillis() > end);
        // The latest dialog is still the one from the first run, so the finished screen showed
        // nothing.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
