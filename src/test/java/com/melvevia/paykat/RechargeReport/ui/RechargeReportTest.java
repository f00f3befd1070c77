package com.melvevia.paykat.RechargeReport.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvevia.paykat.Dashboard.ui.DashboardActivity;
import com.melvevia.paykat.HostScreens;
import com.melvevia.paykat.R;
import com.melvevia.paykat.ReportSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The recharge report as the dashboard's two tiles open it, against the stand-in's recharges. */
@RunWith(RobolectricTestRunner.class)
public class RechargeReportTest {

    private HostScreens s;

    @Before
    public void setUp() throws Exception {
        s = new HostScreens();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** A recharge as the stand-in's Recharge path keeps it. */
    private void recharge(String number, String operator, double amount, String status, String id) {
        JsonObject r = new JsonObject();
        r.addProperty("mobile", "9000000001");
        r.addProperty("number", number);
        r.addProperty("operator", operator);
        r.addProperty("amount", amount);
        r.addProperty("status", status);
        r.addProperty("date", "2026-12-10T09:30:00");
        r.addProperty("transactionId", id);
        s.server.host.recharges.add(r);
    }

    /** The report's rows once they show: number, operator, amount and transaction id. */
    private List<String> rows(RechargeReport report) {
        RecyclerView list = report.findViewById(R.id.recycler_view);
        s.waitFor(() -> list.getAdapter() != null);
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
    public void theReportListsTheRechargesAllOrOneNumbers() {
        recharge("9876543210", "Airtel", 199, "SUCCESS", "RC7001");
        recharge("9988776655", "Jio", 239, "PENDING", "RC7002");
        DashboardActivity dashboard = s.dashboard("9000000001", "pass@123");

        dashboard.findViewById(R.id.Recharge_report).performClick();
        List<String> all = rows(s.next(dashboard, RechargeReport.class));
        assertEquals(2, all.size());
        assertEquals("9988776655 Jio Rs 239.00 RC7002", all.get(0));
        assertEquals("9876543210 Airtel Rs 199.00 RC7001", all.get(1));

        dashboard.findViewById(R.id.specific_report).performClick();
        RechargeReport specific = s.next(dashboard, RechargeReport.class);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.mobileNumber)).setText("9876543210");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        List<String> one = rows(specific);
        assertEquals(1, one.size());
        assertEquals("9876543210 Airtel Rs 199.00 RC7001", one.get(0));

        dashboard.findViewById(R.id.specific_report).performClick();
        s.next(dashboard, RechargeReport.class);
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.mobileNumber)).setText("9000011111");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("No recharge found", ReportSteps.message(s));
    }
}
