/*
 * Collects a four-digit one-time code typed one digit per field, then sends it with session keys
 * and the customer number and name from the launching intent to a registration endpoint. The
 * watchers on the four fields route through moveFocusForField, moving focus forward or back as
 * digits are typed or deleted. On an accepted reply, the first response entry's device data is
 * normalised and forwarded, with the customer details, to the cash withdrawal or balance inquiry
 * screen named by the TransactionType extra, and this screen finishes. Resending asks the service
 * for a new code, clears the fields and, when the resend is accepted, locks the resend button for
 * a short countdown. Back navigation goes through a confirmation dialog that returns to the mobile
 * verification screen.
 */
package org.briradex.aepslib.other;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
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
import maha.CustRegistrationRequest;
import maha.CustRegistrationResponse;
import maha.CustResendOtpRequest;
import maha.CustResendOtpResponse;
import maha.RetrofitClient;
import maha.SessionManager;
import maha.UiUtils;

import org.briradex.aepslib.Aeps.BalanceInquiryActivity;
import org.briradex.aepslib.Aeps.CashWithdrawActivity;
import org.briradex.aepslib.Aeps.MobileVerActivity;
import org.briradex.aepslib.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects the launching intent to carry edit_mobile_verify, Name and TransactionType extras. They
 * are read from getIntent() each time a request or navigation needs them, not cached in fields.
 */
public class OtpTestingActivity extends AppCompatActivity {
    private EditText otpField1, otpField2,otpField3, otpField4;
    /**
     * Holds the activity itself, so anonymous listeners and callbacks can build intents and
     * dialogs without qualifying this.
     */
    private Context context = this;
    private Button verifyButton,resendButton;
    private RelativeLayout parentLayout;

    /**
     * Joins the four trimmed fields in order, so digits 1, 2, 3 and 4 give "1234". It does not
     * check completeness; the verify click checks isOtpComplete before verifyOtp ever calls this.
     */
    private String getOtp() {
        return otpField1.getText().toString().trim() +
                otpField2.getText().toString().trim() +
                otpField3.getText().toString().trim()+
                otpField4.getText().toString().trim();
    }

    /**
     * Called from each field's onTextChanged with that field's id. Typing into a field moves focus
     * forward, and clearing fields 2 to 4 moves focus back one field, so repeated backspace walks
     * leftwards. Field 1 only ever moves forward.
     */
    private void moveFocusForField(int id) {
        if(id == R.id.edit_otp_1) {
            // Checks for exactly one character, so deleting the digit in field 1 leaves focus
            // where it is.
            if (otpField1.getText().toString().trim().length() == 1) {
                otpField2.requestFocus();
            }
        } else if(id == R.id.edit_otp_2) {
            if (otpField2.getText().toString().trim().length() == 0) {
                otpField1.requestFocus();
            } else {
                otpField3.requestFocus();
            }
        } else if(id == R.id.edit_otp_3) {
            if(otpField3.getText().toString().trim().length() == 0) {
                otpField2.requestFocus();
            } else {
                otpField4.requestFocus();
            }
        } else if(id == R.id.edit_otp_4) {
            if(otpField4.getText().toString().trim().length() == 0) {
                otpField3.requestFocus();
            } else {
                // Field 4 has no next field, so a filled field 4 hides the keyboard instead of
                // moving focus.
                new UiUtils().hideKeyboard(otpField4,this);
            }
        }
    }

    /**
     * True only when every field holds exactly one character after trimming. A field holding only
     * a space trims to empty and fails the check.
     */
    private boolean isOtpComplete() {
        return otpField1.getText().toString().trim().length() == 1 &&
                otpField2.getText().toString().trim().length() == 1 &&
                otpField3.getText().toString().trim().length() == 1 &&
                otpField4.getText().toString().trim().length() == 1;
    }

    /**
     * Called only after a resend is accepted. It disables the button and shows the disabled
     * background for 10 seconds, updating the label once per second.
     */
    private void startResendTimer() {
        resendButton.setEnabled(false);
        resendButton.setBackground(getResources().getDrawable(R.drawable.round_corner_disable));
        new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so 7400 ms left shows RESEND IN 7.
                resendButton.setText("RESEND IN "+millisUntilFinished/1000);
            }

            @Override
            public void onFinish() {
                // Restores the label, the enabled state and the normal background together, so the
                // button looks and behaves clickable again at the same moment.
                resendButton.setText("RESEND OTP");
                resendButton.setEnabled(true);
                resendButton.setBackground(getResources().getDrawable(R.drawable.round_corner));
            }
        }.start();
    }

    /**
     * Each setText fires that field's watcher. Clearing fields 2, 3 and 4 pulls focus back to
     * fields 1, 2 and 3 in turn, so the final requestFocus is what leaves the cursor in field 1.
     */
    private void reset() {
        otpField1.setText("");
        otpField2.setText("");
        otpField3.setText("");
        otpField4.setText("");
        otpField1.requestFocus();
    }

    /**
     * Builds the registration request from the session keys, the intent extras and the typed code,
     * shows a progress dialog and enqueues the call. Retrofit delivers these callbacks on the main
     * thread on Android, so they update views directly.
     */
    private void verifyOtp() {
        final Dialog progressDialog = new UiUtils().showProgressDialog(OtpTestingActivity.this);
        CustRegistrationRequest request = new CustRegistrationRequest();
        request.setBcId(SessionManager.getInstance().getBcId());
        // getStringExtra returns null for a missing extra, and that null is set on the request as
        // is.
        request.setCustNo(getIntent().getStringExtra("edit_mobile_verify"));
        request.setSaltKey(SessionManager.getInstance().getSaltKey());
        request.setSecretKey(SessionManager.getInstance().getSecretKey());
        request.setCustName(getIntent().getStringExtra("Name"));
        request.setOtp(getOtp());
        final Call<ArrayList<CustRegistrationResponse>> call = RetrofitClient.createService("https://uat.aeps-service.example/AEPS/").custRegistration(request);
        call.enqueue(new Callback<ArrayList<CustRegistrationResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<CustRegistrationResponse>> call, Response<ArrayList<CustRegistrationResponse>> response) {
                // Any exception while reading the reply or starting the next screen is caught
                // below, which dismisses the dialog and shows a generic message.
                try {
                    progressDialog.dismiss();
                    if (response.code() == 200) {
                        // A 200 with no body or with an empty list gets the same message as a
                        // server error. Only the first list entry is ever read.
                        if (response.body() == null || response.body().isEmpty()) {
                            new UiUtils().showSnackbar(parentLayout, "Server Error.Please try again later", AppConstants.snackBarColor);
                        } else {
                            // Goes on only when the first entry's status code equals 001, ignoring
                            // case. For any other code the server's message is shown, and
                            // concatenating it with an empty string turns a null message into the
                            // text null.
                            if (response.body().get(0).getStatusCode().equalsIgnoreCase("001"))
                            {
                                progressDialog.dismiss();
                                // Null device fields in the response become empty strings, so the
                                // emptiness checks below never call equalsIgnoreCase on null.
                                String mantraData="",morphoData="",secuGenData="";
                                if(response.body().get(0).getMantra() == null)
                                    mantraData = "";
                                else mantraData = response.body().get(0).getMantra();

                                if(response.body().get(0).getMorpho() == null)
                                    morphoData = "";
                                else morphoData = response.body().get(0).getMorpho();

                                if(response.body().get(0).getSecuGen() == null)
                                    secuGenData = "";
                                else secuGenData = response.body().get(0).getSecuGen();

                                // Default PidOptions XML, used only when none of the three device
                                // fields came back non-empty.
                                String pidDataEmpty = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\"1\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" />" +
                                        " <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";

                                // The first device data the server sent stands in for every device it sent none for
                                String pidData;
                                // Checked in the order mantra, morpho, secuGen. Example: mantra
                                // empty, morpho "M" and secuGen null give pidData "M", and after
                                // the three checks below all three device values are "M".
                                if(!mantraData.equalsIgnoreCase("")) {
                                    pidData = mantraData;
                                }
                                else if(!morphoData.equalsIgnoreCase("")) {
                                    pidData = morphoData;
                                }
                                else if(!secuGenData.equalsIgnoreCase("")) {
                                    pidData = secuGenData;
                                }
                                else {
                                    pidData = pidDataEmpty;
                                }

                                if(mantraData.equalsIgnoreCase("")) {
                                    mantraData = pidData;
                                }

                                if(morphoData.equalsIgnoreCase("")) {
                                    morphoData = pidData;
                                }

                                if(secuGenData.equalsIgnoreCase("")) {
                                    secuGenData = pidData;
                                }

                                // The TransactionType extra decides the next screen. An unmatched
                                // value falls to default and stays on this screen, still showing
                                // the message below.
                                switch (getIntent().getStringExtra("TransactionType"))
                                {
                                    case "CashWithdrawActivity" :
                                        // Both branches pass the same extras. tatvik and starTek
                                        // have no field of their own and always receive the chosen
                                        // pidData, while the other three get their own value or
                                        // the fallback.
                                        Intent intentCash = new Intent(context, CashWithdrawActivity.class);
                                        intentCash.putExtra("TransactionType", getIntent().getStringExtra("TransactionType"));
                                        intentCash.putExtra("customerName", response.body().get(0).getCustName());
                                        intentCash.putExtra("mantraData", mantraData);
                                        intentCash.putExtra("morphoData", morphoData);
                                        intentCash.putExtra("secureGenData", secuGenData);
                                        intentCash.putExtra("tatvikData", pidData);
                                        intentCash.putExtra("starTekData", pidData);
                                        intentCash.putExtra("edit_mobile_verify", getIntent().getStringExtra("edit_mobile_verify"));
                                        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's
                                        // result target to the new screen, so a caller that
                                        // started this screen for a result receives it from the
                                        // transaction screen instead.
                                        intentCash.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                        startActivity(intentCash);
                                        // finish removes this screen from the back stack, so
                                        // leaving the transaction screen does not land back on
                                        // code entry. The slide transition is applied after
                                        // finish.
                                        finish();
                                        new UiUtils().applySlideTransition(OtpTestingActivity.this);
                                        break;

                                    case"BalanceInquiryActivity" :

                                        Intent intent = new Intent(context, BalanceInquiryActivity.class);
                                        intent.putExtra("TransactionType", getIntent().getStringExtra("TransactionType"));
                                        intent.putExtra("customerName", response.body().get(0).getCustName());
                                        intent.putExtra("mantraData", mantraData);
                                        intent.putExtra("morphoData", morphoData);
                                        intent.putExtra("secureGenData", secuGenData);
                                        intent.putExtra("tatvikData", pidData);
                                        intent.putExtra("starTekData", pidData);
                                        intent.putExtra("edit_mobile_verify", getIntent().getStringExtra("edit_mobile_verify"));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                        startActivity(intent);
                                        finish();
                                        new UiUtils().applySlideTransition(OtpTestingActivity.this);
                                        break;
                                    default:
                                        break;

                                }
                                // Runs after the switch whichever branch was taken, even when a
                                // new screen has already started. A null message becomes empty
                                // snackbar text.
                                new UiUtils().showSnackbar(parentLayout,response.body().get(0).getMessage() != null ?
                                        response.body().get(0).getMessage() : "", AppConstants.snackBarColor);
                            } else new UiUtils().showSnackbar(parentLayout,""+response.body().get(0).getMessage(), AppConstants.snackBarColor);
                        }

                    } else {
                        // Any status code other than 200 gets the same generic server error text.
                        new UiUtils().showSnackbar(parentLayout, "Server Error.Please try again later", AppConstants.snackBarColor);
                    }
                } catch (Exception e) {
                    // Calling dismiss again is harmless if the dialog already closed at the top of
                    // the try.
                    progressDialog.dismiss();
                    new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CustRegistrationResponse>> call, Throwable t) {
                // onFailure covers transport problems such as no connection. onResponse does not
                // run in that case, so the dialog must be dismissed here.
                progressDialog.dismiss();
                new UiUtils().showSnackbar(parentLayout, "Connection Problem.Please try again later.", AppConstants.snackBarColor);
            }
        });
    }

    /**
     * Requests a new code for the same customer number with the same session keys; unlike
     * verifyOtp it sends no name and no code. The click handler clears the fields right after
     * calling this, without waiting for the reply.
     */
    private void resendOtp() {

        final Dialog progressDialog = new UiUtils().showProgressDialog(OtpTestingActivity.this);
        CustResendOtpRequest request = new CustResendOtpRequest();
        request.setBcId(SessionManager.getInstance().getBcId());
        request.setCustNo(getIntent().getStringExtra("edit_mobile_verify"));
        request.setSaltKey(SessionManager.getInstance().getSaltKey());
        request.setSecretKey(SessionManager.getInstance().getSecretKey());
        final Call<ArrayList<CustResendOtpResponse>> call = RetrofitClient.createService("https://uat.aeps-service.example/AEPS/").custResendOtp(request);
        call.enqueue(new Callback<ArrayList<CustResendOtpResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<CustResendOtpResponse>> call, Response<ArrayList<CustResendOtpResponse>> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body() == null || response.body().isEmpty()) {
                            new UiUtils().showSnackbar(parentLayout, "Server Error.Please try again later", AppConstants.snackBarColor);
                        } else {
                            // The countdown starts only on status 001, so a rejected resend leaves
                            // the button usable at once. The accepted message uses the green
                            // colour instead of the usual snackbar colour.
                            if (response.body().get(0).getStatusCode().equalsIgnoreCase("001")) {
                                startResendTimer();
                                new UiUtils().showSnackbar(parentLayout, ""+response.body().get(0).getMessage(), AppConstants.lightDarkGreen);
                            } else
                                new UiUtils().showSnackbar(parentLayout,""+response.body().get(0).getMessage(),AppConstants.snackBarColor);
                        }
                    } else {
                        new UiUtils().showSnackbar(parentLayout, "Server Error.Please try again later", AppConstants.snackBarColor);
                    }
                } catch (Exception e) {
                    new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                    e.printStackTrace();
                }
                // Placed after the try/catch, so the dialog closes on every onResponse path,
                // including a caught exception.
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<ArrayList<CustResendOtpResponse>> call, Throwable t) {
                progressDialog.dismiss();
                new UiUtils().showSnackbar(parentLayout, "Connection Problem.Please try again later.", AppConstants.snackBarColor);
            }
        });
    }

    /**
     * The dialog is not cancelable, so only Yes or No closes it. Its window is untitled,
     * full-screen and given a transparent background, so the inflated layout supplies the whole
     * visible frame.
     */
    public void showExitConfirmation() {
        final Dialog confirmationDialog = new Dialog(context, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
        confirmationDialog.setCancelable(false);
        // requestFeature has to run before setContentView; Android throws if a window feature is
        // requested after content is added.
        confirmationDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        confirmationDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        confirmationDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.confirmation_dialog, null));
        confirmationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView yesButton = (TextView) confirmationDialog.findViewById(R.id.btn_yes);
        TextView noButton = (TextView) confirmationDialog.findViewById(R.id.btn_no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmationDialog.dismiss();
                // Yes returns to the mobile verification screen with the same TransactionType and
                // forwards the result target. It then finishes, so this screen is not kept behind
                // that one.
                Intent intent = new Intent(context, MobileVerActivity.class);
                intent.putExtra("TransactionType", getIntent().getStringExtra("TransactionType"));
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmationDialog.dismiss();
            }
        });
        confirmationDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; every back press opens the confirmation dialog.
        showExitConfirmation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_testing_activity);
        // The action bar is configured and then hidden straight away, so the up arrow is not
        // shown.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().hide();
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        otpField1 = (EditText) findViewById(R.id.edit_otp_1);
        otpField2 = (EditText) findViewById(R.id.edit_otp_2);
        otpField3 = (EditText) findViewById(R.id.edit_otp_3);
        otpField4 = (EditText) findViewById(R.id.edit_otp_4);
        resendButton = (Button) findViewById(R.id.btn_resend);
        verifyButton = (Button) findViewById(R.id.btn_verify);
        // A request is made only when all four fields hold one character each. Otherwise a prompt
        // is shown and nothing is sent.
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOtpComplete()) {
                    verifyOtp();
                } else {
                    new UiUtils().showSnackbar(parentLayout,"Please Fill OTP First!",AppConstants.snackBarColor);
                }
            }
        });

        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // resendOtp is asynchronous, so reset clears the fields and refocuses field 1
                // before the server replies, whatever the reply turns out to be.
                resendOtp();
                reset();
            }
        });

        // setStatusBarColor exists only from Lollipop, so older devices keep the default status
        // bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimary));
        }

        // Each watcher acts only in onTextChanged and passes its own field id, so
        // moveFocusForField can tell which field changed and choose the direction.
        otpField1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                moveFocusForField(R.id.edit_otp_1);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        otpField2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                moveFocusForField(R.id.edit_otp_2);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        otpField3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                moveFocusForField(R.id.edit_otp_3);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        otpField4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                moveFocusForField(R.id.edit_otp_4);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
