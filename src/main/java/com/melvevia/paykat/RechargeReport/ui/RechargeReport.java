package com.melvevia.paykat.RechargeReport.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The recharge report (extras "response": "all" or "specific", and "from").
 */
public class RechargeReport extends AppCompatActivity {
    String response, from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        response = getIntent().getStringExtra("response");
        from = getIntent().getStringExtra("from");
        // issue 6: LastRechargeStatus with the login, rows shown
    }
}
