/*
 * Compares the typed PIN with the one kept under PinPasscode in the login preferences. It returns
 * the outcome to the caller as result code 3 with the boolean extra "flag", then finishes.
 */
package com.melvevia.paykat.Recharge.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melvevia.paykat.R;
import com.melvevia.paykat.Util.ApplicationConstant;

/**
 * Asks for the PIN kept at login; returns result code 3 with the boolean extra "flag" (true when
 * the PIN matches), which MobileRecharge reads before it recharges.
 */
public class PinPasswordMatcher extends AppCompatActivity implements View.OnClickListener {

    EditText pin;
    Button bt_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_password);
        getSupportActionBar().setTitle("Enter PIN");
        pin = (EditText) findViewById(R.id.pin);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == bt_submit) {
            SharedPreferences myPreferences = getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, MODE_PRIVATE);
            // This reads the login preferences file, not the one holding the operator list.
            String kept = myPreferences.getString(ApplicationConstant.INSTANCE.PinPasscode, "");
            Intent intent = new Intent();
            // Only the typed text is trimmed before an exact, case-sensitive comparison. For
            // example, " 1234 " typed matches a kept "1234".
            intent.putExtra("flag", pin.getText().toString().trim().equals(kept));
            // Code 3 is returned for a wrong PIN too. The caller must read "flag", not the result
            // code, to learn whether the PIN matched.
            setResult(3, intent);
            finish();
        }
    }
}
