package com.melvevia.paykat.Recharge.ui;

import com.melvevia.paykat.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picker of the circles (string arrays circle_names and circle_ids); a tap calls
 * MobileRecharge.CircleClick(name, id, the current operator ref).
 */
public class CircleFragment extends ListPickerFragment {

    String[] circleNames;
    String[] circleIds;

    @Override
    String title() {
        return "Select Circle";
    }

    @Override
    ArrayList<String> names() {
        // Entries are matched by index, so circle_names and circle_ids must keep the same order
        // and length.
        circleNames = getResources().getStringArray(R.array.circle_names);
        circleIds = getResources().getStringArray(R.array.circle_ids);
        return new ArrayList<>(Arrays.asList(circleNames));
    }

    @Override
    void picked(MobileRecharge mobileRecharge, int position) {
        mobileRecharge.CircleClick(circleNames[position], circleIds[position], mobileRecharge.part2);
    }
}
