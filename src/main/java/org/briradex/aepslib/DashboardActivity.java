/*
 * onCreate sets the layout, wires the buttons and starts fetchCpDetails, whose Retrofit callback
 * later fills the SessionManager singleton that the following screens read. A balance or
 * withdrawal button starts MobileVerActivity for a result under request code 1, and change device
 * uses request code 2. Only a request-1 result, the cross and the back key reach finishWithResult,
 * which sets the result intent and finishes. transactionType is shared between startTransaction
 * and finishWithResult, so the returned intent names the flow even when the flow itself did not.
 */
package org.briradex.aepslib;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import maha.AppConstants;
import maha.CpDetailsRequest;
import maha.CpDetailsResponse;
import maha.RetrofitClient;
import maha.SessionManager;
import maha.UiUtils;

import org.briradex.aepslib.Aeps.ChangeDeviceRegisterActivity;
import org.briradex.aepslib.Aeps.MobileVerActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Start of the AEPS library: fetches the CP details for the BC credentials the caller passes,
 * keeps them in SessionManager, offers the transactions and hands their result back.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * A field initializer can use this, so context is the activity itself; it serves for the
     * intents, Glide and the progress dialog.
     */
    private Context context = this;
    private RelativeLayout parentLayout;
    private TextView messageText;
    private ImageView logoImage;
    /**
     * Null until a transaction button is pressed, so a cancel before that returns TransactionType
     * as null.
     */
    private String transactionType;

    /**
     * Must run after setContentView, since findViewById returns null before a layout is set. Every
     * button reports to onClick.
     */
    private void initViews() {
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        messageText = (TextView) findViewById(R.id.tv_message);
        logoImage = (ImageView) findViewById(R.id.logo_appHeader);
        Button balanceButton = (Button) findViewById(R.id.btn_balanceInquiry);
        Button withdrawButton = (Button) findViewById(R.id.btn_cashWithdrawal);
        Button changeDeviceButton = (Button) findViewById(R.id.btn_changeDeviceRegister);
        balanceButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        changeDeviceButton.setOnClickListener(this);
        findViewById(R.id.cross).setOnClickListener(this);
    }

    /**
     * The request copies the caller's intent extras under the keys shown, and an absent extra puts
     * null in the request. The call is asynchronous, so onCreate returns while it runs and the
     * dialog stays up until a callback.
     */
    private void fetchCpDetails(final Dialog dialog) {
        CpDetailsRequest request = new CpDetailsRequest();
        request.setSaltKey(getIntent().getStringExtra("saltKey"));
        request.setSecretKey(getIntent().getStringExtra("secretKey"));
        request.setBcId(getIntent().getStringExtra("BcId"));
        request.setUserId(getIntent().getStringExtra("UserId"));
        request.setEmail(getIntent().getStringExtra("bcEmailId"));
        request.setPhone(getIntent().getStringExtra("Phone1"));
        request.setCpId(getIntent().getStringExtra("cpid"));

        // The URL is fixed here, so the system property that ApiClient reads does not apply to
        // this call.
        RetrofitClient.createService("https://uat.paygate.example/AEPS/").fetchCpDetails(request).enqueue(new Callback<ArrayList<CpDetailsResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<CpDetailsResponse>> call, Response<ArrayList<CpDetailsResponse>> response) {
                // Dismissed first so the dialog closes on every outcome, including the error
                // snackbars below.
                dialog.dismiss();
                // Only the first element is read. A non-200 code, a null body and an empty list
                // all count as a server error.
                if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                    CpDetailsResponse details = response.body().get(0);
                    // Any code other than "001", including null, shows the server's message
                    // instead, and "" + turns a null message into the text "null".
                    if ("001".equalsIgnoreCase(details.getStatusCode())) {
                        SessionManager session = SessionManager.getInstance();
                        session.setSaltKey(details.getSaltKey());
                        session.setSecretKey(details.getSecretKey());
                        session.setBcId(details.getBcId());
                        session.setPhoneBc(details.getPhoneBc());
                        // The user id is stored through toString, with null kept as null.
                        session.setUserId(details.getUserId() != null ? details.getUserId().toString() : null);
                        session.setAndroidLogoUrl(details.getAndroidLogoUrl());
                        session.setExistingCpId(details.getExistingCpId());
                        session.setExistingCpPhone(details.getExistingCpPhone());
                        session.setExistingCpEmail(details.getExistingCpEmail());
                        session.setExistingCpLogoUrl(details.getExistingCpLogoUrl());
                        session.setExistingCpCompanyName(details.getExistingCpCompanyName());
                        session.setNewCpId(details.getNewCpId());
                        session.setNewCpPhone(details.getNewCpPhone());
                        session.setNewCpEmail(details.getNewCpEmail());
                        session.setNewCpLogoUrl(details.getNewCpLogoUrl());
                        session.setNewCpCompanyName(details.getNewCpCompanyName());
                        session.setMessage(details.getMessage());
                        messageText.setText(details.getMessage());
                        // The placeholder logo shows while the URL loads.
                        Glide.with(context).load(session.getAndroidLogoUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.aeps_logo)).into(logoImage);
                    } else {
                        new UiUtils().showSnackbar(parentLayout, "" + details.getMessage(), AppConstants.snackBarColor);
                    }
                } else {
                    new UiUtils().showSnackbar(parentLayout, "Server Error.Please try again later", AppConstants.snackBarColor);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CpDetailsResponse>> call, Throwable t) {
                // Network and conversion failures arrive here rather than in onResponse, and they
                // also close the dialog first.
                dialog.dismiss();
                new UiUtils().showSnackbar(parentLayout, "Connection Problem.Please try again later.", AppConstants.snackBarColor);
            }
        });
    }

    /**
     * Request code 1 is the one onActivityResult forwards to finishWithResult. The type string,
     * such as "CashWithdrawActivity", travels as the TransactionType extra and is also kept in
     * transactionType.
     */
    private void startTransaction(String type) {
        transactionType = type;
        Intent intent = new Intent(context, MobileVerActivity.class);
        intent.putExtra("TransactionType", type);
        startActivityForResult(intent, 1);
        new UiUtils().applySlideTransition(this);
    }

    /**
     * Always finishes with an intent, so the caller can read Response, StatusCode, Message and
     * TransactionType whatever the flow did.
     */
    private void finishWithResult(int resultCode, Intent data) {
        // For example, the cross passes data as null, so StatusCode and Message become the cancel
        // constants, Response is null and TransactionType falls back to transactionType.
        Intent intent = new Intent();
        if (data == null) {
            data = new Intent();
            data.putExtra("StatusCode", AppConstants.txnCancelCode);
            data.putExtra("Message", AppConstants.txnCancelMessage);
        }
        intent.putExtra("Response", data.getStringExtra("Response"));
        intent.putExtra("StatusCode", data.getStringExtra("StatusCode"));
        intent.putExtra("Message", data.getStringExtra("Message"));
        // A TransactionType extra in the returned intent wins over the one this activity started
        // with.
        intent.putExtra("TransactionType", data.hasExtra("TransactionType") ? data.getStringExtra("TransactionType") : transactionType);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_balanceInquiry) {
            startTransaction("BalanceInquiryActivity");
        } else if (id == R.id.btn_cashWithdrawal) {
            startTransaction("CashWithdrawActivity");
        } else if (id == R.id.btn_changeDeviceRegister) {
            // Request code 2 is not forwarded in onActivityResult, so the dashboard stays open
            // afterwards.
            startActivityForResult(new Intent(context, ChangeDeviceRegisterActivity.class), 2);
            new UiUtils().applySlideTransition(this);
        } else if (id == R.id.cross) {
            finishWithResult(RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Change device comes back here to the menu; a transaction flow ends the library.
        if (requestCode == 1) {
            finishWithResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back ends the library the same way the cross does, with a cancel result.
        finishWithResult(RESULT_CANCELED, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_dashboard_activity);
        getSupportActionBar().hide();
        initViews();
        // The dialog from showProgressDialog is passed on so that either callback can dismiss it.
        fetchCpDetails(new UiUtils().showProgressDialog(context));
    }
}
