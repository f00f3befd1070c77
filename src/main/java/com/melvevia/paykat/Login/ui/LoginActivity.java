/*
 * Checks the mobile and password locally, then hands them to UtilMethods.secureLogin with a loader
 * the user cannot dismiss. Nothing here reads the login reply. The activity waits on the bus for a
 * FragmentActivityMessage "balanceUpdate", then starts DashboardActivity and finishes, so Back
 * does not lead to the login form. The subscription runs from onStart until onDestroy.
 */
package com.melvevia.paykat.Login.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melvevia.paykat.Dashboard.ui.DashboardActivity;
import com.melvevia.paykat.R;
import com.melvevia.paykat.Util.CustomLoader;
import com.melvevia.paykat.Util.FragmentActivityMessage;
import com.melvevia.paykat.Util.GlobalBus;
import com.melvevia.paykat.Util.UtilMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The app's start: asks for the phone state (the AEPS bridge reads the device id), logs in with
 * mobile and password; once the login, operators, number series and
 * balance are kept, the balance's "balanceUpdate" opens the dashboard.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    EditText mobile, password;
    Button btLogin;
    CustomLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        mobile = (EditText) findViewById(R.id.mobile);
        password = (EditText) findViewById(R.id.password);
        btLogin = (Button) findViewById(R.id.bt_login);
        btLogin.setOnClickListener(this);
        // The request uses code 1. No result handler is shown here, and onClick does not check the
        // grant, so login goes ahead whatever the user answers.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
    }

    @Override
    public void onClick(View v) {
        // The form is validated only for the login button, and the request is sent only when
        // validateForm finds zero errors.
        if (v == btLogin && validateForm() == 0) {
            if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
                loader.show();
                // The loader cannot be cancelled, so neither Back nor a touch outside hides it
                // while login runs.
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                UtilMethods.INSTANCE.secureLogin(this, mobile.getText().toString().trim(), password.getText().toString().trim(), loader);
            } else {
                UtilMethods.INSTANCE.NetworkError(this, getResources().getString(R.string.network_error_title), getResources().getString(R.string.network_error_message));
            }
        }
    }

    /**
     * Counts the invalid fields; zero means the form may be sent. Both fields are always checked,
     * so both errors show together. Focus ends on password when both fail, since it is requested
     * last. For example, mobile "12345" with an empty password returns 2.
     */
    private int validateForm() {
        int flag = 0;
        // Only the trimmed length is checked here. Letters of the right length pass this check.
        if (mobile.getText().toString().trim().length() != 10) {
            mobile.setError(getResources().getString(R.string.mobile_error));
            mobile.requestFocus();
            flag++;
        }
        if (password.getText().toString().trim().length() == 0) {
            password.setError(getResources().getString(R.string.password_error));
            password.requestFocus();
            flag++;
        }
        return flag;
    }

    @Subscribe
    public void onFragmentActivityMessage(FragmentActivityMessage message) {
        // Other messages are ignored. The dashboard opens only after the balance step posts.
        if (message.getMessage().equalsIgnoreCase("balanceUpdate")) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
    }
}
