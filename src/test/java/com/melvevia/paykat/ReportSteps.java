package com.melvevia.paykat;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.ListAdapter;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Steps of the reports' tests beside HostScreens. */
public class ReportSteps {

    /** Taps the dashboard's tile and returns the rows of the list dialog its call shows. */
    public static List<String> rows(HostScreens s, Activity dashboard, int tile) {
        // Taken before the tap so the wait below skips a dialog left over from an earlier step.
        final Object before = ShadowDialog.getLatestDialog();
        final AlertDialog[] shown = {null};
        dashboard.findViewById(tile).performClick();
        // The assignment in the condition keeps the new dialog and is always true once it is an
        // AlertDialog.
        s.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && (shown[0] = (AlertDialog) ShadowDialog.getLatestDialog()) != null);
        ListAdapter adapter = shown[0].getListView().getAdapter();
        List<String> rows = new ArrayList<>();
        // A dialog without an adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }
}
