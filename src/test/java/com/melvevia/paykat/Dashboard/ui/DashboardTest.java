/*
 * Each test opens a DashboardActivity for a user and drives one area: tiles and balances, the AEPS
 * flow into the library and back, AEPS history, settlement, change password and the payment
 * request screen. AepsScreens and HostScreens are created anew in setUp and stopped in tearDown,
 * so every test starts with fresh ones. The aeps method runs one whole AEPS flow and is shared by
 * two tests, so the order of its steps matters to both.
 */
package com.melvevia.paykat.Dashboard.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvevia.paykat.HostScreens;
import com.melvevia.paykat.R;
import com.melvevia.paykat.Util.ApplicationConstant;
import com.melvevia.paykat.Util.FragmentActivityMessage;
import com.melvevia.paykat.Util.GlobalBus;
import com.seldeto.aeps.CallAEPS;

import org.briradex.aepslib.Aeps.BalanceInquiryActivity;
import org.briradex.aepslib.Aeps.CashWithdrawActivity;
import org.briradex.aepslib.Aeps.MobileVerActivity;
import org.briradex.aepslib.AepsScreens;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import maha.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's tiles and menu, against the stand-in server and the AEPS library. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private AepsScreens a;
    private HostScreens s;

    @Before
    public void setUp() throws Exception {
        a = new AepsScreens();
        s = new HostScreens();
    }

    @After
    public void tearDown() {
        s.stop();
        a.stop();
    }

    /**
     * Reads a TextView's text; an id that is not a TextView fails with a cast error.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCachedBalancesAndNameTheTransferTileByRoleAndRedrawsOnBalanceUpdate() {
        // This user gets the fund transfer tile, and its cached balances fill three wallet labels.
        DashboardActivity home = s.dashboard("9000000001", "pass@123");
        assertEquals("Ravi Kumar", text(home, R.id.userName));
        // Each label keeps a line break before the amount, with two spaces before it for Prepaid
        // and Mpos and one for Utility.
        assertEquals("Prepaid:  \nRs. 5000.00", text(home, R.id.balance));
        assertEquals("Utility: \nRs. 2000.00", text(home, R.id.utility));
        assertEquals("Mpos:  \nRs. 1500.00", text(home, R.id.Mposwallet));
        assertEquals("Fund Transfer", text(home, R.id.label));
        assertEquals(View.VISIBLE, home.findViewById(R.id.fund_tran).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.money_trans).getVisibility());

        // commit writes synchronously, so the new balance is in place before the bus message asks
        // the dashboard to redraw.
        home.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE).edit()
                .putString(ApplicationConstant.INSTANCE.balancePref, "{\"status\":\"1\",\"PrepaidWallet\":\"4321.00\"}").commit();
        GlobalBus.getBus().post(new FragmentActivityMessage("balanceUpdate", ""));
        assertEquals("Prepaid:  \nRs. 4321.00", text(home, R.id.balance));
        // Mpos is missing from the new balance JSON, so it shows 0.0 without the two decimals the
        // cached values had.
        assertEquals("Mpos:  \nRs. 0.0", text(home, R.id.Mposwallet));

        // a closed dashboard stops listening
        ActivityController<DashboardActivity> closed = Robolectric.buildActivity(DashboardActivity.class).setup();
        // Fetched before destroy, so the check below tests the same fragment instance that the
        // closed dashboard created.
        Object fragment = closed.get().getFragmentManager().findFragmentById(R.id.container);
        closed.destroy();
        assertFalse(GlobalBus.getBus().isRegistered(fragment));

        // This is the user that DMRLoginTest calls role 3; its dashboard swaps which transfer tile
        // is shown.
        DashboardActivity role3 = s.dashboard("9000000002", "shop@456");
        assertEquals("Money Transfer", text(role3, R.id.label));
        assertEquals(View.VISIBLE, role3.findViewById(R.id.money_trans).getVisibility());
        assertEquals(View.GONE, role3.findViewById(R.id.fund_tran).getVisibility());
    }

    /** One AEPS flow from the tile: CallAEPS, the library's screens, a capture, the result back. */
    private CallAEPS aeps(DashboardActivity home, String bank, String amount) {
        // A fresh SessionManager makes the getBcId wait below depend on this flow's own CP details
        // fetch, not on one from an earlier run of this method.
        SessionManager.instance = new SessionManager();
        // Cleared so that the next started activity seen is the one this flow starts.
        shadowOf(home).clearNextStartedActivities();
        CallAEPS call = s.open(home, R.id.aeps, CallAEPS.class);
        a.waitForStart(call);
        org.briradex.aepslib.DashboardActivity sdk = a.next(call, org.briradex.aepslib.DashboardActivity.class);
        // getBcId turns non-null once the library dashboard's fetchCpDetails has stored a "001"
        // reply, so the buttons are clicked only after that.
        a.waitFor(() -> SessionManager.getInstance().getBcId() != null);
        // A null amount selects balance inquiry and any other amount selects cash withdrawal; the
        // same choice picks the form class and its submit button below.
        a.click(sdk, amount == null ? R.id.btn_balanceInquiry : R.id.btn_cashWithdrawal);
        MobileVerActivity mobileVer = a.next(sdk, MobileVerActivity.class);
        a.type(mobileVer, R.id.edit_mobile_verify, "9876543210");
        a.click(mobileVer, R.id.btn_proceed);
        a.waitForStart(mobileVer);
        Class<? extends Activity> type = amount == null ? BalanceInquiryActivity.class : CashWithdrawActivity.class;
        Activity form = a.next(mobileVer, type);
        a.fill(form, "234567890123", bank, "Mantra");
        if (amount != null) {
            a.type(form, R.id.edit_amount, amount);
        }
        a.click(form, amount == null ? R.id.btn_balInq : R.id.btn_cashWithdraw);
        a.capture(form);
        // The result is handed back one screen at a time, in the reverse order of the starts
        // above. The library dashboard forwards it because its transaction was started with
        // request code 1.
        a.returnResult(form, sdk, MobileVerActivity.class);
        a.returnResult(sdk, call, org.briradex.aepslib.DashboardActivity.class);
        a.returnResult(call, home, CallAEPS.class);
        return call;
    }

    @Test
    public void theAepsTileStartsCallAepsWithTheLoginAndItsResultsShowTheirDialogs() {
        DashboardActivity home = s.dashboard("9000000001", "pass@123");
        // no cached balance, so no AEPS credentials: the AEPS error, and no CallAEPS
        SharedPreferences prefs = home.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
        // The cached balance is kept here and restored after the check, so the flows below have
        // AEPS credentials again.
        String balance = prefs.getString(ApplicationConstant.INSTANCE.balancePref, null);
        prefs.edit().remove(ApplicationConstant.INSTANCE.balancePref).commit();
        home.findViewById(R.id.aeps).performClick();
        assertEquals(home.getString(R.string.aeps_error), s.dialogMessage());
        assertNull(shadowOf(home).getNextStartedActivity());
        prefs.edit().putString(ApplicationConstant.INSTANCE.balancePref, balance).commit();

        // The intent extras show that CallAEPS receives the user's mobile and the AEPS login. The
        // balance inquiry then returns result code 2 and a balance of 5250.00.
        CallAEPS call = aeps(home, "State", null);
        assertEquals("9000000001", call.getIntent().getStringExtra("UserMobile"));
        assertEquals("AEPS5101", call.getIntent().getStringExtra("AEPSMobile"));
        assertEquals("kirana@5101", call.getIntent().getStringExtra("AEPSPass"));
        assertEquals(2, shadowOf(call).getResultCode());
        assertTrue(s.dialogMessage().contains("Balance :5250.00"));

        // A 600 withdrawal reports its amount with two decimals.
        aeps(home, "State", "600");
        assertTrue(s.dialogMessage().contains("Amount :600.00"));
        // This bank gets the bank's refusal, shown as the last part of the dialog.
        aeps(home, "Punjab", null);
        assertTrue(s.dialogMessage().endsWith("bankmessage :No account for this Aadhaar at the bank"));
    }

    @Test
    public void theAepsHistoryListsTheServersTransactions() {
        DashboardActivity home = s.dashboard("9000000001", "pass@123");
        // Before any flow has run, the history shows a no-transactions dialog.
        s.open(home, R.id.aeps_report, AEPSHistory.class);
        assertEquals("No AEPS transactions found", s.dialogMessage());

        aeps(home, "State", "600");
        AEPSHistory history = s.open(home, R.id.aeps_report, AEPSHistory.class);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the test waits for the adapter first.
        s.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // RecyclerView creates its child views only during layout, so without measure and layout
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("CashWithdrawal", ((TextView) row.findViewById(R.id.mpos_type)).getText().toString());
        assertEquals("Rs 600", ((TextView) row.findViewById(R.id.amount)).getText().toString());
        // The RRN shown must match the one the server recorded for the single transaction.
        assertEquals(s.server.aeps.transactions.get(0).getAsJsonObject().get("RRN").getAsString(),
                ((TextView) row.findViewById(R.id.rrn)).getText().toString());
    }

    @Test
    public void aSettlementMovesTheAmountAndClosesAndAnEmptyAmountIsRefused() {
        DashboardActivity home = s.dashboard("9000000001", "pass@123");
        AEPSSettlement settlement = s.open(home, R.id.aeps_wallet, AEPSSettlement.class);
        // An empty amount is refused on the screen with amount_error.
        settlement.findViewById(R.id.continueRechargeButton).performClick();
        assertEquals(settlement.getString(R.string.amount_error), ((EditText) settlement.findViewById(R.id.amount)).getError().toString());

        ((EditText) settlement.findViewById(R.id.amount)).setText("1600");
        settlement.findViewById(R.id.continueRechargeButton).performClick();
        // 1600 is more than the Mpos balance of 1500.00, so it is refused with a dialog and the
        // screen stays open.
        assertEquals("Insufficient Mpos balance: 1500.00", s.dialogMessage());
        assertFalse(settlement.isFinishing());

        // Selects the utility wallet as the target before the second attempt.
        settlement.findViewById(R.id.utility).performClick();
        ((EditText) settlement.findViewById(R.id.amount)).setText("500");
        settlement.findViewById(R.id.continueRechargeButton).performClick();
        // Success finishes the screen. The 500 moves Mpos from 1500 to 1000 and Utility from 2000
        // to 2500.
        s.waitFor(settlement::isFinishing);
        assertTrue(settlement.isFinishing());
        assertEquals(1000.0, s.server.host.balance(s.server.host.user("9000000001"), "mpos"), 0);
        assertEquals(2500.0, s.server.host.balance(s.server.host.user("9000000001"), "utility"), 0);
        // The host dashboard picks up the new balances asynchronously.
        s.waitFor(() -> text(home, R.id.Mposwallet).endsWith("1000.00"));
        assertEquals("Utility: \nRs. 2500.00", text(home, R.id.utility));
    }

    @Test
    public void changePasswordSendsTheOldAndNewPasswordsAndRefusesAMismatch() {
        DashboardActivity home = s.dashboard("9000000001", "pass@123");
        shadowOf(home).clickMenuItem(R.id.action_change_password);
        // Runs the menu's fragment transaction at once, so the password fields can be found below.
        home.getFragmentManager().executePendingTransactions();
        EditText password = home.findViewById(R.id.password);
        password.setText("pass@123");
        ((EditText) home.findViewById(R.id.new_password)).setText("new@123");
        ((EditText) home.findViewById(R.id.con_password)).setText("new@321");
        // new@123 against new@321 is refused on the confirm field.
        home.findViewById(R.id.btnPaymentSubmit).performClick();
        assertEquals("Please enter same confirm password!!", ((EditText) home.findViewById(R.id.con_password)).getError().toString());

        ((EditText) home.findViewById(R.id.con_password)).setText("new@123");
        password.setText("pass@999");
        home.findViewById(R.id.btnPaymentSubmit).performClick();
        // With matching new passwords, a wrong old password gets its own dialog message.
        assertEquals("Old password is wrong", s.dialogMessage());

        password.setText("pass@123");
        home.findViewById(R.id.btnPaymentSubmit).performClick();
        assertEquals("Password changed successfully", s.dialogMessage());
        // On success the new password is stored both on the server and in the login preferences.
        assertEquals("new@123", s.server.host.user("9000000001").get("password").getAsString());
        assertEquals("new@123", home.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE)
                .getString(ApplicationConstant.INSTANCE.UPassword, null));
    }

    @Test
    public void thePaymentRequestTileShowsItsScreen() {
        DashboardActivity home = s.dashboard("9000000001", "pass@123");
        com.melvevia.paykat.PaymentRequest.PaymentRequest request = s.open(home, R.id.payment_request, com.melvevia.paykat.PaymentRequest.PaymentRequest.class);
        // The screen places a PaymentRequestFragment in android.R.id.content.
        assertTrue(request.getFragmentManager().findFragmentById(android.R.id.content) instanceof PaymentRequestFragment);
    }
}
