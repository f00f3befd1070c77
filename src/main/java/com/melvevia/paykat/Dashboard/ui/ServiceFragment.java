/*
 * Builds the home dashboard screen. It inflates the service layout, shows wallet balances and the
 * user name read from shared preferences, and sends each tile tap either to another screen or to a
 * network call in UtilMethods. onCreateView binds the views first, and every later step, click
 * handling included, depends on those bound fields and on the loader created there. Balances come
 * from a cached BalanceCheckResponse JSON string and are read again when a "balanceUpdate" message
 * arrives on the global bus. The AEPS tile launches CallAEPS with request code 1, and
 * onActivityResult turns the JSON array it returns into alert dialogs.
 */
package com.melvevia.paykat.Dashboard.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldeto.aeps.CallAEPS;
import com.melvevia.paykat.BalanceCheck.dto.BalanceCheckResponse;
import com.melvevia.paykat.DMR.ui.DMRLogin;
import com.melvevia.paykat.PaymentRequest.PaymentRequest;
import com.melvevia.paykat.R;
import com.melvevia.paykat.Recharge.ui.MobileRecharge;
import com.melvevia.paykat.Recharge.ui.OperatorListScreen;
import com.melvevia.paykat.RechargeReport.ui.RechargeReport;
import com.melvevia.paykat.Util.ApplicationConstant;
import com.melvevia.paykat.Util.CustomLoader;
import com.melvevia.paykat.Util.FragmentActivityMessage;
import com.melvevia.paykat.Util.GlobalBus;
import com.melvevia.paykat.Util.UtilMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceFragment extends Fragment  implements View.OnClickListener{

    /**
     * Tile views bound in GetId. onClick tells them apart by object identity, so they must be the
     * same instances that SetListener gives listeners to.
     */
    LinearLayout fund_rec_report,Recharge_report,specific_report,commission,dispute,aeps_wallet,aeps_report,
            ledger,payment_request,aeps,mobile,electricity,dth,landline;
    /**
     * Visibility shows one of these two tiles, chosen by role, and hides the other, but
     * SetListener gives both of them the click listener.
     */
    RelativeLayout money_trans,fund_tran;
    TextView balance,Mposwallet,utility,userName,label;

    private static final int INTENT_CODE = 0;
    /**
     * Created in GetId, so it stays null until onCreateView has run. onClick shows it before each
     * network call and hands it to that call.
     */
    CustomLoader loader = null;
    /**
     * onActivityResult overwrites this with each record of the AEPS result array, so after the
     * loop it holds the last record that was read.
     */
    JSONObject jsonobject = new JSONObject();
    //region OnStart
    @Override
    public void onStart() {
        // The fragment is registered here and unregistered only in onDestroy, so
        // onFragmentActivityMessage can fire while the fragment is stopped as well as while it is
        // running.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            GlobalBus.getBus().register(this);

        }
    }
    //endregion

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_service, container, false);
        // GetId must run first, because SetBalance, SetInfo and Visibility all write to the views
        // it binds. GetId also creates the loader and attaches the click listeners.
        GetId(view);
        SetBalance();
        SetInfo();
        Visibility();
        return view;
    }
    //region Visibility
    private void Visibility() {
        // Role id "3" gets the money transfer tile, which opens DMRLogin. Any other role gets the
        // fund transfer tile, which requests a user list. The label text follows whichever tile is
        // shown.
        if(!UtilMethods.INSTANCE.getRoleId(getActivity()).equalsIgnoreCase("3")){
            fund_tran.setVisibility(View.VISIBLE);
            money_trans.setVisibility(View.GONE);
            label.setText("Fund Transfer");

        }else{
            fund_tran.setVisibility(View.GONE);
            money_trans.setVisibility(View.VISIBLE);
            label.setText("Money Transfer");

        }
    }
    //endregion
    //region GetId
    private void GetId(View view) {
        // The loader uses a translucent, title-less theme, so it appears as an overlay above the
        // dashboard while a request runs.
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);

        balance = (TextView) view.findViewById(R.id.balance);
        utility = (TextView) view.findViewById(R.id.utility);
        Mposwallet = (TextView) view.findViewById(R.id.Mposwallet);
        userName = (TextView) view.findViewById(R.id.userName);

        money_trans = (RelativeLayout)view.findViewById(R.id.money_trans);
        fund_tran = (RelativeLayout)view.findViewById(R.id.fund_tran);
        label = (TextView)view.findViewById(R.id.label);

        specific_report = (LinearLayout) view.findViewById(R.id.specific_report);
        Recharge_report = (LinearLayout) view.findViewById(R.id.Recharge_report);
        ledger = (LinearLayout) view.findViewById(R.id.ledger);
        dispute = (LinearLayout) view.findViewById(R.id.dispute);

        aeps = (LinearLayout) view.findViewById(R.id.aeps);
        aeps_wallet = (LinearLayout) view.findViewById(R.id.aeps_wallet);
        aeps_report = (LinearLayout) view.findViewById(R.id.aeps_report);

        fund_rec_report = (LinearLayout) view.findViewById(R.id.fund_rec_report);
        commission = (LinearLayout) view.findViewById(R.id.commission);
        payment_request = (LinearLayout) view.findViewById(R.id.payment_request);
        mobile = (LinearLayout) view.findViewById(R.id.mobile);
        electricity= (LinearLayout) view.findViewById(R.id.electricity);
        dth = (LinearLayout) view.findViewById(R.id.dth);
        landline = (LinearLayout) view.findViewById(R.id.landline);

        // Listeners are attached only after every field is bound, because SetListener dereferences
        // each one.
        SetListener();
    }
    //endregion
    //region SetListener
    private void SetListener() {
        aeps.setOnClickListener(this);
        aeps_wallet.setOnClickListener(this);
        aeps_report.setOnClickListener(this);
        specific_report.setOnClickListener(this);
        Recharge_report.setOnClickListener(this);
        ledger.setOnClickListener(this);
        dispute.setOnClickListener(this);
        fund_rec_report.setOnClickListener(this);
        commission.setOnClickListener(this);
        fund_tran.setOnClickListener(this);
        money_trans.setOnClickListener(this);
        payment_request.setOnClickListener(this);
        mobile.setOnClickListener(this);
        electricity.setOnClickListener(this);
        dth.setOnClickListener(this);
        landline.setOnClickListener(this);
    }
    //endregion
    //region OnActivityCreated
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Locks the host activity to portrait and sets the action bar title to "Home". The cast
        // requires the host to be an AppCompatActivity.
        getActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Home");
        super.onActivityCreated(savedInstanceState);
    }
    //endregion
    //region SetBalance
    public void SetBalance() {
        // Any exception ends the method without a message. On failure the balance texts keep
        // whatever they held before, either the layout defaults or values from an earlier call.
        try {
            SharedPreferences myPreferences = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, getActivity().MODE_PRIVATE);
            // With no cached balance the lookup returns null and Gson parses that to null. The
            // first getter below then throws, the catch absorbs it, and no balance is written.
            String respoonse = myPreferences.getString(ApplicationConstant.INSTANCE.balancePref, null);
            BalanceCheckResponse balanceCheckResponse = new Gson().fromJson(respoonse, BalanceCheckResponse.class);
            String prepaidWallet = balanceCheckResponse.getPrepaidWallet();
            String utilityWallet = balanceCheckResponse.getUtilityWallet();
            String mposWallet = balanceCheckResponse.getMposwallet();
            // A status of "0" triggers logout, but the method does not return, so the balances
            // below are still written to the views.
            if(balanceCheckResponse.getStatus().equalsIgnoreCase("0")){
                UtilMethods.INSTANCE.logout(getActivity());
            }
            // Example: a prepaidWallet of "250.50" shows "Prepaid:" on one line and, on the next,
            // the R.string.rupiya text followed by ". 250.50".
            balance.setText("Prepaid:  \n" + getResources().getString(R.string.rupiya) + ". " + prepaidWallet);
            utility.setText("Utility: \n" + getResources().getString(R.string.rupiya) + ". " + utilityWallet);

            // A null Mpos value shows the fallback instead of being printed as "null".
            if(mposWallet!=null && !mposWallet.equalsIgnoreCase("")){
                Mposwallet.setText("Mpos:  \n" + getResources().getString(R.string.rupiya) + ". " + mposWallet);
            }else
            {
                // A missing or empty Mpos value falls back to the double 0.00, which string
                // concatenation prints as "0.0", not "0.00".
                Mposwallet.setText("Mpos:  \n" + getResources().getString(R.string.rupiya) + ". " + 0.00);
            }

        } catch (Exception e) {

        }
    }
    //endregion
    //region SetInfo
    private void SetInfo() {
        // The name comes from the login preferences, not from the balance cache, and a missing
        // entry yields null.
        SharedPreferences myPrefs = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, getActivity().MODE_PRIVATE);
        String name = myPrefs.getString(ApplicationConstant.INSTANCE.UName, null);
        userName.setText(name);
    }
    //endregion
    @Override
    public void onClick(View v) {

        // Each tile has its own if test, comparing v by identity against the bound fields. The
        // only early return is in the AEPS branch, when no cached balance exists.
        if(v==ledger){
            // Tiles that need the network check connectivity first. If it is available, the loader
            // is shown and made impossible to dismiss by back or outside taps before the request
            // starts. If not, a network error dialog appears and no request is sent.
            if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
                loader.show();
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                // The three empty strings are passed to Ledger exactly as they stand.
                UtilMethods.INSTANCE.Ledger(getActivity(),"","","",loader);

            } else {
                UtilMethods.INSTANCE.NetworkError(getActivity(), getResources().getString(R.string.network_error_title), getResources().getString(R.string.network_error_message));

            }
        }
        // Both report tiles open RechargeReport and differ only in the "response" extra:
        // "specific" here and "all" below. The "from" extra is left empty in both.
        if(v==specific_report){
            Intent intent = new Intent(getActivity(), RechargeReport.class);
            intent.putExtra("response","specific");
            intent.putExtra("from","");
            startActivity(intent);
        }
        if(v==Recharge_report){
            Intent intent = new Intent(getActivity(), RechargeReport.class);
            intent.putExtra("response","all");
            intent.putExtra("from","");
            startActivity(intent);
        }

        // Dispute, fund receive and commission each follow the same connectivity check and loader
        // steps, then pass the loader to their own UtilMethods call.
        if(v==dispute){
            if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
                loader.show();
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                UtilMethods.INSTANCE.DisputeReport(getActivity(),loader);

            } else {
                UtilMethods.INSTANCE.NetworkError(getActivity()
                        , getResources().getString(R.string.network_error_title)
                        , getResources().getString(R.string.network_error_message));
            }

        }
        if(v==fund_rec_report){
            if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
                loader.show();
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                UtilMethods.INSTANCE.FundReceiveStatus(getActivity(),loader);

            } else {
                UtilMethods.INSTANCE.NetworkError(getActivity()
                        , getResources().getString(R.string.network_error_title)
                        , getResources().getString(R.string.network_error_message));
            }


        }
        // Only roles other than "3" see this tile, because Visibility hides it for role "3". The
        // two empty strings are passed to UserList as they stand.
        if(v==fund_tran){
            if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
                loader.show();
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                UtilMethods.INSTANCE.UserList(getActivity(),loader,"","");

            } else {
                UtilMethods.INSTANCE.NetworkError(getActivity()
                        , getResources().getString(R.string.network_error_title)
                        , getResources().getString(R.string.network_error_message));
            }
        }
        if(v==commission){
            if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
                loader.show();
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                UtilMethods.INSTANCE.CommissionSlab(getActivity(),loader);

            } else {
                UtilMethods.INSTANCE.NetworkError(getActivity()
                        , getResources().getString(R.string.network_error_title)
                        , getResources().getString(R.string.network_error_message));
            }
        }
        // Only role "3" sees this tile, because Visibility hides it for every other role. It opens
        // DMRLogin directly, with no connectivity check here.
        if(v==money_trans){
            Intent intent = new Intent(getActivity(), DMRLogin.class);
            startActivity(intent);

        }
        if(v==payment_request){
            Intent intent = new Intent(getActivity(), PaymentRequest.class);
            startActivity(intent);
        }
        // Mobile recharge and payment request open their screens directly, with no extras and no
        // connectivity check.
        if(v==mobile){
            Intent intent = new Intent(getActivity(), MobileRecharge.class);
            startActivity(intent);
        }
        // Electricity, DTH and landline all open OperatorListScreen, and the "from" extra tells it
        // which service's operators to list.
        if(v==electricity){
            Intent intent = new Intent(getActivity(), OperatorListScreen.class);
            intent.putExtra("from","Electricity");
            startActivity(intent);
        }
        if(v==dth){
            Intent intent = new Intent(getActivity(), OperatorListScreen.class);
            intent.putExtra("from","DTH");
            startActivity(intent);

        }
        if(v==landline){
            Intent intent = new Intent(getActivity(), OperatorListScreen.class);
            intent.putExtra("from","Landline");
            startActivity(intent);
        }
        if(v==aeps){

            if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {

                // The AEPS screen gets the login mobile plus the AEPS id and password taken from
                // the cached balance response; with no cached balance there are none, and the
                // AEPS error is shown instead.
                SharedPreferences myPrefs = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, getActivity().MODE_PRIVATE);
                // The mobile number is null if the login preferences lack it, and it is passed on
                // as is.
                String mobile = myPrefs.getString(ApplicationConstant.INSTANCE.UMobile, null);

                SharedPreferences myPreferences = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, getActivity().MODE_PRIVATE);
                String respoonse = myPreferences.getString(ApplicationConstant.INSTANCE.balancePref, null);
                BalanceCheckResponse balanceCheckResponse = new Gson().fromJson(respoonse, BalanceCheckResponse.class);
                if (balanceCheckResponse == null) {
                    UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.aeps_error));
                    return;
                }

                final Intent i = new Intent(getActivity(), CallAEPS.class);
                i.putExtra("UserMobile",mobile);
                i.putExtra("AEPSMobile",balanceCheckResponse.getAepsuserid());
                i.putExtra("AEPSPass",balanceCheckResponse.getAepspassword());
                // Request code 1 must match case 1 in onActivityResult, or the AEPS result is not
                // handled.
                startActivityForResult(i, 1);
            } else {
                UtilMethods.INSTANCE.NetworkError(getActivity(), getResources().getString(R.string.network_error_title), getResources().getString(R.string.network_error_message));

            }
        }

        if(v==aeps_report){

            // The report and wallet tiles open their screens directly, with no connectivity check.
            Intent i = new Intent(getActivity(), AEPSHistory.class);
            startActivity(i);
        }

        if(v==aeps_wallet){
            Intent i = new Intent(getActivity(), AEPSSettlement.class);
            startActivity(i);

        }

    }
    //region OnFragmentActivityMessage
    @Subscribe
    public void onFragmentActivityMessage(FragmentActivityMessage activityFragmentMessage) {
        // A "balanceUpdate" message re-reads the cached balance; one from "refreshvalue" shows its
        // message in a success dialog.
        if (activityFragmentMessage.getMessage().equalsIgnoreCase("balanceUpdate")) {
            // "balanceUpdate" is tested before the sender, so such a message only refreshes the
            // balance, even when its sender is "refreshvalue".
            SetBalance();
        } else if (activityFragmentMessage.getFrom().equalsIgnoreCase("refreshvalue")) {
            UtilMethods.INSTANCE.Successful(getActivity(),activityFragmentMessage.getMessage());
        }


    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String response;


        try {
            // The data intent can be null, for example when the launched screen returns without
            // setting a result. In that case this line throws, and the outer catch only prints the
            // trace.
            response= data.getStringExtra("Response");

            String message = data.getStringExtra("Message");

            // Logs the request code, result code, message and raw response under the tag "Mess"
            // for every result that carries data, before any branching.
            Log.e("Mess"," "+requestCode+" "+resultCode+" "+message+", "+response);

            switch (requestCode){
                // request code used when launching the AEPS screen
                case 1 : {
                    // A cancelled result is only logged; no dialog is shown.
                    if(resultCode == Activity.RESULT_CANCELED){
                        // Reads the Message extra again just for this log line. With a cancelled
                        // result, execution falls through to the result code 2 check, which does
                        // not match.
                        Log.e("Mess"," data "+requestCode+" "+resultCode+" "+data.getStringExtra("Message"));
                    }

                    // result code 2 carries the AEPS transaction response
                    if(resultCode == 2){

                        try {

                            // Response must hold the text of a JSON array. If it does not, the
                            // JSONArray constructor below throws JSONException and no dialog is
                            // shown.
                            String response_code= data.getStringExtra("Response");
                            String transaction_type= data.getStringExtra("TransactionType");
                            String status_code= data.getStringExtra("StatusCode");
                            String Message= data.getStringExtra("Message");
                            Log.e("totalRes"," "+response_code);

                            try {

                                JSONArray jsonarray = new JSONArray(response_code);

                                // For success records, TransactionType chooses between the balance
                                // dialog and the amount dialog.
                                String TransactionType = data.getStringExtra("TransactionType");

                                for (int i = 0; i < jsonarray.length(); i++) {

                                    // Message, StatusCode, RRN, CustNo, bankmessage and Stan_no
                                    // are required. getString throws JSONException when any of
                                    // them is missing, which ends the loop, so later records show
                                    // nothing while dialogs already shown stay open.
                                    jsonobject = jsonarray.getJSONObject(i);
                                    String MessageRes = jsonobject.getString("Message");
                                    String StatusCode = jsonobject.getString("StatusCode");
                                    String RRN = jsonobject.getString("RRN");
                                    String CustNo = jsonobject.getString("CustNo");
                                    String bankmessage = jsonobject.getString("bankmessage");
                                    // Balance_Details is optional and defaults to an empty string,
                                    // so the success log still prints when the key is absent.
                                    String Balance_Details = "";
                                    String Stan_no = jsonobject.getString("Stan_no");
                                    if(jsonobject.has("Balance_Details")){
                                        Balance_Details = jsonobject.getString("Balance_Details");
                                    }

                                    // Status "001" counts as success. "009" shows a dialog without
                                    // an amount or balance, and "013" shows a dialog with only a
                                    // title. Any other status code is skipped with no dialog and
                                    // no log.
                                    if(StatusCode.equalsIgnoreCase("001")){

                                        // Example: a "001" record with TransactionType
                                        // "BalanceInquiryActivity" and Balance_Details "1200.00"
                                        // shows a dialog titled with its Message and a line
                                        // "Balance :1200.00". If Balance_Details is absent, no
                                        // dialog appears.
                                        if(TransactionType.equalsIgnoreCase("BalanceInquiryActivity")){

                                            if(jsonobject.has("Balance_Details")){
                                                Balance_Details = jsonobject.getString("Balance_Details");

                                                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
                                                        .setTitle(MessageRes)
                                                        .setMessage("RRN :" + RRN + "\n" +
                                                                "CustNo :" + CustNo + "\n" +
                                                                "Balance :" + Balance_Details+ "\n" +
                                                                "Stan_no :" + Stan_no+ "\n" +
                                                                "bankmessage :" + bankmessage
                                                        );


                                                // The OK handler is empty, because a dialog button
                                                // already closes the dialog when pressed.
                                                alertDialogBuilder.setPositiveButton("OK",
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {


                                                            }
                                                        });
                                                alertDialogBuilder.show();


                                            }
                                        }else{

                                            // Any other transaction type needs an "Amount" key. A
                                            // record with "Amount" set to "500" gives the line
                                            // "Amount :500". Without the key no dialog appears,
                                            // though the log below still runs.
                                            if(jsonobject.has("Amount")){
                                                String amount = jsonobject.getString("Amount");

                                                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
                                                        .setTitle(MessageRes)
                                                        .setMessage("RRN :" + RRN + "\n" +
                                                                "CustNo :" + CustNo + "\n" +
                                                                "Amount :" + amount+ "\n" +
                                                                "Stan_no :" + Stan_no+ "\n" +
                                                                "bankmessage :" + bankmessage
                                                        );


                                                alertDialogBuilder.setPositiveButton("OK",
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {


                                                            }
                                                        });
                                                alertDialogBuilder.show();


                                            }

                                        }

                                        // Runs for every "001" record, whether or not a dialog was
                                        // shown.
                                        Log.e("Res Main","Message" +
                                                "RRN :" + RRN +
                                                "CustNo :" + CustNo +" bankmessage :" + bankmessage +
                                                "Balance_Details :" + Balance_Details);



                                    }else if(StatusCode.equalsIgnoreCase("009")){


                                        // Same layout as the success dialogs, but without an
                                        // amount or balance line.
                                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
                                                .setTitle(MessageRes)
                                                .setMessage("RRN :" + RRN + "\n" +
                                                        "CustNo :" + CustNo + "\n" +
                                                        "Stan_no :" + Stan_no+ "\n" +
                                                        "bankmessage :" + bankmessage
                                                );


                                        alertDialogBuilder.setPositiveButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                });
                                        alertDialogBuilder.show();


                                        Log.e("Res Main 2 ",
                                                "Message :" + MessageRes + "\n" +
                                                "RRN :" + RRN + "\n" +
                                                "CustNo :" + CustNo +"\n" +
                                                "bankmessage :" + bankmessage +
                                                "\n");


                                    }else if(StatusCode.equalsIgnoreCase("013")){


                                        // Built with only a title and no button, so the user
                                        // closes it with back or a tap outside.
                                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
                                                .setTitle(MessageRes);
                                        alertDialogBuilder.show();


                                        Log.e("Res Main 2 ",
                                                "Message :" + MessageRes );


                                    }


                                }



                            } catch (JSONException e) {
                                // A malformed array or a missing required key ends up here. The
                                // records handled before the failure keep their dialogs.
                                e.printStackTrace();
                            }



                        } catch (Exception e) {
                        }

                    }

                    // Only request code 1 is handled. Results with other codes are logged above
                    // and otherwise ignored.
                    break;
                }
            }

        }catch(Exception e){
            // Catches a null data intent or any other failure anywhere in the handler, and only
            // prints the stack trace.
            e.printStackTrace();
        }
    }

}
