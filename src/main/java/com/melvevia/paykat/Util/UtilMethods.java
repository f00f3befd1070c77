/*
 * Runs the app's requests to its server and shows the dialogs that report their outcome. Each
 * public call builds a Retrofit request, and most send the stored login mobile and password, then
 * pass the reply to a callback: Reply handles plain success or refusal, ReportReply posts the
 * reply as JSON on the bus, and ListReply lists rows in a dialog. Persistent state lives in two
 * SharedPreferences files, one for the login and one for cached server replies. secureLogin must
 * succeed first, since it stores the credentials that later calls read; it chains GetOperators,
 * GetNumberList and BalanceCheck, each started only from the previous step's success.
 */
package com.melvevia.paykat.Util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melvevia.paykat.BalanceCheck.dto.BalanceCheckResponse;
import com.melvevia.paykat.BrowsePlan.dto.OperatorDetail;
import com.melvevia.paykat.BrowsePlan.dto.ResponsePlan;
import com.melvevia.paykat.CommissionSlab.dto.CommissionSlabResponse;
import com.melvevia.paykat.DMR.dto.LoginSenderResponse;
import com.melvevia.paykat.DisputeReport.dto.DisputeResponse;
import com.melvevia.paykat.FundRecReport.dto.FundRecResponse;
import com.melvevia.paykat.LedgerReport.dto.LedgerReportResponse;
import com.melvevia.paykat.Dashboard.dto.AEPSReportResponse;
import com.melvevia.paykat.Login.dto.GetOperatorResponse;
import com.melvevia.paykat.Login.dto.LoginResponse;
import com.melvevia.paykat.Login.ui.LoginActivity;
import com.melvevia.paykat.R;
import com.melvevia.paykat.ROffer.dto.ROfferResponse;
import com.melvevia.paykat.RechargeReport.dto.RechargeReportResponse;
import com.melvevia.paykat.UserList.dto.UserListReportResponse;
import com.melvevia.paykat.Util.dto.HelloWorldResponse;
import com.melvevia.paykat.Util.dto.KeyUpdateResponse;
import com.melvevia.paykat.Util.dto.NumberListResponse;
import com.melvevia.paykat.Util.dto.NumberSeries;
import com.melvevia.paykat.Util.dto.RechargeResponse;
import com.melvevia.paykat.Util.dto.StatusResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The host app's server calls and shared dialogs. Every call goes out with the logged-in user's
 * mobile and password from the login preferences; the loader a screen hands in is dismissed on
 * every outcome.
 */
public enum UtilMethods {

    /**
     * Stateless singleton: it holds no fields, so every value it needs is read again from
     * preferences on each call.
     */
    INSTANCE;

    //region Login preferences
    private SharedPreferences loginPrefs(Context context) {
        // Login file holding the credentials, role, pin settings, the device id as KeyId, and
        // RegKey; logout clears it.
        return context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs(Context context) {
        // Cache file holding server replies as JSON strings under balancePref, operatorListPref
        // and numberListPref.
        return context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
    }

    private String getMobile(Context context) {
        // Defaults to an empty string, so a call made before login goes out with empty credentials
        // instead of failing here.
        return loginPrefs(context).getString(ApplicationConstant.INSTANCE.UMobile, "");
    }

    private String getPassword(Context context) {
        return loginPrefs(context).getString(ApplicationConstant.INSTANCE.UPassword, "");
    }

    public String getRoleId(Context context) {
        // Defaults to null rather than empty, so a caller can tell that no login has been stored.
        return loginPrefs(context).getString(ApplicationConstant.INSTANCE.URoleId, null);
    }

    public String getRegKey(Context context) {
        return loginPrefs(context).getString(ApplicationConstant.INSTANCE.RegKey, "");
    }

    public String getKeyId(Context context) {
        return loginPrefs(context).getString(ApplicationConstant.INSTANCE.KeyId, "");
    }

    private String getDeviceId(Context context) {
        // ANDROID_ID may be null; turning it into an empty string keeps both the login request and
        // the stored KeyId non-null.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId == null ? "" : deviceId;
    }
    //endregion

    private EndPointInterface getApi() {
        // A new Retrofit is built for each call and reads baseUrl again, so a changed system
        // property applies to the next request; the Gson converter parses each reply into its
        // response class.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApplicationConstant.INSTANCE.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(EndPointInterface.class);
    }

    private void dismiss(CustomLoader loader) {
        // The loader may be null for background calls, and the isShowing check skips one that was
        // never shown or is already gone.
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    /** The server's message, or a general one when the reply has none (an HTTP error, say). */
    private String messageOf(Context context, String message) {
        // Example: an HTTP 500 gives a null body, so refused passes null here and the user sees
        // the server_error string.
        if (message == null || message.length() == 0) {
            return context.getResources().getString(R.string.server_error);
        }
        return message;
    }

    private boolean succeeded(StatusResponse body) {
        // Only a status of "1", in any case, counts as success; a null body, as on an HTTP error,
        // fails.
        return body != null && body.getStatus().equalsIgnoreCase("1");
    }

    /** A refused call: the server's message (or the general one) in the Error dialog. */
    private void refused(Context context, StatusResponse body) {
        Error(context, messageOf(context, body == null ? null : body.getMessage()));
    }

    /** A call that got no answer: the loader (when there is one) dismissed, the network-error dialog shown. */
    private void networkFailure(Context context, CustomLoader loader) {
        // Dismissing first keeps the loader from being left on screen over the dialog.
        dismiss(loader);
        NetworkError(context, context.getResources().getString(R.string.network_error_title), context.getResources().getString(R.string.network_error_message));
    }

    /**
     * A call's reply: ok gets a succeeded body (and dismisses the loader when the work ends there);
     * a refusal or a failure dismisses the loader and shows why.
     */
    private abstract class Reply<T extends StatusResponse> implements Callback<T> {
        /**
         * The screen's context, which must be able to host the dialogs this callback shows.
         */
        final Context context;
        /**
         * Null when the call runs without a visible loader.
         */
        final CustomLoader loader;

        Reply(Context context, CustomLoader loader) {
            this.context = context;
            this.loader = loader;
        }

        /**
         * Called only on success, and it must dismiss the loader itself when no further call
         * follows; the login chain keeps the loader showing across its steps by passing it on.
         */
        abstract void ok(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // body() is null for a non-2xx response; succeeded rejects that, and refused then
            // shows the general message.
            if (succeeded(response.body())) {
                ok(response.body());
            } else {
                dismiss(loader);
                refused(context, response.body());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Reached when there is no usable reply at all, such as no connection or a body the
            // converter could not parse.
            networkFailure(context, loader);
        }
    }

    public boolean isNetworkAvialable(Context context) {
        // Only the active network is checked, so a connected network with the server unreachable
        // still passes and ends in onFailure.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that counts as
        // unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

    public boolean isValidMobile(String number) {
        // matches requires the whole string to fit Android's loose phone pattern, so spaces, dots
        // and dashes pass, and so does a short string like 123.
        return Patterns.PHONE.matcher(number).matches();
    }

    //region Dialogs
    public void Error(Context context, String message) {
        // The builder needs an Activity context to show, and the null listener on OK simply closes
        // the dialog.
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.error_title))
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Same dialog as Error, but with a title chosen by the caller.
     */
    public void NetworkError(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public void Successful(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.success_title))
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
    //endregion

    //region Login, balance, operators
    public void secureLogin(final Context context, final String mobile, final String password, final CustomLoader loader) {
        // Read once, so the same id is sent with the login and stored as KeyId.
        final String deviceId = getDeviceId(context);
        // Uses the typed mobile and password, since nothing is stored until a login succeeds.
        getApi().secureLogin(mobile, password, deviceId).enqueue(new Reply<LoginResponse>(context, loader) {
            @Override
            void ok(LoginResponse body) {
                // Written only on success, so a refused login leaves any earlier login in place.
                // apply updates the in-memory preferences at once, so BalanceCheck later in the
                // chain reads the new mobile and password. PinPasscodeFlag is stored as a boolean,
                // unlike the other keys, and must be read with getBoolean.
                loginPrefs(context).edit()
                        .putString(ApplicationConstant.INSTANCE.UName, body.getName())
                        .putString(ApplicationConstant.INSTANCE.UMobile, mobile)
                        .putString(ApplicationConstant.INSTANCE.UPassword, password)
                        .putString(ApplicationConstant.INSTANCE.URoleId, body.getRoleId())
                        .putBoolean(ApplicationConstant.INSTANCE.PinPasscodeFlag, body.getPinPasscodeFlag())
                        .putString(ApplicationConstant.INSTANCE.PinPasscode, body.getPinPasscode())
                        .putString(ApplicationConstant.INSTANCE.KeyId, deviceId)
                        .putString(ApplicationConstant.INSTANCE.RegKey, body.getKey())
                        .apply();
                // operators, then the number series, then the balance; its "balanceUpdate"
                // tells the login screen to open the dashboard
                GetOperators(context, loader);
            }
        });
    }

    public void GetOperators(final Context context, final CustomLoader loader) {
        // Sent with APPID instead of credentials. If this or a later step fails, the login stays
        // stored but balanceUpdate is never posted.
        getApi().GetOperators(ApplicationConstant.INSTANCE.APPID).enqueue(new Reply<GetOperatorResponse>(context, loader) {
            @Override
            void ok(GetOperatorResponse body) {
                // Stores the whole reply as JSON for later screens to decode.
                prefs(context).edit().putString(ApplicationConstant.INSTANCE.operatorListPref, new Gson().toJson(body)).apply();
                GetNumberList(context, loader);
            }
        });
    }

    public void GetNumberList(final Context context, final CustomLoader loader) {
        getApi().GetNumberList(ApplicationConstant.INSTANCE.APPID).enqueue(new Reply<NumberListResponse>(context, loader) {
            @Override
            void ok(NumberListResponse body) {
                // fetchOperator reads this cached list, so prefix lookup works only after this
                // step has succeeded.
                prefs(context).edit().putString(ApplicationConstant.INSTANCE.numberListPref, new Gson().toJson(body)).apply();
                BalanceCheck(context, loader);
            }
        });
    }

    /**
     * Fetches the balance, keeps it under balancePref and posts "balanceUpdate". Called after a
     * call that moves money with a null loader: then a failure stays silent.
     */
    public void BalanceCheck(final Context context, final CustomLoader loader) {
        // Uses a plain Callback rather than Reply: the status field is not checked, so any parsed
        // body is stored and announced.
        Call<BalanceCheckResponse> call = getApi().BalanceCheck(getMobile(context), getPassword(context));
        call.enqueue(new Callback<BalanceCheckResponse>() {
            @Override
            public void onResponse(Call<BalanceCheckResponse> call, Response<BalanceCheckResponse> response) {
                // Dismissed in every branch, which also ends the loader of the login chain.
                dismiss(loader);
                if (response.body() != null) {
                    prefs(context).edit().putString(ApplicationConstant.INSTANCE.balancePref, new Gson().toJson(response.body())).apply();
                    // Posted as a FragmentActivityMessage with an empty from; the balance itself
                    // is in balancePref, not in the event.
                    GlobalBus.getBus().post(new FragmentActivityMessage("balanceUpdate", ""));
                } else if (loader != null) {
                    Error(context, messageOf(context, null));
                }
            }

            @Override
            public void onFailure(Call<BalanceCheckResponse> call, Throwable t) {
                dismiss(loader);
                if (loader != null) {
                    // Passes null because the loader was already dismissed just above.
                    networkFailure(context, null);
                }
            }
        });
    }

    public void logout(Context context) {
        // Both files are cleared, so the cached operators and number series go too, and the next
        // login fetches them again.
        loginPrefs(context).edit().clear().apply();
        prefs(context).edit().clear().apply();
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK empties the back stack so Back cannot return to logged-in screens; NEW_TASK
        // is required alongside it and also lets a non-Activity context start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Only an Activity can be finished; otherwise the flags alone clear the task.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
    //endregion

    //region Dashboard: AEPS report, settlement, change password
    /**
     * A report's reply posted as JSON in an ActivityActivityMessage under the given message, for the
     * screen that asked; a refusal shows the server's message.
     */
    private class ReportReply<T extends StatusResponse> extends Reply<T> {
        /**
         * The event name that receivers compare to pick out their own report.
         */
        final String message;

        ReportReply(Context context, CustomLoader loader, String message) {
            super(context, loader);
            this.message = message;
        }

        @Override
        void ok(T body) {
            dismiss(loader);
            // The body is serialised again from the parsed object, so only fields that the
            // response class declares reach the receiver.
            GlobalBus.getBus().post(new ActivityActivityMessage(message, new Gson().toJson(body)));
        }
    }

    public void AEPSTransaction(Context context, String rechargeMobile, String childMobile, CustomLoader loader, String type, String fromDate, String toDate) {
        // The numbers and dates are passed straight through, and the reply is posted as
        // "aepsReport".
        getApi().LastAEPSRechargeStatus(getMobile(context), getPassword(context), rechargeMobile, childMobile, fromDate, toDate).enqueue(new ReportReply<AEPSReportResponse>(context, loader, "aepsReport"));
    }

    public void TransferMposWallet(final Context context, String amount, String wallet, final CustomLoader loader) {
        getApi().TransferMposWallet(getMobile(context), getPassword(context), amount, wallet).enqueue(new Reply<RechargeResponse>(context, loader) {
            @Override
            void ok(RechargeResponse body) {
                dismiss(loader);
                // the settlement screen closes on "refreshvalue", so the answer goes to a toast
                Toast.makeText(context, "" + body.getMessage(), Toast.LENGTH_LONG).show();
                GlobalBus.getBus().post(new ActivityActivityMessage("refreshvalue", "refreshvalue"));
                // The null loader makes this balance refresh silent; its balanceUpdate still
                // announces the new balance.
                BalanceCheck(context, null);
            }
        });
    }

    public void changePassword(final Context context, String oldPassword, final String newPassword, final CustomLoader loader) {
        // Sends the old password the user typed, not the stored one, so the server checks what was
        // entered.
        getApi().changePassword(getMobile(context), oldPassword, newPassword).enqueue(new Reply<HelloWorldResponse>(context, loader) {
            @Override
            void ok(HelloWorldResponse body) {
                dismiss(loader);
                // later calls go out with the new password
                loginPrefs(context).edit().putString(ApplicationConstant.INSTANCE.UPassword, newPassword).apply();
                Successful(context, body.getMessage());
            }
        });
    }
    //endregion

    //region Recharge
    /**
     * The number series kept at login for the first four digits, as "operator name,operator
     * ref,circle ref,circle name"; an empty string when the series is unknown.
     */
    public String fetchOperator(Context context, String prefix) {
        // Null before login or after logout; Gson returns null for null input, so the method then
        // returns an empty string.
        String response = prefs(context).getString(ApplicationConstant.INSTANCE.numberListPref, null);
        NumberListResponse numberList = new Gson().fromJson(response, NumberListResponse.class);
        if (numberList != null && numberList.getNumberList() != null) {
            for (NumberSeries series : numberList.getNumberList()) {
                // The first series whose Number equals the prefix, ignoring case, wins. Example: a
                // series with Number 9876, operator name Alpha, operator ref 11, circle ref 5 and
                // circle East returns "Alpha,11,5,East".
                if (series.getNumber().equalsIgnoreCase(prefix)) {
                    return series.getOperatorName() + "," + series.getOperatorRef() + "," + series.getCircleRef() + "," + series.getCircleName();
                }
            }
        }
        return "";
    }

    public void KeyUpdate(final Context context, String keyId) {
        // Runs without a loader, but a refusal or failure still shows its dialog.
        getApi().KeyUpdate(getMobile(context), getPassword(context), keyId).enqueue(new Reply<KeyUpdateResponse>(context, null) {
            @Override
            void ok(KeyUpdateResponse body) {
                // rechargeParams sends this key with every recharge, so the stored value must be
                // replaced before the next recharge.
                loginPrefs(context).edit().putString(ApplicationConstant.INSTANCE.RegKey, body.getKey()).apply();
            }
        });
    }

    public void rechargeParams(final Context context, String number, String amount, int operatorId, String stdCode, final CustomLoader loader) {
        // The int operatorId becomes a string by concatenation, so 12 is sent as "12", together
        // with the stored RegKey.
        getApi().Recharge(getMobile(context), getPassword(context), number, amount, "" + operatorId, stdCode, getRegKey(context)).enqueue(new Reply<RechargeResponse>(context, loader) {
            @Override
            void ok(RechargeResponse body) {
                dismiss(loader);
                Successful(context, body.getMessage());
                // After the success dialog, refreshvalue tells the open screen to refresh, and a
                // silent balance check updates balancePref.
                GlobalBus.getBus().post(new ActivityActivityMessage("refreshvalue", "refreshvalue"));
                BalanceCheck(context, null);
            }
        });
    }

    /**
     * The R-offers for the number and operator ref, listed in a dialog; a choice posts its amount
     * with from "rOffer_Amount". tvROffers shows how many there are, or the server's message.
     */
    public void GetROffer(final Context context, String number, String operatorRef, final CustomLoader loader, final TextView tvROffers) {
        // Uses a plain Callback because outcomes go to tvROffers instead of only to dialogs.
        Call<ROfferResponse> call = getApi().RofferPlans(getMobile(context), getPassword(context), number, operatorRef);
        call.enqueue(new Callback<ROfferResponse>() {
            @Override
            public void onResponse(Call<ROfferResponse> call, Response<ROfferResponse> response) {
                dismiss(loader);
                if (succeeded(response.body())) {
                    final ArrayList<OperatorDetail> offers = response.body().getRecords();
                    // Example: three offers fill the roffer_count placeholder with 3.
                    tvROffers.setText(context.getResources().getString(R.string.roffer_count, offers.size()));
                    String[] items = new String[offers.size()];
                    for (int i = 0; i < items.length; i++) {
                        // Each row reads as the rupee sign, the amount, two spaces and the
                        // description.
                        items[i] = context.getResources().getString(R.string.rupiya) + " " + offers.get(i).getRs() + "  " + offers.get(i).getDesc();
                    }
                    new AlertDialog.Builder(context)
                            .setTitle(context.getResources().getString(R.string.roffer_title))
                            .setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Here the amount is the message and "rOffer_Amount" is the
                                    // from, the reverse of other posts, so a receiver must match
                                    // on getFrom.
                                    GlobalBus.getBus().post(new ActivityActivityMessage(offers.get(which).getRs(), "rOffer_Amount"));
                                }
                            })
                            .show();
                } else {
                    // A refusal is shown in the text view rather than a dialog, and a null body
                    // gives the general message.
                    tvROffers.setText(messageOf(context, response.body() == null ? null : response.body().getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ROfferResponse> call, Throwable t) {
                // tvROffers keeps its previous text, and only the network dialog appears.
                networkFailure(context, loader);
            }
        });
    }

    /** The plans of an operator and circle; posts "rechargePlans" with the reply's JSON in "from", as BrowsePlanScreen reads it. */
    public void RechargePlans(final Context context, String operatorRef, String circleRef, final CustomLoader loader) {
        // Posted whenever a body parses, whatever its status; only a null body is treated as an
        // error.
        Call<ResponsePlan> call = getApi().RechargePlans(getMobile(context), getPassword(context), operatorRef, circleRef);
        call.enqueue(new Callback<ResponsePlan>() {
            @Override
            public void onResponse(Call<ResponsePlan> call, Response<ResponsePlan> response) {
                dismiss(loader);
                if (response.body() != null) {
                    GlobalBus.getBus().post(new ActivityActivityMessage("rechargePlans", new Gson().toJson(response.body())));
                } else {
                    Error(context, messageOf(context, null));
                }
            }

            @Override
            public void onFailure(Call<ResponsePlan> call, Throwable t) {
                networkFailure(context, loader);
            }
        });
    }
    //endregion

    //region Reports and transfers
    /**
     * Lists a reply's rows in a dialog under the title; an empty answer or an error shows the
     * server's message with Error. A tap on a row calls picked.
     */
    private abstract class ListReply<T extends StatusResponse, W> implements Callback<T> {
        final Context context;
        final CustomLoader loader;
        /**
         * Resolved from the resource id at construction, before the request is sent.
         */
        final String title;

        ListReply(Context context, CustomLoader loader, int title) {
            this.context = context;
            this.loader = loader;
            this.title = context.getResources().getString(title);
        }

        /**
         * May return null when the reply has no list; onResponse treats that the same as an empty
         * list.
         */
        abstract ArrayList<W> list(T body);

        abstract String row(W row);

        /**
         * Does nothing by default, so tapping a row just closes the dialog.
         */
        void picked(W row) {
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Dismissed before either branch, since no further call follows.
            dismiss(loader);
            final ArrayList<W> list = response.body() == null ? null : list(response.body());
            // The status is not checked, so any reply with rows gets listed. Example: status "1"
            // with an empty list shows the server's message in Error, or server_error when it has
            // none.
            if (list != null && list.size() > 0) {
                String[] rows = new String[list.size()];
                for (int i = 0; i < rows.length; i++) {
                    rows[i] = row(list.get(i));
                }
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setItems(rows, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // setItems closes the dialog on a tap before picked runs; list is
                                // final so this inner class can read it.
                                picked(list.get(which));
                            }
                        })
                        .setPositiveButton("OK", null)
                        .show();
            } else {
                // Also reached for a null body, which gives the general message.
                refused(context, response.body());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            networkFailure(context, loader);
        }
    }

    private String rupees(Context context, String amount) {
        // Example: an amount of 150 gives the rupiya string, a dot, a space and 150.
        return context.getResources().getString(R.string.rupiya) + ". " + amount;
    }

    public void Ledger(final Context context, String number, String fromDate, String toDate, CustomLoader loader) {
        // fromDate and toDate are sent to the server as given.
        getApi().Ledger(getMobile(context), getPassword(context), fromDate, toDate).enqueue(new ListReply<LedgerReportResponse, LedgerReportResponse.Row>(context, loader, R.string.ledger_title) {
            @Override
            ArrayList<LedgerReportResponse.Row> list(LedgerReportResponse body) {
                return body.getLedger();
            }

            @Override
            String row(LedgerReportResponse.Row row) {
                // Each row has three lines: the date, the remark, then the amount and the balance.
                return row.getEntryDate() + "\n" + row.getRemark() + "\n" + rupees(context, row.getAmount()) + "    Balance: " + rupees(context, row.getBalance());
            }
        });
    }

    public void DisputeReport(final Context context, CustomLoader loader) {
        getApi().DisputeReport(getMobile(context), getPassword(context)).enqueue(new ListReply<DisputeResponse, DisputeResponse.Row>(context, loader, R.string.dispute_title) {
            @Override
            ArrayList<DisputeResponse.Row> list(DisputeResponse body) {
                return body.getDispute();
            }

            @Override
            String row(DisputeResponse.Row row) {
                return row.getNumber() + "    " + rupees(context, row.getAmount()) + "\n" + row.getStatus() + ": " + row.getRemark() + "\n" + row.getTransactionId() + "    " + row.getEntryDate();
            }
        });
    }

    public void FundReceiveStatus(final Context context, CustomLoader loader) {
        getApi().FundReceiveStatus(getMobile(context), getPassword(context)).enqueue(new ListReply<FundRecResponse, FundRecResponse.Row>(context, loader, R.string.fund_received_title) {
            @Override
            ArrayList<FundRecResponse.Row> list(FundRecResponse body) {
                return body.getFundReceive();
            }

            @Override
            String row(FundRecResponse.Row row) {
                return "From " + row.getFromMobile() + "    " + rupees(context, row.getAmount()) + " (" + row.getWallet() + ")\n" + row.getEntryDate();
            }
        });
    }

    public void CommissionSlab(final Context context, CustomLoader loader) {
        getApi().CommissionSlab(getMobile(context), getPassword(context)).enqueue(new ListReply<CommissionSlabResponse, CommissionSlabResponse.Row>(context, loader, R.string.commission_title) {
            @Override
            ArrayList<CommissionSlabResponse.Row> list(CommissionSlabResponse body) {
                return body.getSlab();
            }

            @Override
            String row(CommissionSlabResponse.Row row) {
                // The commission is shown with a percent sign, so 2.5 becomes "2.5 %".
                return row.getOperator() + ":    " + row.getCommission() + " %";
            }
        });
    }

    /** The downline users; choosing one asks an amount and a wallet, then FundTransfer. */
    public void UserList(final Context context, CustomLoader loader, String search, String from) {
        // search is sent to the server as given.
        getApi().UserListStatus(getMobile(context), getPassword(context), search).enqueue(new ListReply<UserListReportResponse, UserListReportResponse.Row>(context, loader, R.string.user_list_title) {
            @Override
            ArrayList<UserListReportResponse.Row> list(UserListReportResponse body) {
                return body.getUserList();
            }

            @Override
            String row(UserListReportResponse.Row row) {
                return row.getName() + " (" + row.getMobile() + ")\nPrepaid: " + rupees(context, row.getPrepaidWallet()) + "    Utility: " + rupees(context, row.getUtilityWallet());
            }

            @Override
            void picked(final UserListReportResponse.Row row) {
                // Inflated with no parent because the dialog supplies its own container.
                final View view = LayoutInflater.from(context).inflate(R.layout.fund_transfer_dialog, null);
                new AlertDialog.Builder(context)
                        .setTitle(context.getResources().getString(R.string.fund_transfer_to, row.getName()))
                        .setView(view)
                        .setPositiveButton(R.string.fund_transfer, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The amount is trimmed but not validated, so an empty amount is
                                // sent as is.
                                String amount = ((EditText) view.findViewById(R.id.amount)).getText().toString().trim();
                                // Wallet code "2" is sent when the utility button is checked; any
                                // other state sends "1".
                                String wallet = ((RadioButton) view.findViewById(R.id.utility)).isChecked() ? "2" : "1";
                                // The transfer goes to the mobile of the chosen row.
                                FundTransfer(context, row.getMobile(), amount, wallet);
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            }
        });
    }

    private void FundTransfer(final Context context, String mobile, String amount, String wallet) {
        // No loader is used, since the list dialog already dismissed it, so only the outcome
        // dialogs show.
        getApi().FundTransfer(getMobile(context), getPassword(context), mobile, amount, wallet).enqueue(new Reply<RechargeResponse>(context, null) {
            @Override
            void ok(RechargeResponse body) {
                Successful(context, body.getMessage());
                // Refreshes the balance silently after the transfer.
                BalanceCheck(context, null);
            }
        });
    }

    /** LastRechargeStatus (all, or one number's): posts "rechargeReport" with the reply's JSON, as RechargeReport reads it. */
    public void RechargeTransaction(Context context, String rechargeMobile, CustomLoader loader) {
        // An empty rechargeMobile, which RechargeReport sends to ask for all recharges, and three
        // empty trailing fields are sent as given.
        getApi().LastRechargeStatus(getMobile(context), getPassword(context), rechargeMobile, "", "", "").enqueue(new ReportReply<RechargeReportResponse>(context, loader, "rechargeReport"));
    }

    /** GetSender: posts "senderDetail" with the reply's JSON when the server knows the sender, as DMRLogin reads it. */
    public void GetSender(final Context context, String senderMobile, final CustomLoader loader) {
        Call<LoginSenderResponse> call = getApi().GetSender(getMobile(context), getPassword(context), senderMobile);
        call.enqueue(new Callback<LoginSenderResponse>() {
            @Override
            public void onResponse(Call<LoginSenderResponse> call, Response<LoginSenderResponse> response) {
                dismiss(loader);
                // This reply has its own status field, RESPONSESTATUS, which is checked for "1"
                // instead of using succeeded.
                if (response.body() != null && "1".equalsIgnoreCase(response.body().getRESPONSESTATUS())) {
                    GlobalBus.getBus().post(new ActivityActivityMessage("senderDetail", new Gson().toJson(response.body())));
                } else {
                    // The refusal text sits under DATA.MESSAGE, and a null body or a null DATA
                    // gives the general message.
                    Error(context, messageOf(context, response.body() == null || response.body().getDATA() == null ? null : response.body().getDATA().getMESSAGE()));
                }
            }

            @Override
            public void onFailure(Call<LoginSenderResponse> call, Throwable t) {
                networkFailure(context, loader);
            }
        });
    }
    //endregion
}
