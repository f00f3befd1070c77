/*
 * Screen for submitting an AEPS settlement amount to one of two wallets chosen with radio buttons.
 * The continue button runs validateForm and, when the device is online, shows a loader and passes
 * the trimmed amount and the wallet code to UtilMethods.TransferMposWallet. The activity listens
 * on the shared bus from onStart to onDestroy, and a "refreshvalue" message closes it through
 * onBackPressed.
 */
package com.melvevia.paykat.Dashboard.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.melvevia.paykat.R;
import com.melvevia.paykat.Util.ActivityActivityMessage;
import com.melvevia.paykat.Util.CustomLoader;
import com.melvevia.paykat.Util.GlobalBus;
import com.melvevia.paykat.Util.UtilMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AEPSSettlement extends AppCompatActivity implements View.OnClickListener {
    TextInputLayout remarkLayout;
    CustomLoader mProgressDialog;
    TextInputLayout mobileNumberLayout, amountLayout;
    EditText mobileNumber, amount;
    AppCompatButton continueRechargeButton;
    RadioButton prepaid, utility;
    /**
     * Wallet code sent with the transfer. It starts at "1", matching the radio button named
     * prepaid, and becomes "2" when the one named utility is tapped.
     */
    String wallet = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallettowallet);

        // The toolbar back arrow behaves like the system back key.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("AEPS Settlement");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        {

            mProgressDialog = new CustomLoader(this);
            amountLayout = (TextInputLayout) findViewById(R.id.amountLayout);
            mobileNumberLayout = (TextInputLayout) findViewById(R.id.mobileNumberLayout);
            // The shared layout includes a mobile number field that this screen hides, so only the
            // amount is collected.
            mobileNumberLayout.setVisibility(View.GONE);
            remarkLayout = (TextInputLayout) findViewById(R.id.remarkLayout);
            amount = (EditText) findViewById(R.id.amount);
            mobileNumber = (EditText) findViewById(R.id.mobileNumber);
            prepaid = (RadioButton) findViewById(R.id.prepaid);
            utility = (RadioButton) findViewById(R.id.utility);
            prepaid.setOnClickListener(this);
            utility.setOnClickListener(this);
            continueRechargeButton = (AppCompatButton) findViewById(R.id.continueRechargeButton);
            continueRechargeButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        // The request is sent only when validateForm reports zero problems and the network is
        // reachable. Otherwise a network error is shown, or the field error stays on the amount.
        if (v == continueRechargeButton) {
            if (validateForm() == 0) {
                if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
                    mProgressDialog.show();
                    UtilMethods.INSTANCE.TransferMposWallet(this, amount.getText().toString().trim(), wallet, mProgressDialog);
                }else{
                    UtilMethods.INSTANCE.Error(this, getResources().getString(R.string.network_error_message));

                }
            }
        }
        if (v == prepaid) {
            // The two radio buttons are kept mutually exclusive by hand. The wallet code is
            // updated in the same step, so the next submit uses it.
            prepaid.setChecked(true);
            utility.setChecked(false);
            wallet = "1";
        }
        if (v == utility) {
            prepaid.setChecked(false);
            utility.setChecked(true);
            wallet = "2";

        }

    }

    /**
     * Returns the number of failed checks, where 0 means the form can be sent. A blank or
     * whitespace-only amount such as "  " counts as one failure and moves focus to the field. Only
     * emptiness is checked, not whether the amount is a valid number.
     */
    public int validateForm() {
        int flag = 0;
        if (amount.getText() == null || amount.getText().toString().trim().length() <= 0) {
            amount.setError(getResources().getString(R.string.amount_error));
            amount.requestFocus();
            flag++;
        } else {
            amountLayout.setErrorEnabled(false);
        }
        return flag;
    }


    public void finishClass() {
        finish();
    }

    @Subscribe
    public void onActivityActivityMessage(ActivityActivityMessage activityFragmentMessage) {
        // The match ignores case; any other message is ignored.
        if (activityFragmentMessage.getMessage().equalsIgnoreCase("refreshvalue")) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

}
