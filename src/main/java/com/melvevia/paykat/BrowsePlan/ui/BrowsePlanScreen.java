package com.melvevia.paykat.BrowsePlan.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Plans of an operator and circle (extras OpRefOp, OpRefCircle, Type); a tap posts "planSelected" with the amount in "from" and closes.
 */
public class BrowsePlanScreen extends AppCompatActivity {
    String opRefOp, opRefCircle, type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        opRefOp = getIntent().getStringExtra("OpRefOp");
        opRefCircle = getIntent().getStringExtra("OpRefCircle");
        type = getIntent().getStringExtra("Type");
        // issue 5: RechargePlans for opRefOp and opRefCircle, the plans listed
    }
}
