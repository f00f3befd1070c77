/*
 * Sets the action bar title and puts PaymentRequestFragment straight into the window's content
 * view, with no layout of its own.
 */
package com.melvevia.paykat.PaymentRequest;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melvevia.paykat.Dashboard.ui.PaymentRequestFragment;

/**
 * The dashboard's payment request tile: shows PaymentRequestFragment.
 */
public class PaymentRequest extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Payment Request");
        // Skipped after recreation, because the fragment manager restores the fragment it already
        // holds.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new PaymentRequestFragment()).commit();
        }
    }
}
