/*
 * Shows one category of operators from the JSON kept under operatorListPref. The category comes
 * from the "from" extra, which also titles the action bar. Names are added in the same order as
 * operators, so a tap's position picks the Operator handed to RechargeDialog. The dialog collects
 * the number, the amount and, for landline, the STD code. On submit it calls
 * UtilMethods.rechargeParams behind a loader that cannot be cancelled, or shows a network error
 * when offline. Any reply to the recharge is handled by the loader and UtilMethods.
 */
package com.melvevia.paykat.Recharge.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.melvevia.paykat.R;
import com.melvevia.paykat.Util.ApplicationConstant;
import com.melvevia.paykat.Util.CustomLoader;
import com.melvevia.paykat.Util.UtilMethods;
import com.melvevia.paykat.Util.dto.Operator;
import com.melvevia.paykat.Util.dto.OperatorList;

import java.util.ArrayList;

/**
 * Operators of one category (extra "from": Electricity, DTH or Landline); a tap recharges through UtilMethods.rechargeParams.
 */
public class OperatorListScreen extends AppCompatActivity {
    /**
     * The raw extra. It sets the title, chooses the operator list and decides whether the STD
     * field shows.
     */
    String from;
    ListView operator_list;
    ArrayList<Operator> operators = new ArrayList<>();
    CustomLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_list);
        from = getIntent().getStringExtra("from");
        getSupportActionBar().setTitle(from);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        operator_list = (ListView) findViewById(R.id.operator_list);

        // Needs the operator list saved earlier under operatorListPref in the prefNamePref
        // preferences.
        SharedPreferences prefs = getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, MODE_PRIVATE);
        OperatorList operatorList = new Gson().fromJson(prefs.getString(ApplicationConstant.INSTANCE.operatorListPref, null), OperatorList.class);
        // Matching ignores case, so "dth" gives the DTH list. Any value besides Electricity and
        // DTH, such as "Gas", shows the landline operators.
        if (from.equalsIgnoreCase("Electricity")) {
            operators = operatorList.getElectricityOperator();
        } else if (from.equalsIgnoreCase("DTH")) {
            operators = operatorList.getDthOperator();
        } else {
            operators = operatorList.getLandlineOperator();
        }
        ArrayList<String> names = new ArrayList<>();
        for (Operator op : operators) {
            names.add(op.getOPNAME());
        }
        operator_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        operator_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes operators directly, since names was built from it in the
                // same order.
                RechargeDialog(operators.get(position));
            }
        });
    }

    /** Asks the number and amount (and the STD code for a landline), then recharges. */
    private void RechargeDialog(final Operator op) {
        // Inflated without a parent, because the AlertDialog supplies the container for the view.
        View view = getLayoutInflater().inflate(R.layout.recharge_dialog, null);
        // The fields are final so the submit listener below can read them when it fires.
        final EditText number = (EditText) view.findViewById(R.id.recharge_number);
        final EditText amount = (EditText) view.findViewById(R.id.recharge_amount);
        final EditText std_code = (EditText) view.findViewById(R.id.std_code);
        // Only the exact category Landline, in any case, reveals the STD field. Elsewhere it keeps
        // its layout visibility, yet its trimmed text is still passed to rechargeParams.
        if (from.equalsIgnoreCase("Landline")) {
            std_code.setVisibility(View.VISIBLE);
        }
        new AlertDialog.Builder(this)
                .setTitle(op.getOPNAME())
                .setView(view)
                .setPositiveButton(getResources().getString(R.string.recharge_submit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Connectivity is checked when Submit is pressed, not when the dialog
                        // opens.
                        if (UtilMethods.INSTANCE.isNetworkAvialable(OperatorListScreen.this)) {
                            loader.show();
                            loader.setCancelable(false);
                            loader.setCanceledOnTouchOutside(false);
                            // The number, amount and STD code are trimmed but not validated here.
                            // Their checks, if any, happen inside rechargeParams.
                            UtilMethods.INSTANCE.rechargeParams(OperatorListScreen.this, number.getText().toString().trim(), amount.getText().toString().trim(), op.getOPID(), std_code.getText().toString().trim(), loader);
                        } else {
                            UtilMethods.INSTANCE.NetworkError(OperatorListScreen.this, getResources().getString(R.string.network_error_title), getResources().getString(R.string.network_error_message));
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.recharge_cancel), null)
                .show();
    }
}
