/*
 * Runs three lookups in order on one DMRLogin screen, so each step also checks what the previous
 * one left behind.
 */
package com.melvevia.paykat.DMR.ui;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melvevia.paykat.Dashboard.ui.DashboardActivity;
import com.melvevia.paykat.HostScreens;
import com.melvevia.paykat.R;
import com.melvevia.paykat.ReportSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** DMRLogin as the Money Transfer tile (role 3) opens it, against the stand-in's senders. */
@RunWith(RobolectricTestRunner.class)
public class DMRLoginTest {

    @Rule
    public final HostScreens s = new HostScreens();

    @Test
    public void aKnownSenderShowsItsNameAndLimitsAnUnknownOneTheServersMessage() {
        DashboardActivity dashboard = s.dashboard("9000000002", "shop@456");
        DMRLogin dmr = s.open(dashboard, R.id.money_trans, DMRLogin.class);
        EditText mobile = dmr.findViewById(R.id.senderMobile);
        TextView name = dmr.findViewById(R.id.senderName);

        // Five digits are refused on the screen with mobile_error, checked right after the click
        // with no wait.
        mobile.setText("98123");
        dmr.findViewById(R.id.getSender).performClick();
        assertEquals(dmr.getString(R.string.mobile_error), mobile.getError().toString());

        mobile.setText("9812345678");
        dmr.findViewById(R.id.getSender).performClick();
        // The lookup answers asynchronously, so the test waits until the name is filled.
        s.waitFor(() -> name.length() > 0);
        assertEquals("Suresh Yadav", name.getText().toString());
        ListView limits = dmr.findViewById(R.id.senderLimits);
        assertEquals(2, limits.getAdapter().getCount());
        // The first limit row reads used 5000.00 and remaining 20000.00, a monthly total of
        // 25000.00.
        assertEquals("Monthly limit: used Rs. 5000.00, remaining Rs. 20000.00", limits.getAdapter().getItem(0));

        mobile.setText("9811111111");
        dmr.findViewById(R.id.getSender).performClick();
        // The unknown sender also clears the name and removes the limits adapter, so nothing from
        // 9812345678 stays on screen.
        assertEquals("Sender not found, please register the sender", s.dialogMessage());
        assertEquals("", name.getText().toString());
        assertEquals(null, limits.getAdapter());
    }
}
