package com.melvevia.paykat.Recharge.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Operators of one category (extra "from": Electricity, DTH or Landline); a tap recharges through UtilMethods.rechargeParams.
 */
public class OperatorListScreen extends AppCompatActivity {
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        // issue 5: the category's operators kept at login, number and amount, rechargeParams
    }
}
