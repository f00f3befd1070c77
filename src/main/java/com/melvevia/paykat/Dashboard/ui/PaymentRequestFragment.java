/*
 * Inflates the payment request layout and returns it as the fragment's view. attachToRoot is false
 * because the fragment manager adds the view itself.
 */
package com.melvevia.paykat.Dashboard.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvevia.paykat.R;

public class PaymentRequestFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_payment_request, container, false);

        return view;
    }
}
