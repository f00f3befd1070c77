/*
 * Asks for a 10-digit mobile number, looks the customer up on the server, and routes by the first
 * reply's status code. "001" goes to the transaction screen named by the TransactionType extra,
 * with biometric device option strings attached. "002" goes to CustomerRegisterActivity, and any
 * other code shows a snackbar. Typing runs updateProceedState, which gates the proceed button that
 * calls verifyMobile. Back and the cross view open an exit dialog that, on yes, ends the flow with
 * RESULT_CANCELED plus cancel code and message extras. onStart empties the field each time the
 * screen becomes visible.
 */
package org.briradex.aepslib.Aeps;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import maha.AppConstants;
import maha.CustomerDetailsRequest;
import maha.CustomerDetailsResponse;
import maha.RetrofitClient;
import maha.SessionManager;
import maha.UiUtils;

import org.briradex.aepslib.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileVerActivity extends AppCompatActivity {


    private EditText mobileEditText;
    private Button proceedButton;
    private RelativeLayout parentLayout;
    private View crossView;
    private ImageView logoView;
    /**
     * The field initialiser runs during construction, so context is this activity instance.
     * Anonymous listeners use it where they need a Context.
     */
    private Context context = this;

    private void initViews() {
        parentLayout = findViewById(R.id.parentLayout);
        mobileEditText = (EditText) findViewById(R.id.edit_mobile_verify);
        proceedButton = (Button) findViewById(R.id.btn_proceed);
        crossView = findViewById(R.id.cross);
        mobileEditText.requestFocus();
        logoView = findViewById(R.id.logo_appHeader);
        // Glide loads the session's logo URL asynchronously into the header, showing the bundled
        // logo drawable while the load is pending.
        Glide.with(context).load(SessionManager.getInstance().getAndroidLogoUrl())
                .apply(new RequestOptions().placeholder(R.drawable.aeps_logo)).into(logoView);
    }



    private void handleBack() {
        showExitDialog();
    }

    /**
     * Unlike CustomerRegisterActivity, the length here is untrimmed. For example, "98765 4321" is
     * 10 characters and enables the button. Reaching 10 characters also hides the keyboard.
     */
    private void updateProceedState() {
        boolean validMobileLength = mobileEditText.getText().toString().length() == 10;

        if (validMobileLength) {
            new UiUtils().hideKeyboard(mobileEditText, this);
            proceedButton.setClickable(true);
            proceedButton.setBackgroundColor(getResources().getColor(R.color.blue));
        } else {
            proceedButton.setClickable(false);
            proceedButton.setBackgroundColor(getResources().getColor(R.color.bitGreen));
        }
    }

    private void verifyMobile() {

        final Dialog progressDialog = new UiUtils().showProgressDialog(this);

        CustomerDetailsRequest request = new CustomerDetailsRequest();
        request.setBcId(SessionManager.getInstance().getBcId());
        // The trimmed value is what the server sees. Because the button check uses the untrimmed
        // length, the number sent can be shorter than 10 characters.
        request.setCustNo(mobileEditText.getText().toString().trim());
        request.setSaltKey(SessionManager.getInstance().getSaltKey());
        request.setSecretKey(SessionManager.getInstance().getSecretKey());

        String baseUrl = "https://uat.paygate.example/AEPS/";
        Call<ArrayList<CustomerDetailsResponse>> call = RetrofitClient.createService(baseUrl).customerDetailsByMobile(request);
        call.enqueue(new Callback<ArrayList<CustomerDetailsResponse>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<CustomerDetailsResponse>> call, @NonNull Response<ArrayList<CustomerDetailsResponse>> response) {

                Intent intent;
                try {
                    // Only an HTTP 200 reply with a non-empty list goes further, and only its
                    // first element's status code decides the branch. Otherwise the generic
                    // server-error snackbar is shown.
                    if (response.code() == 200) {
                        if (response.body() != null && !response.body().isEmpty()) {
                            if (response.body().get(0).getStatusCode().equalsIgnoreCase("001")) {
                                progressDialog.dismiss();

                                String mantraData, morphoData, secuData, tatvikData, starTekData, defaultData;

                                // Null device strings become "" so the equalsIgnoreCase
                                // comparisons below can run without a null check.
                                if (response.body().get(0).getMantra() == null) {
                                    mantraData = "";
                                } else {
                                    mantraData = response.body().get(0).getMantra();
                                }
                                if (response.body().get(0).getMorpho() == null) {
                                    morphoData = "";
                                } else {
                                    morphoData = response.body().get(0).getMorpho();
                                }
                                if (response.body().get(0).getSecuGen() == null) {
                                    secuData = "";
                                } else {
                                    secuData = response.body().get(0).getSecuGen();
                                }

                                // This fixed PidOptions XML is used only when the server sends
                                // none of the three device option strings.
                                defaultData = "<?xml version=\"1.0\"?> " +
                                        "<PidOptions ver=\"1.0\"> " +
                                        "<Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\"1\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> " +
                                        "<CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";

                                // Each device takes its own value if non-empty, otherwise the
                                // first non-empty of the others, otherwise the default. Traced:
                                // mantra "", morpho "M", secu "" gives mantraData "M" (from
                                // morpho), morphoData "M" (its own), and secuData "M" (from the
                                // now-filled mantraData).
                                mantraData = !mantraData.equalsIgnoreCase("") ? mantraData : (!morphoData.equalsIgnoreCase("") ? morphoData : (!secuData.equalsIgnoreCase("") ? secuData : defaultData));
                                morphoData = !morphoData.equalsIgnoreCase("") ? morphoData : (!mantraData.equalsIgnoreCase("") ? mantraData : (!secuData.equalsIgnoreCase("") ? secuData : defaultData));
                                secuData = !secuData.equalsIgnoreCase("") ? secuData : (!mantraData.equalsIgnoreCase("") ? mantraData : (!morphoData.equalsIgnoreCase("") ? morphoData : defaultData));
                                // mantraData now holds the first non-empty option set (or the default)
                                tatvikData = mantraData;
                                starTekData = mantraData;

                                // The TransactionType extra picks the target screen. A value
                                // matching neither case starts nothing and leaves this screen open
                                // without a message. A null extra throws in the string switch, and
                                // the catch reports that as the generic error.
                                switch (getIntent().getStringExtra("TransactionType")) {

                                    // Both cases send the same extras, the customer name from the
                                    // reply and the five device strings, and differ only in the
                                    // target class.
                                    case "CashWithdrawActivity":

                                        intent = new Intent(MobileVerActivity.this, CashWithdrawActivity.class);
                                        intent.putExtra("TransactionType", getIntent().getStringExtra("TransactionType"));
                                        intent.putExtra("customerName", response.body().get(0).getCustName());
                                        intent.putExtra("mantraData", mantraData);
                                        intent.putExtra("morphoData", morphoData);
                                        intent.putExtra("secureGenData", secuData);
                                        intent.putExtra("tatvikData", tatvikData);
                                        intent.putExtra("starTekData", starTekData);
                                        intent.putExtra("edit_mobile_verify", mobileEditText.getText().toString().trim());
                                        // FORWARD_RESULT lets the transaction screen's result
                                        // reach the activity that started this flow, since this
                                        // screen finishes right away.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                        startActivity(intent);
                                        finish();
                                        new UiUtils().applySlideTransition(MobileVerActivity.this);

                                        break;

                                    case "BalanceInquiryActivity":

                                        intent = new Intent(MobileVerActivity.this, BalanceInquiryActivity.class);
                                        intent.putExtra("TransactionType", getIntent().getStringExtra("TransactionType"));
                                        intent.putExtra("customerName", response.body().get(0).getCustName());
                                        intent.putExtra("mantraData", mantraData);
                                        intent.putExtra("morphoData", morphoData);
                                        intent.putExtra("secureGenData", secuData);
                                        intent.putExtra("tatvikData", tatvikData);
                                        intent.putExtra("starTekData", starTekData);
                                        intent.putExtra("edit_mobile_verify", mobileEditText.getText().toString().trim());
                                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                        startActivity(intent);
                                        finish();
                                        new UiUtils().applySlideTransition(MobileVerActivity.this);

                                        break;

                                }


                            } else if (response.body().get(0).getStatusCode().equalsIgnoreCase("002")) {

                                progressDialog.dismiss();
                                intent = new Intent(context, CustomerRegisterActivity.class);
                                intent.putExtra("edit_mobile_verify", mobileEditText.getText().toString().trim());
                                intent.putExtra("TransactionType", getIntent().getStringExtra("TransactionType"));
                                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                startActivity(intent);
                                finish();
                                new UiUtils().applySlideTransition(MobileVerActivity.this);

                            } else {
                                // Any other status shows the server's message. The "" prefix
                                // renders a null message as "null".
                                new UiUtils().showSnackbar(parentLayout, "" + response.body().get(0).getMessage(), AppConstants.snackBarColor);
                            }
                        } else {
                            new UiUtils().showSnackbar(parentLayout, "Server Error.Please try again later", AppConstants.snackBarColor);
                        }
                    } else {
                        new UiUtils().showSnackbar(parentLayout, "Server Error.Please try again later", AppConstants.snackBarColor);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                }

                // This dismiss covers the branches that did not already close the progress dialog:
                // snackbar paths, caught exceptions and an unmatched transaction type.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<CustomerDetailsResponse>> call, @NonNull Throwable t) {
                // Network or conversion failures leave the screen as it was, so the user can press
                // proceed again.
                progressDialog.dismiss();
                new UiUtils().showSnackbar(parentLayout, "Connection Problem.Please try again later.", AppConstants.snackBarColor);
            }
        });

    }

    /*----------------------------------------------------------------------------- EXIT DIALOG -- */

    public void showExitDialog() {

        final Dialog confirmationDialog = new Dialog(context, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
        // The dialog cannot be cancelled, so only its yes or no button closes it.
        confirmationDialog.setCancelable(false);
        confirmationDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        confirmationDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        confirmationDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.confirmation_dialog, null));
        confirmationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView yes = confirmationDialog.findViewById(R.id.btn_yes);
        TextView no = confirmationDialog.findViewById(R.id.btn_no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                confirmationDialog.dismiss();
                Intent intent = new Intent();
                // The extras use the shared cancel code and message from AppConstants, so the
                // calling app can tell a user cancel from a transaction result.
                intent.putExtra("StatusCode", AppConstants.txnCancelCode);
                intent.putExtra("Message", AppConstants.txnCancelMessage);
                // The result is set before finish, because it must exist when the activity
                // finishes for the caller to receive it.
                setResult(RESULT_CANCELED, intent);
                Toast.makeText(context, AppConstants.txnCancelMessage, Toast.LENGTH_SHORT).show();
                finish();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            }

        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmationDialog.dismiss();
            }
        });

        confirmationDialog.show();

    }

    /*---------------------------------------------------------------------------- ON-BACK-PRESS -- */

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /*---------------------------------------------------------------------------- ON-CREATE -- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_mobile_ver_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().hide();

        initViews();

        crossView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        // The watcher re-checks the length on every edit, so the button follows the field as the
        // user types.
        mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateProceedState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyMobile();
            }
        });

        // setOnClickListener makes the button clickable again, so the state check must run after
        // it to put back the disabled state.
        updateProceedState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs after onCreate and again on every return to the visible screen, so an earlier
        // number is discarded. Because the watcher is already attached, clearing the field runs
        // updateProceedState and disables the button.
        mobileEditText.setText("");
    }
}
