/*
 * Checks the recharge report against recharges made through the Mobile tile in the same test. Two
 * recharges are made, and then the all-recharges, specific-number and ledger tiles are opened from
 * the same dashboard. Their rows are compared with the transaction ids the StubServer recorded.
 * Report rows are read by laying out the RecyclerView and joining each row's four text fields.
 */
package com.melvevia.paykat.RechargeReport.ui;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.melvevia.paykat.Dashboard.ui.DashboardActivity;
import com.melvevia.paykat.HostScreens;
import com.melvevia.paykat.R;
import com.melvevia.paykat.Recharge.ui.MobileRecharge;
import com.melvevia.paykat.ReportSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recharge report as the dashboard's two tiles open it, after recharges through the Mobile tile. */
@RunWith(RobolectricTestRunner.class)
public class RechargeReportTest {

    @Rule
    public final HostScreens s = new HostScreens();

    /** A recharge through the Mobile tile's screen, confirmed; the answer shown. */
    private String recharge(DashboardActivity dashboard, String number, String amount) {
        // Each call opens a new MobileRecharge from the dashboard. The number goes in as its first
        // four digits and then the rest, so the series lookup fills the operator before the
        // recharge is confirmed.
        MobileRecharge screen = s.open(dashboard, R.id.mobile, MobileRecharge.class);
        ((EditText) screen.findViewById(R.id.number)).setText(number.substring(0, 4));
        ((EditText) screen.findViewById(R.id.number)).append(number.substring(4));
        ((EditText) screen.findViewById(R.id.amount)).setText(amount);
        screen.findViewById(R.id.bt_recharge).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return s.dialogMessage();
    }

    /** The transaction id the stand-in kept for the recharge of that number. */
    private String id(String number) {
        // Returns the first recorded recharge with that number, or null if none matches, in which
        // case the expected row would end in null.
        for (JsonElement r : s.server.host.recharges) {
            if (r.getAsJsonObject().get("number").getAsString().equals(number)) {
                return r.getAsJsonObject().get("transactionId").getAsString();
            }
        }
        return null;
    }

    /** The report's rows once they show: number, operator, amount and transaction id. */
    private List<String> rows(RechargeReport report) {
        RecyclerView list = report.findViewById(R.id.recycler_view);
        s.waitFor(() -> list.getAdapter() != null);
        // RecyclerView creates row views only during layout, so without this measure and layout
        // getChildCount would be 0. Only rows that fit 1080 by 1920 pixels are read, which is
        // enough for the rows here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.number) + " " + text(row, R.id.operator) + " " + text(row, R.id.amount) + " " + text(row, R.id.transaction_id));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theReportListsTheRechargesAllOrOneNumbersAndTheLedgerTheirDebits() {
        DashboardActivity dashboard = s.dashboard("9000000001", "pass@123");
        assertTrue(recharge(dashboard, "9876543210", "199").contains("successful"));
        assertTrue(recharge(dashboard, "9988776655", "249").contains("successful"));

        // Rows come newest first, so the 249 Jio recharge, made second, is row 0.
        List<String> all = rows(s.open(dashboard, R.id.Recharge_report, RechargeReport.class));
        assertEquals(2, all.size());
        assertEquals("9988776655 Jio Rs 249.00 " + id("9988776655"), all.get(0));
        assertEquals("9876543210 Airtel Rs 199.00 " + id("9876543210"), all.get(1));

        RechargeReport specific = s.open(dashboard, R.id.specific_report, RechargeReport.class);
        // The specific report first asks for a mobile number in an AlertDialog, and it loads only
        // after the positive button is tapped.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.mobileNumber)).setText("9876543210");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        List<String> one = rows(specific);
        assertEquals(1, one.size());
        assertEquals("9876543210 Airtel Rs 199.00 " + id("9876543210"), one.get(0));

        s.open(dashboard, R.id.specific_report, RechargeReport.class);
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.mobileNumber)).setText("9000011111");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A number with no recharges shows "No recharge found" instead of rows.
        assertEquals("No recharge found", s.dialogMessage());

        List<String> ledger = ReportSteps.rows(s, dashboard, R.id.ledger);
        assertEquals(2, ledger.size());
        // Row 1 ends with the Jio debit of 249.00 and the balance after it, 4552.00. That balance
        // is 5000 less both recharges: 5000 − 199 − 249.
        assertTrue(ledger.get(1), ledger.get(1).endsWith("\nRecharge Jio 9988776655\nRs. -249.00    Balance: Rs. 4552.00"));
    }
}
