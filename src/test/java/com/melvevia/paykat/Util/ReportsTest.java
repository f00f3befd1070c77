/*
 * Drives a logged-in user's dashboard through its fund transfer, ledger, received, dispute and
 * commission tiles, and checks the rows or message each tile's dialog shows. The HostScreens field
 * is a JUnit rule, and setUp opens a dashboard with it before every test. transfer() chains the
 * user list, the amount dialog and its positive button, and returns the message shown. prepaid()
 * reads balances through s.server.host rather than from any view, so the test can compare what the
 * screen says with what the other side holds.
 */
package com.melvevia.paykat.Util;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.melvevia.paykat.Dashboard.ui.DashboardActivity;
import com.melvevia.paykat.HostScreens;
import com.melvevia.paykat.R;
import com.melvevia.paykat.ReportSteps;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dashboard's list reports and the fund transfer, through its tiles, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Rule
    public final HostScreens s = new HostScreens();

    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        dashboard = s.dashboard("9000000001", "pass@123");
    }

    /** From the user list, the first user, the amount and wallet typed, Transfer tapped: the answer shown. */
    private String transfer(String amount, int wallet) {
        // The fund transfer tile must list exactly one user; a login with more users would fail
        // here before any transfer.
        List<String> users = ReportSteps.rows(s, dashboard, R.id.fund_tran);
        assertEquals(1, users.size());
        // Only the prefix is compared because the prepaid figure after "Rs. " changes from one
        // call to the next.
        assertTrue(users.get(0), users.get(0).startsWith("Meena Sharma (9000000002)\nPrepaid: Rs. "));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The item click replaces the list dialog, so the latest dialog is fetched again to reach
        // the amount field and the buttons.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.amount)).setText(amount);
        // wallet is a view id inside the amount dialog, R.id.prepaid or R.id.utility, and it picks
        // the wallet to debit.
        ask.findViewById(wallet).performClick();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return s.dialogMessage();
    }

    private double prepaid(String mobile) {
        return s.server.host.balance(s.server.host.user(mobile), "prepaid");
    }

    @Test
    public void aFundTransferMovesTheAmountToTheChosenUserAndTheLedgerShowsTheDebit() {
        // Worked numbers: the sender had 5000 (4700 + 300) and the receiver 1000 (1300 - 300), and
        // both prepaid balances change by exactly 300.
        assertEquals("Rs. 300.00 transferred to Meena Sharma", transfer("300", R.id.prepaid));
        assertEquals(4700, prepaid("9000000001"), 0.001);
        assertEquals(1300, prepaid("9000000002"), 0.001);
        TextView balance = dashboard.findViewById(R.id.balance);
        // The balance label updates after the call returns, so the test waits for the new figure
        // before asserting it.
        s.waitFor(() -> balance.getText().toString().contains("4700.00"));
        assertTrue(balance.getText().toString().contains("4700.00"));

        // 2500 is more than the 2000.00 in the utility wallet, and the refusal quotes that
        // balance.
        assertEquals("Insufficient balance: 2000.00", transfer("2500", R.id.utility));
        // The receiver's utility balance stays at 500, so the refused transfer moved nothing.
        assertEquals(500, s.server.host.balance(s.server.host.user("9000000002"), "utility"), 0.001);

        // The ledger has one row: the 300 debit. The refused 2500 adds no entry.
        List<String> ledger = ReportSteps.rows(s, dashboard, R.id.ledger);
        assertEquals(1, ledger.size());
        assertTrue(ledger.get(0), ledger.get(0).endsWith("\nFund transfer to 9000000002\nRs. -300.00    Balance: Rs. 4700.00"));
        String received = ReportSteps.rows(s, s.dashboard("9000000002", "shop@456"), R.id.fund_rec_report).get(0);
        assertTrue(received, received.startsWith("From 9000000001    Rs. 300.00 (prepaid)\n"));
    }

    @Test
    public void theOtherReportsListTheLoginsRowsOrShowTheServersMessage() {
        List<String> disputes = ReportSteps.rows(s, dashboard, R.id.dispute);
        assertEquals(1, disputes.size());
        assertTrue(disputes.get(0), disputes.get(0).startsWith("9876500011    Rs. 149.00\nOpen: Recharge not received\nRC5001"));
        assertEquals("Airtel:    2.50 %", ReportSteps.rows(s, dashboard, R.id.commission).get(0));

        // rows() cannot be used here because it reads a list view, and a login with no receipts
        // gets a message dialog instead.
        dashboard.findViewById(R.id.fund_rec_report).performClick();
        assertEquals("No fund received", s.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).dismiss();
        // After failNext on DisputeReport, the dispute tile is expected to show the app's own
        // server_error string rather than any text from the server.
        s.server.failNext("DisputeReport", 500);
        dashboard.findViewById(R.id.dispute).performClick();
        assertEquals(dashboard.getString(R.string.server_error), s.dialogMessage());
    }
}
