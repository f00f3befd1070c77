/*
 * Shows the logged-in user's recharge history in a list. onCreate reads the "response" extra:
 * "specific" first asks for one mobile number, and anything else, null included, asks for all
 * recharges with an empty number. HitApi shows the loader and hands the request to
 * UtilMethods.RechargeTransaction, which dismisses it. The rows come back later as a
 * "rechargeReport" bus message whose from field holds the reply JSON, and they are decoded into
 * the recycler's adapter. The activity is registered on the bus in onStart, before any reply can
 * arrive.
 */
package com.melvevia.paykat.RechargeReport.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.widget.EditText;

import com.google.gson.Gson;
import com.melvevia.paykat.R;
import com.melvevia.paykat.RechargeReport.dto.RechargeReportAdapter;
import com.melvevia.paykat.RechargeReport.dto.RechargeReportResponse;
import com.melvevia.paykat.Util.ActivityActivityMessage;
import com.melvevia.paykat.Util.CustomLoader;
import com.melvevia.paykat.Util.GlobalBus;
import com.melvevia.paykat.Util.UtilMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The recharge report (extras "response": "all" or "specific", and "from"): LastRechargeStatus
 * with the login; "specific" first asks for the number. Rows arrive by the "rechargeReport" bus
 * message, as AEPSHistory's do.
 */
public class RechargeReport extends AppCompatActivity {
    String response, from;
    RecyclerView recycler_view;
    CustomLoader mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        response = getIntent().getStringExtra("response");
        from = getIntent().getStringExtra("from");
        setContentView(R.layout.fragment_recharge_history);
        setTitle(R.string.recharge_report_title);
        mProgressDialog = new CustomLoader(this);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Calling equalsIgnoreCase on the literal lets a missing extra fall to the else branch
        // instead of throwing.
        if ("specific".equalsIgnoreCase(response)) {
            final EditText number = new EditText(this);
            number.setId(R.id.mobileNumber);
            number.setHint(R.string.mobile_hint);
            number.setInputType(InputType.TYPE_CLASS_PHONE);
            // The dialog has only a search button, so closing it with Back or an outside tap sends
            // no request and the list stays empty.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.recharge_report_number)
                    .setView(number)
                    .setPositiveButton(R.string.search, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The entry is not validated, and an empty one sends the same request
                            // as the else branch.
                            HitApi(number.getText().toString().trim());
                        }
                    })
                    .show();
        } else {
            HitApi("");
        }
    }

    private void HitApi(String number) {
        // When offline the loader is never shown, so nothing needs dismissing; only the error
        // dialog appears.
        if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
            mProgressDialog.show();
            UtilMethods.INSTANCE.RechargeTransaction(this, number, mProgressDialog);
        } else {
            UtilMethods.INSTANCE.Error(this, getResources().getString(R.string.network_error_message));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, but unregistering waits for onDestroy;
        // the check stops a second register, which EventBus rejects with an exception. GlobalBus
        // returns this same default bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onStop keeps the list updating while another screen
        // covers this one.
        GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onActivityActivityMessage(ActivityActivityMessage activityFragmentMessage) {
        // Every ActivityActivityMessage reaches this method, and only "rechargeReport" ones are
        // taken, compared without regard to case.
        if (activityFragmentMessage.getMessage().equalsIgnoreCase("rechargeReport")) {
            // from holds the JSON that ReportReply serialised from the parsed reply, and it
            // decodes in the AEPS report's shape.
            RechargeReportResponse transactions = new Gson().fromJson(activityFragmentMessage.getFrom(), RechargeReportResponse.class);
            // Each reply gets a new adapter, which replaces the whole list rather than adding to
            // it; the event is delivered on the posting thread, which is Retrofit's callback
            // thread.
            recycler_view.setAdapter(new RechargeReportAdapter(transactions.getRechargeStatus(), this));
        }
    }
}
