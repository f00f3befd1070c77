/*
 * Lists the user's AEPS transaction report in a RecyclerView. On creation it requests the full,
 * unfiltered report through UtilMethods and shows a loader while it waits. The JSON reply is taken
 * from a bus message tagged "aepsReport", and dataParse turns it into an AEPSReportResponse bound
 * to a new adapter. The activity registers on the bus in onStart and unregisters in onDestroy, so
 * a reply reaches it only between those calls.
 */
package com.melvevia.paykat.Dashboard.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvevia.paykat.Dashboard.dto.AEPSReportAdapter;
import com.melvevia.paykat.Dashboard.dto.AEPSReportResponse;
import com.melvevia.paykat.Dashboard.dto.AEPSStatus;
import com.melvevia.paykat.R;
import com.melvevia.paykat.Util.ActivityActivityMessage;
import com.melvevia.paykat.Util.CustomLoader;
import com.melvevia.paykat.Util.GlobalBus;
import com.melvevia.paykat.Util.UtilMethods;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AEPSHistory extends AppCompatActivity implements View.OnClickListener {
    String response="";
    RecyclerView recycler_view;
    AEPSReportAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Holds the statuses of the last parsed report; each dataParse call replaces it wholesale.
     */
    ArrayList<AEPSStatus> transactionsObjects = new ArrayList();
    AEPSReportResponse transactions = new AEPSReportResponse();
    boolean visibleFlag = false;
    RelativeLayout searchLayout;
    LinearLayout searchContainer;
    String Recharge = "";
    EditText numberSearch;
    TextView fromDate, toDate;
    CustomLoader mProgressDialog;
    private Toolbar toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recharge_history);

        {
            // The loader must exist before HitApi runs, because HitApi shows it and hands it to
            // the request.
            mProgressDialog = new CustomLoader(this);
            recycler_view = (RecyclerView)findViewById(R.id.recycler_view);
            HitApi();
        }
    }

    private void HitApi() {
        if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
            mProgressDialog.show();
            // Empty strings leave the number and date filters blank, and "all" asks for every
            // status; the loader is passed along so the request side can dismiss it.
            UtilMethods.INSTANCE.AEPSTransaction(this, "", "", mProgressDialog, "all", "", "");
        }else{
            // With no network no request is sent, so the list stays empty.
            UtilMethods.INSTANCE.Error(this, getResources().getString(R.string.attention_error_title));
        }
    }

    /**
     * Replaces the list with the parsed report. An empty report leaves any earlier adapter and
     * rows as they were, and the layout manager and animator are set only once there is data.
     */
    public void dataParse(String response) {
        Gson gson = new Gson();
        transactions = gson.fromJson(response, AEPSReportResponse.class);
        transactionsObjects = transactions.getRechargeStatus();
        if (transactionsObjects.size() > 0) {
            mAdapter = new AEPSReportAdapter(transactionsObjects, this);
            mLayoutManager = new LinearLayoutManager(this);
            recycler_view.setLayoutManager(mLayoutManager);
            recycler_view.setItemAnimator(new DefaultItemAnimator());
            recycler_view.setAdapter(mAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == searchLayout) {
            if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
                mProgressDialog.show();
                // Sends the search number trimmed but the two date texts untrimmed, exactly as
                // they appear in the fields.
                UtilMethods.INSTANCE.AEPSTransaction(this, numberSearch.getText().toString().trim(), "", mProgressDialog, "all", fromDate.getText().toString(), toDate.getText().toString());

            } else {
                UtilMethods.INSTANCE.Error(this, getResources().getString(R.string.network_error_message));
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {

        // Unregistering here stops later bus messages from reaching a destroyed screen.
        GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void onActivityActivityMessage(ActivityActivityMessage activityFragmentMessage) {
        // The match ignores case, so "AEPSREPORT" also triggers a parse; any other message is
        // dropped.
        if (activityFragmentMessage.getMessage().equalsIgnoreCase("aepsReport")) {
            dataParse(activityFragmentMessage.getFrom());
        }

    }

    public void finishTransactionClass(){
        finish();
    }
}
