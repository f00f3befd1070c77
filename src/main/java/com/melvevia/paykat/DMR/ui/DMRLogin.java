/*
 * Looks up a money-transfer sender by mobile number. onClick checks the number locally. If the
 * device is online, it clears the old result, shows the loader and calls UtilMethods.GetSender.
 * The reply comes back on the bus as a "senderDetail" message whose "from" is JSON. The handler
 * parses it as LoginSenderResponse and reads DATA's TABLE for the sender's name and limits, one
 * list row per limit. The screen takes bus messages from onStart until onDestroy.
 */
package com.melvevia.paykat.DMR.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvevia.paykat.DMR.dto.LIMIT;
import com.melvevia.paykat.DMR.dto.LoginSenderResponse;
import com.melvevia.paykat.DMR.dto.TABLE;
import com.melvevia.paykat.R;
import com.melvevia.paykat.Util.ActivityActivityMessage;
import com.melvevia.paykat.Util.CustomLoader;
import com.melvevia.paykat.Util.GlobalBus;
import com.melvevia.paykat.Util.UtilMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Money transfer: looks the sender up by mobile (GetSender) and shows the reply: the sender's name
 * and limits, or the server's message. The previous sender is cleared when a lookup is sent.
 */
public class DMRLogin extends AppCompatActivity implements View.OnClickListener {
    EditText senderMobile;
    TextView senderName;
    ListView senderLimits;
    CustomLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmr_login);
        setTitle(R.string.money_transfer_title);
        loader = new CustomLoader(this);
        senderMobile = (EditText) findViewById(R.id.senderMobile);
        senderName = (TextView) findViewById(R.id.senderName);
        senderLimits = (ListView) findViewById(R.id.senderLimits);
        findViewById(R.id.getSender).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String mobile = senderMobile.getText().toString().trim();
        // The check runs on the trimmed text. "98765 43210" is 11 characters long and fails before
        // isValidMobile runs. "9876543210" passes the length check and then depends on
        // isValidMobile.
        if (mobile.length() != 10 || !UtilMethods.INSTANCE.isValidMobile(mobile)) {
            senderMobile.setError(getResources().getString(R.string.mobile_error));
            senderMobile.requestFocus();
        } else if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
            // The previous sender's name and limits are cleared before the request, so they are
            // never shown against a new number while the lookup runs.
            senderName.setText("");
            senderLimits.setAdapter(null);
            loader.show();
            UtilMethods.INSTANCE.GetSender(this, mobile, loader);
        } else {
            UtilMethods.INSTANCE.NetworkError(this, getResources().getString(R.string.network_error_title), getResources().getString(R.string.network_error_message));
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
    public void onDestroy() {
        // The activity leaves the bus before super.onDestroy, so no reply is handled while
        // teardown runs.
        GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onActivityActivityMessage(ActivityActivityMessage activityFragmentMessage) {
        if (activityFragmentMessage.getMessage().equalsIgnoreCase("senderDetail")) {
            // The whole reply must parse as LoginSenderResponse, with DATA holding a TABLE, for
            // the name and limits to be read.
            TABLE sender = new Gson().fromJson(activityFragmentMessage.getFrom(), LoginSenderResponse.class).getDATA().getTABLE();
            senderName.setText(sender.getNAME());
            ArrayList<String> rows = new ArrayList<>();
            // A sender with no LIMIT list gets an empty adapter, which shows zero rows.
            if (sender.getLIMIT() != null) {
                for (LIMIT limit : sender.getLIMIT()) {
                    // Take a limit with NAME "Monthly", USED 5000 and REMAINING 20000. The row
                    // reads "Monthly limit: used " + rupiya + ". 5000, remaining " + rupiya + ".
                    // 20000".
                    rows.add(limit.getNAME() + " limit: used " + getResources().getString(R.string.rupiya) + ". " + limit.getUSED()
                            + ", remaining " + getResources().getString(R.string.rupiya) + ". " + limit.getREMAINING());
                }
            }
            senderLimits.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_textview_layout, rows));
        }
    }
}
