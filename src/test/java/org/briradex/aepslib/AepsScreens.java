package org.briradex.aepslib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.briradex.aepslib.Aeps.BankSelectionActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import maha.BankItem;
import maha.SessionManager;
import stubs.RdServices;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the AEPS library tests: the stand-ins, starting screens as the app joins them, waiting. */
public class AepsScreens {

    public final StubServer server;
    /**
     * Field initialisers run before the constructor body, so the RD services are installed before
     * the server starts.
     */
    public final RdServices rd = RdServices.install();

    public AepsScreens() throws Exception {
        // A fresh session per test, so a BC id left by an earlier test cannot end the wait in
        // dashboard().
        SessionManager.instance = new SessionManager();
        server = StubServer.start();
    }

    public JsonObject bc(String id) {
        return server.aeps.bc(id);
    }

    /** DashboardActivity started as CallAEPS starts it, with the BC's row; waits for the CP details. */
    public DashboardActivity dashboard(String bcId, String saltKey) {
        JsonObject bc = bc(bcId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)
                .putExtra("saltKey", saltKey).putExtra("secretKey", bc.get("secretkey").getAsString())
                .putExtra("BcId", bcId).putExtra("UserId", bc.get("userid").getAsString())
                .putExtra("bcEmailId", bc.get("email").getAsString()).putExtra("Phone1", bc.get("phone").getAsString())
                .putExtra("cpid", bc.get("cpid").getAsString());
        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        // Ends on a BC id in the session or on a snackbar, so a refused login returns too.
        waitFor(() -> SessionManager.getInstance().getBcId() != null || snackbar(dashboard) != null);
        return dashboard;
    }

    /** The screen the given one started (or started for result), built from its intent. */
    public <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the started intent, so a second call sees the one after it; waitForStart only
        // peeks.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished screen's result to the one that started the flow (as FORWARD_RESULT does). */
    public void returnResult(Activity finished, Activity caller, Class<?> started) {
        // started must be the class the caller started for result, or no request matches.
        shadowOf(caller).receiveResult(new Intent(caller, started), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    public void waitFor(BooleanSupplier done) {
        idleUntil(done);
        // Checked again after idling, so a timeout fails here.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Idles the main looper (where Retrofit hands its answers) with small sleeps until done, for six seconds at the most. */
    public static void idleUntil(BooleanSupplier done) {
        // 300 rounds of a 20 ms sleep make about six seconds, idling aside.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep lets background threads such as HTTP calls finish; idling alone does
                // not wait for them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void waitForStart(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    public void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types one character at a time, as a keyboard does, so the screens' watchers run. */
    public void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        edit.requestFocus();
        for (char c : text.toCharArray()) {
            // One append per character fires the text watchers for each one.
            edit.append(String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void select(Activity activity, int id, String item) {
        Spinner spinner = activity.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            // No break: with duplicate names the last match stays selected; with no match the
            // selection is unchanged.
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        // Null while no snackbar is shown.
        return text == null ? null : text.getText().toString();
    }

    public String waitForSnackbar(Activity activity) {
        waitFor(() -> snackbar(activity) != null);
        return snackbar(activity);
    }

    public void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the bank picker from a transaction screen, filters by name, taps the last row; returns the picker. */
    public BankSelectionActivity pickBank(Activity screen, String filter) {
        click(screen, R.id.BankLayout);
        BankSelectionActivity banks = next(screen, BankSelectionActivity.class);
        ListView list = banks.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        type(banks, R.id.filterEditText, filter);
        // Waits until the last row matches, since the list may filter after typing ends.
        waitFor(() -> list.getAdapter().getCount() > 0 && ((BankItem) list.getAdapter().getItem(list.getAdapter().getCount() - 1))
                .getName().toLowerCase().contains(filter.toLowerCase()));
        int last = list.getAdapter().getCount() - 1;
        list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
        returnResult(banks, screen, BankSelectionActivity.class);
        return banks;
    }

    /** Fills a transaction screen: Aadhaar, bank, device. */
    public void fill(Activity screen, String aadhaar, String bank, String device) {
        type(screen, R.id.AadharNumberEditText, aadhaar);
        pickBank(screen, bank);
        select(screen, R.id.spinnerDevice, device);
        rd.connect(device);
    }

    /** Answers the RD requests (INFO then CAPTURE for Morpho) and waits for the screen to finish. */
    public void capture(Activity screen) {
        // Each answer is followed by idling so the screen can make its next request, CAPTURE after
        // INFO.
        while (rd.answer(screen)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(screen::isFinishing);
    }

    public void stop() {
        server.stop();
    }
}
