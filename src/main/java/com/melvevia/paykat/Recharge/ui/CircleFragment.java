package com.melvevia.paykat.Recharge.ui;

import android.support.v4.app.DialogFragment;

/**
 * Picker of the circles; a tap calls MobileRecharge.CircleClick(name, id, the current operator ref).
 * It closes on FragmentActivityMessage ("ok", "setValue").
 */
public class CircleFragment extends DialogFragment {
    // issue 5: the list and its click
}
