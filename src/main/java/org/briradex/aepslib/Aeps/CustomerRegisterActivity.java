/*
 * Collects a customer's name and 10-digit phone number, asks the server to send an OTP to that
 * number, and on success hands both to OtpTestingActivity. Edits to either field run validate,
 * which toggles the proceed button. That button runs sendRegistration, whose asynchronous callback
 * either moves on to the OTP screen or shows a snackbar. Back and the cross view both open a
 * confirmation dialog whose yes button returns to MobileVerActivity. Both outgoing intents carry
 * the TransactionType extra and FLAG_ACTIVITY_FORWARD_RESULT, so a result set further along
 * reaches whoever started this flow.
 */
package org.briradex.aepslib.Aeps;

import android.app.Dialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import maha.AppConstants;
import maha.CustResendOtpRequest;
import maha.CustResendOtpResponse;
import maha.RetrofitClient;
import maha.SessionManager;
import maha.UiUtils;

import org.briradex.aepslib.R;
import org.briradex.aepslib.other.OtpTestingActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own TextWatcher, so one watcher instance is attached to both input fields
 * and any edit in either re-runs validate.
 */
public class CustomerRegisterActivity extends AppCompatActivity implements TextWatcher {

    private EditText  nameEditText, phoneEditText;
    private Button proceedButton;
    private RelativeLayout parentLayout;
    private View crossView;

    private void initViews() {
        nameEditText = findViewById(R.id.NameEditText);
        phoneEditText = findViewById(R.id.PhoneNumberEditText);
        proceedButton = findViewById(R.id.ProceedButton);
        crossView = findViewById(R.id.cross);
        parentLayout = findViewById(R.id.ParentLayout);
    }

    /**
     * The back press and the cross view both come through here, so both ways of leaving ask for
     * confirmation first.
     */
    private void handleBack() {
        showConfirmationDialog();
    }

    /**
     * Sends the resend-OTP request for the trimmed phone number, using the session's BC id and
     * key values. The progress dialog is shown before the call and dismissed on every path.
     */
    private void sendRegistration() {

        final Dialog progressDialog = new UiUtils().showProgressDialog(this);

        CustResendOtpRequest request = new CustResendOtpRequest();
        request.setBcId(SessionManager.getInstance().getBcId());
        // The number is trimmed once and held in a final local, so the callback forwards exactly
        // the number that was sent even if the field is edited while the request is in flight.
        final String custNo = phoneEditText.getText().toString().trim();
        request.setCustNo(custNo);
        request.setSaltKey(SessionManager.getInstance().getSaltKey());
        request.setSecretKey(SessionManager.getInstance().getSecretKey());

        String baseUrl = "https://uat.paygate.example/AEPS/";
        // enqueue returns at once and Retrofit delivers the callback later on the Android main
        // thread, which is why the callback can touch views and start activities directly.
        Call<ArrayList<CustResendOtpResponse>> call = RetrofitClient.createService(baseUrl).custResendOtp(request);
        call.enqueue(new Callback<ArrayList<CustResendOtpResponse>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<CustResendOtpResponse>> call, @NonNull Response<ArrayList<CustResendOtpResponse>> response) {

                Intent intent;
                try {
                    // Only an HTTP 200 reply with a non-null, non-empty list is examined. Any
                    // other code, or a null or empty body, shows the generic server-error
                    // snackbar.
                    if (response.code() == 200) {
                        if (response.body() != null && !response.body().isEmpty()) {
                            // Only the first list element's status code is read. A null status
                            // code throws here, and the catch below reports that as the "Something
                            // went wrong" snackbar.
                            if (response.body().get(0).getStatusCode().equalsIgnoreCase("001")) {

                                progressDialog.dismiss();
                                intent = new Intent(CustomerRegisterActivity.this, OtpTestingActivity.class);
                                intent.putExtra("TransactionType", getIntent().getStringExtra("TransactionType"));
                                intent.putExtra("edit_mobile_verify", custNo);
                                intent.putExtra("Name", nameEditText.getText().toString().trim());
                                // FORWARD_RESULT passes this activity's result target to the OTP
                                // screen, so its result goes to the original caller instead of
                                // back here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                startActivity(intent);
                                // Finishing removes this screen from the back stack, so leaving
                                // the OTP screen does not return to it.
                                finish();
                                new UiUtils().applySlideTransition(CustomerRegisterActivity.this);

                            } else {
                                // Concatenating with "" turns a null message into the text "null"
                                // instead of throwing.
                                new UiUtils().showSnackbar(parentLayout, "" + response.body().get(0).getMessage(), AppConstants.snackBarColor);
                            }
                        } else {
                            new UiUtils().showSnackbar(parentLayout, "Server Error.Please try again later", AppConstants.snackBarColor);
                        }
                    } else {
                        new UiUtils().showSnackbar(parentLayout, "Server Error.Please try again later", AppConstants.snackBarColor);
                    }

                } catch (Exception e) {
                    new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                    e.printStackTrace();
                }

                progressDialog.dismiss();

            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<CustResendOtpResponse>> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                new UiUtils().showSnackbar(parentLayout, "Connection Problem.Please try again later.", AppConstants.snackBarColor);
            }
        });

    }

    /**
     * The button is enabled only when the trimmed name has at least one character and the trimmed
     * phone is exactly 10 characters. Only the length is checked, not the digits. For example, "
     * 98765 43210 " trims to 11 characters, so it stays disabled. setClickable blocks taps only,
     * and the two colours show the state.
     */
    private void validate() {

        if ((nameEditText.getText().toString().trim().length() != 0) &&
                (phoneEditText.getText().toString().trim().length() == 10)) {
            proceedButton.setClickable(true);
            proceedButton.setBackgroundColor(getResources().getColor(R.color.blue));
        } else {
            proceedButton.setClickable(false);
            proceedButton.setBackgroundColor(getResources().getColor(R.color.bitGreen));
        }
    }

    /*--------------------------------------------------------------------------- TEXT WATCHER -- */

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit of either field, so the button state always matches both fields.
        validate();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /*------------------------------------------------------------------ CONFIRMATION DIALOG -- */

    public void showConfirmationDialog() {

        final Dialog confirmationDialog = new Dialog(CustomerRegisterActivity.this, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
        // Because the dialog cannot be cancelled, back or an outside touch does not close it. Only
        // yes or no does.
        confirmationDialog.setCancelable(false);
        confirmationDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        confirmationDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        confirmationDialog.setContentView(LayoutInflater.from(CustomerRegisterActivity.this).inflate(R.layout.confirmation_dialog, null));
        confirmationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView yes = confirmationDialog.findViewById(R.id.btn_yes);
        TextView no = confirmationDialog.findViewById(R.id.btn_no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                confirmationDialog.dismiss();
                // Yes returns to the mobile entry screen with the same TransactionType, so the
                // flow restarts from the lookup instead of simply closing.
                Intent intent = new Intent(CustomerRegisterActivity.this, MobileVerActivity.class);
                intent.putExtra("TransactionType", getIntent().getStringExtra("TransactionType"));
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            }

        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmationDialog.dismiss();
            }
        });

        confirmationDialog.show();

    }

    /*---------------------------------------------------------------=------------------ ON BACK -- */

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /*---------------------------------------------------------------------------- ON-CREATE -- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_register);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar is hidden, and the cross view in the layout serves as the way out.
        getSupportActionBar().hide();

        initViews();

        // The number is set before any watcher is attached, so this triggers no validate. The call
        // at the end of onCreate covers the pre-filled value.
        phoneEditText.setText(getIntent().getStringExtra("edit_mobile_verify"));

        nameEditText.addTextChangedListener(this);
        phoneEditText.addTextChangedListener(this);

        crossView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendRegistration();
            }
        });

        // setOnClickListener makes a view clickable again, so validate must run after it to put
        // back the disabled state when the fields are incomplete.
        validate();

    }
}
