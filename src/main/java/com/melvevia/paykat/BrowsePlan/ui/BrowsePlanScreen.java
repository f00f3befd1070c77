/*
 * Lists the recharge plans for one operator and circle. onCreate reads the operator and circle
 * extras, shows the loader and asks UtilMethods.RechargePlans for plans, or shows a network error
 * when offline. The reply comes back on the bus as an ActivityActivityMessage "rechargePlans"
 * whose "from" carries the JSON. dataParse turns that JSON into plans and list rows. The click
 * listener indexes that same plans list, so a row's position always names the plan it shows. The
 * subscription runs from onStart to onDestroy, and only replies posted in that span reach the
 * screen.
 */
package com.melvevia.paykat.BrowsePlan.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvevia.paykat.BrowsePlan.dto.OperatorDetail;
import com.melvevia.paykat.BrowsePlan.dto.ResponsePlan;
import com.melvevia.paykat.R;
import com.melvevia.paykat.Util.ActivityActivityMessage;
import com.melvevia.paykat.Util.CustomLoader;
import com.melvevia.paykat.Util.GlobalBus;
import com.melvevia.paykat.Util.UtilMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Plans of an operator and circle (extras OpRefOp, OpRefCircle, Type); a tap posts "planSelected" with the amount in "from" and closes.
 */
public class BrowsePlanScreen extends AppCompatActivity {
    String opRefOp, opRefCircle, type;
    ListView plan_list;
    TextView tv_no_plans;
    /**
     * Holds the plans shown, in row order. dataParse replaces the whole list each time, and taps
     * read it by position.
     */
    ArrayList<OperatorDetail> plans = new ArrayList<>();
    CustomLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_plan);
        getSupportActionBar().setTitle(getResources().getString(R.string.browse_plans));
        opRefOp = getIntent().getStringExtra("OpRefOp");
        opRefCircle = getIntent().getStringExtra("OpRefCircle");
        type = getIntent().getStringExtra("Type");
        plan_list = (ListView) findViewById(R.id.plan_list);
        tv_no_plans = (TextView) findViewById(R.id.tv_no_plans);
        plan_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row i was built from plans.get(i), so position picks the tapped plan. Only its
                // amount is posted, in "from".
                GlobalBus.getBus().post(new ActivityActivityMessage("planSelected", plans.get(position).getRs()));
                finish();
            }
        });
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
            loader.show();
            UtilMethods.INSTANCE.RechargePlans(this, opRefOp, opRefCircle, loader);
        } else {
            UtilMethods.INSTANCE.NetworkError(this, getResources().getString(R.string.network_error_title), getResources().getString(R.string.network_error_message));
        }
    }

    private void dataParse(String response) {
        ResponsePlan responsePlan = new Gson().fromJson(response, ResponsePlan.class);
        // A reply without a response list becomes an empty list. The loop and the size check below
        // then run without special cases, and the "no plans" text shows.
        plans = responsePlan.getResponse() == null ? new ArrayList<OperatorDetail>() : responsePlan.getResponse();
        ArrayList<String> rows = new ArrayList<>();
        for (OperatorDetail plan : plans) {
            // For a plan with rs "199" and validity "28 days", the row reads: rupiya string,
            // space, "199  (28 days)", a line break, then the description.
            rows.add(getResources().getString(R.string.rupiya) + " " + plan.getRs() + "  (" + plan.getValidity() + ")\n" + plan.getDesc());
        }
        plan_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        tv_no_plans.setVisibility(plans.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onActivityActivityMessage(ActivityActivityMessage activityFragmentMessage) {
        // Any other message on the bus is ignored here.
        if (activityFragmentMessage.getMessage().equalsIgnoreCase("rechargePlans")) {
            dataParse(activityFragmentMessage.getFrom());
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
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
    }
}
