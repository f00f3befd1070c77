/*
 * Drives the login screen through HostScreens against the StubServer, which each new HostScreens
 * starts for its test and stops after it. The successful login is followed into the dashboard.
 * There the test reads the two preference files the login fills: the user's details in one, and
 * balance and operator list in the other. It then logs out through the menu. The refused login
 * stays on the login screen and shows the server's message in a dialog.
 */
package com.melvevia.paykat.Login.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvevia.paykat.Dashboard.ui.DashboardActivity;
import com.melvevia.paykat.HostScreens;
import com.melvevia.paykat.R;
import com.melvevia.paykat.Util.ApplicationConstant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the login screen, the preferences it keeps, and the logout back to it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final HostScreens s = new HostScreens();

    @Test
    public void theRightPasswordKeepsTheLoginAndOpensTheDashboardAndLogoutReturns() {
        DashboardActivity dashboard = s.dashboard("9000000002", "shop@456");
        SharedPreferences login = dashboard.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE);
        assertEquals("Meena Sharma", login.getString(ApplicationConstant.INSTANCE.UName, null));
        assertEquals("9000000002", login.getString(ApplicationConstant.INSTANCE.UMobile, null));
        assertEquals("3", login.getString(ApplicationConstant.INSTANCE.URoleId, null));
        assertTrue(login.getBoolean(ApplicationConstant.INSTANCE.PinPasscodeFlag, false));
        SharedPreferences prefs = dashboard.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
        assertTrue(prefs.getString(ApplicationConstant.INSTANCE.balancePref, "").contains("\"Mposwallet\":\"800.00\""));
        assertTrue(prefs.getString(ApplicationConstant.INSTANCE.operatorListPref, "").contains("Tata Play"));

        // Logout must finish the dashboard, start the login screen and clear both preference
        // files. The handles read earlier are checked again, so a removed key shows as absent.
        shadowOf(dashboard).clickMenuItem(R.id.action_logout);
        assertTrue(dashboard.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertFalse(login.contains(ApplicationConstant.INSTANCE.UMobile));
        assertFalse(prefs.contains(ApplicationConstant.INSTANCE.balancePref));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = s.login("9000000001", "pass@999");
        // dialogMessage waits until a shown dialog has a non-empty message, so the refused
        // request's answer is read only once it arrives.
        assertEquals("Invalid mobile number or password", s.dialogMessage());
        assertFalse(login.isFinishing());
        // A refused login keeps no user's mobile in the login preferences.
        assertFalse(login.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE)
                .contains(ApplicationConstant.INSTANCE.UMobile));
    }
}
