/*
 * Exercises the recharge screens end to end. Each test logs in through HostScreens, taps a
 * dashboard tile and fills the form. It then checks both what the screen shows and what the
 * StubServer recorded: its wallets through host.balance and its recharges through lastRecharge.
 * The dashboard is kept in a field, so a test can open a second tile after the first. Confirming
 * runs in a fixed order: Recharge is tapped, the latest AlertDialog's positive button is clicked,
 * the main looper is idled, and then dialogMessage waits for the server's answer.
 */
package com.melvevia.paykat.Recharge.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvevia.paykat.BrowsePlan.ui.BrowsePlanScreen;
import com.melvevia.paykat.HostScreens;
import com.melvevia.paykat.R;
import com.melvevia.paykat.Util.ApplicationConstant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ContactsProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mobile, electricity, DTH and landline recharges: MobileRecharge and OperatorListScreen as the dashboard's tiles open them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MobileRechargeTest {

    @Rule
    public final HostScreens s = new HostScreens();
    /**
     * Set by open so that tap reaches the same dashboard for later tiles; it is null until open
     * has run.
     */
    private Activity dashboard;

    /** Logs in and taps a dashboard tile; the screen it opens. */
    private <T extends Activity> T open(String mobile, String password, int tile, Class<T> type) {
        dashboard = s.dashboard(mobile, password);
        return tap(tile, type);
    }

    private <T extends Activity> T tap(int tile, Class<T> type) {
        return s.open(dashboard, tile, type);
    }

    /**
     * EditText extends TextView, so inputs and labels are read the same way.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A missing key reads as the empty string, so waits can test length or contains without a null
     * check.
     */
    private static String pref(Activity a, String file, String key) {
        return a.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Casts the most recent dialog to the support AlertDialog; callers use it only right after the
     * screen shows a confirmation or list dialog.
     */
    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the balance of the named wallet, such as prepaid or utility, straight from the
     * server's host rather than from the app's preferences.
     */
    private double wallet(String mobile, String wallet) {
        return s.server.host.balance(s.server.host.user(mobile), wallet);
    }

    /**
     * The newest recharge the server kept; call it only after a successful recharge, since with
     * none kept get(-1) throws.
     */
    private JsonObject lastRecharge() {
        return s.server.host.recharges.get(s.server.host.recharges.size() - 1).getAsJsonObject();
    }

    /** Taps the dialog's positive button and lets the click run. */
    private static void yes(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's handler posts work to the main looper, and idling runs that work before the
        // next step reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Recharge, confirms, and returns the answer shown. */
    private String confirm(MobileRecharge screen) {
        screen.findViewById(R.id.bt_recharge).performClick();
        yes(latest());
        // The answer is read from the latest shown dialog that has a message, once the confirmed
        // request has been handled.
        return s.dialogMessage();
    }

    @Test
    public void aKnownSeriesFillsOperatorAndCircleAndPlansAndROffersFillTheAmount() {
        MobileRecharge screen = open("9000000001", "pass@123", R.id.mobile, MobileRecharge.class);
        EditText number = screen.findViewById(R.id.number);
        // 1234 is a series the server does not know, so the operator keeps its prompt.
        number.setText("1234");
        assertEquals("Select Operator", text(screen, R.id.tv_operator));
        number.setText("9876");
        assertEquals("Airtel", text(screen, R.id.tv_operator));
        assertEquals("Delhi NCR", text(screen, R.id.tv_circle));
        number.setText("9868"); // a series whose operator the list lacks leaves none selected
        assertEquals("Select Operator", text(screen, R.id.tv_operator));
        number.setText("9876");
        // Four digits fill operator and circle but keep the recharge layout hidden. The six
        // appended digits make ten, which swaps the plain layout for the recharge layout and
        // copies the number into tv_number.
        assertTrue(!shown(screen, R.id.recharge_layout));
        number.append("543210");
        assertTrue(shown(screen, R.id.recharge_layout) && !shown(screen, R.id.recharge));
        assertEquals("9876543210", text(screen, R.id.tv_number));

        ((EditText) screen.findViewById(R.id.amount)).setText("333");
        // The typed 333 is there to show that a picked plan replaces whatever amount was entered.
        BrowsePlanScreen plans = s.open(screen, R.id.browse_plan, BrowsePlanScreen.class);
        ListView list = plans.findViewById(R.id.plan_list);
        // The plan list is filled only after the server answers, so the wait polls until the
        // adapter is set before rows are counted.
        s.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount()); // Airtel's two plans and Delhi NCR's one
        assertTrue(list.getAdapter().getItem(2).toString().startsWith("Rs 99  (7 days)"));
        // Picking row 0, the first Airtel plan, finishes the plan screen and writes 199 back into
        // the amount.
        list.performItemClick(null, 0, 0);
        assertTrue(plans.isFinishing());
        assertEquals("199", text(screen, R.id.amount));

        assertTrue(shown(screen, R.id.tv_get_offers));
        screen.findViewById(R.id.tv_get_offers).performClick();
        s.waitFor(() -> text(screen, R.id.tv_roffers).length() > 0);
        assertEquals("2 offers", text(screen, R.id.tv_roffers));
        // The offers open as a list in the latest AlertDialog; row 1 sets the amount to 265.
        latest().getListView().performItemClick(null, 1, 1);
        assertEquals("265", text(screen, R.id.amount));

        // an operator without R-offers: the server's message
        pickOperator(screen).listView.performItemClick(null, 2, 2);
        // Row 2 of the picker switches to Vodafone Idea and clears the amount, so a price does not
        // carry across operators.
        assertEquals("Vodafone Idea", text(screen, R.id.tv_operator));
        assertEquals("", text(screen, R.id.amount));
        screen.findViewById(R.id.tv_get_offers).performClick();
        // The label still reads "2 offers" from the last lookup, so waiting for a length above
        // zero would end at once. Waiting for the "No" prefix waits for the new answer.
        s.waitFor(() -> text(screen, R.id.tv_roffers).startsWith("No"));
        assertEquals("No offers for this number", text(screen, R.id.tv_roffers));
        // the password and the plans' token went in request bodies, none in a URL
        assertTrue(s.server.uris.stream().noneMatch(u -> u.matches("(?i).*(password|token)=.*")));
    }

    @Test
    public void aConfirmedRechargeDebitsTheWalletAndResetsTheForm() {
        MobileRecharge screen = open("9000000001", "pass@123", R.id.mobile, MobileRecharge.class);
        EditText number = screen.findViewById(R.id.number);
        EditText amount = screen.findViewById(R.id.amount);
        // As in the first test, the number goes in as a four-digit series and then the rest, so
        // the lookup runs before the number is complete.
        number.setText("9988");
        number.append("776655");
        screen.findViewById(R.id.bt_recharge).performClick();
        // With the amount empty, tapping Recharge sets no_error on the amount field and opens no
        // confirmation dialog.
        assertEquals(screen.getString(R.string.no_error), amount.getError().toString());
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof AlertDialog));

        amount.setText("99999");
        // The key saved at login is kept so it can be put back after the server refuses KEY-OLD.
        // commit writes synchronously, so the next request reads the replaced value.
        String key = pref(screen, ApplicationConstant.INSTANCE.prefNameLoginPref, ApplicationConstant.INSTANCE.RegKey);
        screen.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE).edit().putString(ApplicationConstant.INSTANCE.RegKey, "KEY-OLD").commit();
        assertEquals("Invalid recharge key, please update the key", confirm(screen));
        screen.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE).edit().putString(ApplicationConstant.INSTANCE.RegKey, key).commit();
        // 99999 exceeds the 5000.00 prepaid balance, and the server names that balance in its
        // refusal.
        assertEquals("Insufficient balance: 5000.00", confirm(screen));
        amount.setText("249");
        // 249 is debited, leaving 5000 − 249 = 4751 in prepaid. The recorded recharge names Jio,
        // found from the 9988 series.
        assertTrue(confirm(screen).startsWith("Recharge of Rs. 249.00 to 9988776655 (Jio) successful"));
        assertEquals(4751, wallet("9000000001", "prepaid"), 0.001);
        assertEquals("Jio", lastRecharge().get("operator").getAsString());
        // A success clears both fields and returns to the plain layout, ready for the next number.
        assertEquals("", number.getText().toString());
        assertEquals("", amount.getText().toString());
        assertTrue(shown(screen, R.id.recharge) && !shown(screen, R.id.recharge_layout));
        // The balance preference changes only when a later request answers, so the test waits for
        // 4751.00 to appear before asserting it.
        s.waitFor(() -> pref(screen, ApplicationConstant.INSTANCE.prefNamePref, ApplicationConstant.INSTANCE.balancePref).contains("4751.00"));
        assertTrue(pref(screen, ApplicationConstant.INSTANCE.prefNamePref, ApplicationConstant.INSTANCE.balancePref).contains("4751.00"));
    }

    /** 9000000002 has no recharge key and the PIN flag set (PIN 4321). */
    @Test
    public void withoutAKeyItAsksForOneThenThePinGuardsTheRecharge() {
        MobileRecharge screen = open("9000000002", "shop@456", R.id.mobile, MobileRecharge.class);
        ((EditText) screen.findViewById(R.id.number)).setText("7007");
        ((EditText) screen.findViewById(R.id.number)).append("123456");
        ((EditText) screen.findViewById(R.id.amount)).setText("100");
        // With no key saved, the tap shows a toast and starts no PIN screen. The wait ends once a
        // key is saved, and that key must equal the server's key for this user.
        screen.findViewById(R.id.bt_recharge).performClick();
        assertEquals("Please try after some time", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        s.waitFor(() -> pref(screen, ApplicationConstant.INSTANCE.prefNameLoginPref, ApplicationConstant.INSTANCE.RegKey).length() > 0);
        assertEquals(s.server.host.user("9000000002").get("key").getAsString(),
                pref(screen, ApplicationConstant.INSTANCE.prefNameLoginPref, ApplicationConstant.INSTANCE.RegKey));

        // A wrong PIN shows pinpass_error and debits nothing, so the wallet stays at 1000.
        enterPin(screen, "1111");
        assertEquals(screen.getString(R.string.pinpass_error), s.dialogMessage());
        assertEquals(1000, wallet("9000000002", "prepaid"), 0.001);

        // With the right PIN the confirmation follows, and 100 is debited: 1000 − 100 = 900.
        enterPin(screen, "4321");
        yes(latest());
        assertTrue(s.dialogMessage().contains("(Vodafone Idea) successful"));
        assertEquals(900, wallet("9000000002", "prepaid"), 0.001);
    }

    /** Taps Recharge, types the PIN on the PIN screen it opens and hands its result back. */
    private void enterPin(MobileRecharge screen, String pin) {
        // With a key saved and the PIN flag set, Recharge opens PinPasswordMatcher rather than the
        // confirmation.
        PinPasswordMatcher matcher = s.open(screen, R.id.bt_recharge, PinPasswordMatcher.class);
        ((EditText) matcher.findViewById(R.id.pin)).setText(pin);
        matcher.findViewById(R.id.bt_submit).performClick();
        // The matcher returns result code 3 for both PINs the test types, 1111 and 4321.
        assertEquals(3, shadowOf(matcher).getResultCode());
        // Activities built with Robolectric.buildActivity are not linked to each other. The
        // matcher's result intent is therefore handed to the screen's onActivityResult directly,
        // with a request intent naming PinPasswordMatcher.
        shadowOf(screen).receiveResult(new Intent(screen, PinPasswordMatcher.class), 3, shadowOf(matcher).getResultIntent());
    }

    @Test
    public void aPickedContactsNumberIsCleanedAndLooksUpItsOperator() {
        // Installs the contacts provider the picked contact's URI is resolved against; it has to
        // be in place before the pick result arrives.
        ContactsProvider.install();
        MobileRecharge screen = open("9000000001", "pass@123", R.id.mobile, MobileRecharge.class);
        screen.findViewById(R.id.import_contact).performClick();
        // The contact button starts a pick for a result. Its intent serves as the request for both
        // results delivered below.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ContactsProvider.contact("Asha Verma")));
        // The picked contact fills the number as ten digits, shows the name and looks up Airtel,
        // just as a typed number would.
        assertEquals("9876543210", text(screen, R.id.number));
        assertEquals("9876543210", text(screen, R.id.tv_number));
        assertEquals("Asha Verma", text(screen, R.id.tv_name));
        assertEquals("Airtel", text(screen, R.id.tv_operator));
        assertTrue(shown(screen, R.id.recharge_layout));

        // a contact without a number: the toast, and the screen keeps the last pick
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ContactsProvider.contact("Office Reception")));
        assertEquals("Please select a valid number", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha Verma", text(screen, R.id.tv_name));
    }

    @Test
    public void aPostpaidNumberIsRechargedUnderAPostpaidOperator() {
        MobileRecharge screen = open("9000000001", "pass@123", R.id.mobile, MobileRecharge.class);
        // In postpaid mode this series fills no operator, so Recharge falls back to opening the
        // picker.
        screen.findViewById(R.id.radio_postpaid).performClick();
        EditText number = screen.findViewById(R.id.number);
        number.setText("9876");
        number.append("501234");
        // no operator yet: Recharge opens its picker instead of the confirmation
        ((EditText) screen.findViewById(R.id.amount)).setText("450");
        screen.findViewById(R.id.bt_recharge).performClick();
        // The picker is a dialog fragment tagged 1 that is added asynchronously, so the test waits
        // until the fragment manager holds it.
        s.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("1") != null);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        OperatorFragment operators = (OperatorFragment) screen.getSupportFragmentManager().findFragmentByTag("1");
        assertEquals("Select Operator", ((TextView) operators.getDialog().findViewById(R.id.title)).getText().toString());
        // Two postpaid operators are listed, and row 1 is Jio Postpaid.
        assertEquals(2, operators.listView.getAdapter().getCount());
        operators.listView.performItemClick(null, 1, 1);
        assertEquals("Jio Postpaid", text(screen, R.id.tv_operator));
        ((EditText) screen.findViewById(R.id.amount)).setText("450");
        // Picking an operator clears the amount, so 450 is typed again before confirming; 5000 −
        // 450 leaves 4550.
        assertTrue(confirm(screen).contains("9876501234 (Jio Postpaid) successful"));
        // The server recorded the id of the postpaid operator that was picked.
        assertEquals("12", lastRecharge().get("operatorId").getAsString());
        assertEquals(4550, wallet("9000000001", "prepaid"), 0.001);

        // Mobile opened again shows the last chosen type checked, and its picker agrees
        screen.onBackPressed();
        // tap reuses the dashboard from open, so this is a fresh MobileRecharge that has to
        // restore the saved type.
        MobileRecharge again = tap(R.id.mobile, MobileRecharge.class);
        assertTrue(((RadioButton) again.findViewById(R.id.radio_postpaid)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.radio_prepaid)).isChecked());
        // Each pickOperator call opens a new picker. Its first row follows the checked type:
        // Airtel Postpaid first, then Airtel after switching back.
        assertEquals("Airtel Postpaid", pickOperator(again).listView.getAdapter().getItem(0));
        again.findViewById(R.id.radio_prepaid).performClick();
        assertEquals("Airtel", pickOperator(again).listView.getAdapter().getItem(0));
    }

    /**
     * Tapping the operator label shows the picker; the wait returns the fragment once the
     * transaction adding tag 1 has run.
     */
    private OperatorFragment pickOperator(MobileRecharge screen) {
        screen.findViewById(R.id.tv_operator).performClick();
        s.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("1") != null);
        return (OperatorFragment) screen.getSupportFragmentManager().findFragmentByTag("1");
    }

    @Test
    public void dthAndLandlineRechargesFromTheOperatorList() {
        // The DTH tile opens a list of three operators. Tapping row 0, Tata Play, opens a dialog
        // for the number and the amount.
        OperatorListScreen dth = open("9000000001", "pass@123", R.id.dth, OperatorListScreen.class);
        ListView list = dth.findViewById(R.id.operator_list);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        AlertDialog dialog = latest();
        // The DTH dialog hides the STD code field, so only the number and the amount are typed.
        assertTrue(dialog.findViewById(R.id.std_code).getVisibility() == View.GONE);
        ((EditText) dialog.findViewById(R.id.recharge_number)).setText("1023456789");
        ((EditText) dialog.findViewById(R.id.recharge_amount)).setText("350");
        yes(dialog);
        assertTrue(s.dialogMessage().contains("1023456789 (Tata Play) successful"));
        // 350 is debited from prepaid, 5000 − 350 = 4650, and recorded under Tata Play's operator
        // id.
        assertEquals(4650, wallet("9000000001", "prepaid"), 0.001);
        assertEquals("21", lastRecharge().get("operatorId").getAsString());

        // a landline asks the STD code too, and the server refuses one without it
        OperatorListScreen landline = tap(R.id.landline, OperatorListScreen.class);
        ListView lines = landline.findViewById(R.id.operator_list);
        lines.performItemClick(null, 0, 0);
        dialog = latest();
        // The landline dialog shows the STD code field. Leaving it empty still sends the request,
        // and the server refuses it.
        assertTrue(dialog.findViewById(R.id.std_code).getVisibility() == View.VISIBLE);
        ((EditText) dialog.findViewById(R.id.recharge_number)).setText("2345678");
        ((EditText) dialog.findViewById(R.id.recharge_amount)).setText("500");
        yes(dialog);
        assertEquals("Please enter the STD code", s.dialogMessage());
        // The refusal debits nothing from the utility wallet, which landline recharges use instead
        // of prepaid.
        assertEquals(2000, wallet("9000000001", "utility"), 0.001);
        // Tapping the row again opens a fresh dialog. It is filled through latest(), because
        // dialog still refers to the closed one.
        lines.performItemClick(null, 0, 0);
        ((EditText) latest().findViewById(R.id.std_code)).setText("011");
        ((EditText) latest().findViewById(R.id.recharge_number)).setText("2345678");
        ((EditText) latest().findViewById(R.id.recharge_amount)).setText("500");
        yes(latest());
        // The STD code is put before the number, 011 + 2345678 = 0112345678, and 500 leaves 2000 −
        // 500 = 1500 in utility.
        assertTrue(s.dialogMessage().contains("0112345678"));
        assertEquals(1500, wallet("9000000001", "utility"), 0.001);
    }
}
