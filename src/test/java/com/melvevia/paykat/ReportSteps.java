package com.melvevia.paykat;

import android.app.Dialog;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Steps of the reports' tests beside HostScreens. */
public class ReportSteps {

    /**
     * The message of the latest dialog once one with a message shows, read as it is found (the
     * waiting's last idle may show yet another dialog, such as the next loader).
     */
    public static String message(HostScreens s) {
        final String[] text = {null};
        s.waitFor(() -> (text[0] = shown()) != null);
        return text[0];
    }

    private static String shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null || message.length() == 0 ? null : message.getText().toString();
    }
}
