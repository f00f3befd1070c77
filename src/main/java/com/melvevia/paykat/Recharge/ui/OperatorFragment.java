package com.melvevia.paykat.Recharge.ui;

import android.support.v4.app.DialogFragment;

/**
 * Picker of the prepaid operators kept at login; a tap calls MobileRecharge.ItemClick(name, id, R-offer code).
 * It closes on FragmentActivityMessage ("ok", "setValue").
 */
public class OperatorFragment extends DialogFragment {
    // issue 5: the list and its click
}
