/*
 * Runs a two-step hand-off. onCreate passes the mobile number and credentials from its launching
 * intent to UtilMethods.GetBC_Detail, whose callback either calls StartAEPS to open the library's
 * DashboardActivity or shows an error dialog. The library's result comes back to onActivityResult,
 * which forwards four string extras to this activity's caller with result code 2 and finishes.
 * When the lookup fails and the dialog is dismissed, Finish reports result code 3 instead.
 */
package com.seldeto.aeps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.briradex.aepslib.DashboardActivity;

public class CallAEPS extends AppCompatActivity {

    private static final int INTENT_CODE = 0;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_aeps);

        getSupportActionBar().hide();
        // The launching intent must carry extras, since getExtras returns null without them.
        String userMobile = getIntent().getExtras().getString("UserMobile");
        String AEPSMobile = getIntent().getExtras().getString("AEPSMobile");
        String AEPSPass = getIntent().getExtras().getString("AEPSPass");

        UtilMethods.INSTANCE.GetBC_Detail(this, userMobile, AEPSMobile, AEPSPass);
    }

    public void StartAEPS(String saltKey,String secretKey,String BcId, String UserId, String bcEmailId, String Phone1, String cpid) {
        try {

            Intent intent = new Intent(CallAEPS.this, DashboardActivity.class);
            intent.putExtra("saltKey", saltKey);
            intent.putExtra("secretKey", secretKey);
            intent.putExtra("BcId", BcId);
            intent.putExtra("UserId", UserId);
            intent.putExtra("bcEmailId", bcEmailId);
            intent.putExtra("Phone1", Phone1);
            intent.putExtra("cpid", cpid);
            // Request code 0 is what onActivityResult checks to recognise this launch.
            startActivityForResult(intent, INTENT_CODE);

        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == INTENT_CODE) {
            Intent clickIntent = new Intent();
            clickIntent.putExtra("TransactionType", data.getStringExtra("TransactionType"));
            clickIntent.putExtra("Response", data.getStringExtra("Response"));
            clickIntent.putExtra("StatusCode", data.getStringExtra("StatusCode"));
            clickIntent.putExtra("Message", data.getStringExtra("Message"));
            // Result code 2 tells the caller the library ran; its status fields are copied through
            // unchanged.
            setResult(2, clickIntent);
            finish();
        }
    }

    public void Finish() {
        Intent clickIntent = new Intent();
        clickIntent.putExtra("StatusCode", "00");
        clickIntent.putExtra("Message", getResources().getString(R.string.aeps_error));
        // Result code 3, with status 00 and the aeps_error text, marks that the library was never
        // started.
        setResult(3, clickIntent);

        finish();
    }
}
