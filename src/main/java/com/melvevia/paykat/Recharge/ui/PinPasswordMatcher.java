package com.melvevia.paykat.Recharge.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks for the PIN kept at login; returns result code 3 with the boolean extra "flag".
 */
public class PinPasswordMatcher extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // issue 5: the PIN form, setResult(3, intent with "flag"), finish
    }
}
