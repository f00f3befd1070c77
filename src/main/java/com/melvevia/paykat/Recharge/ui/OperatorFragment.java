/*
 * Shows the operators kept under operatorListPref in shared preferences, choosing postpaid or
 * prepaid ones by MobileRecharge.mobileFrom. names() stores the chosen list in operators, and
 * picked() indexes that same list, so a tapped row maps to the operator shown at that position.
 */
package com.melvevia.paykat.Recharge.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.melvevia.paykat.Util.ApplicationConstant;
import com.melvevia.paykat.Util.dto.Operator;
import com.melvevia.paykat.Util.dto.OperatorList;

import java.util.ArrayList;

/**
 * Picker of the operators kept at login, postpaid ones when MobileRecharge.mobileFrom is
 * "postpaid", prepaid ones otherwise; a tap calls MobileRecharge.ItemClick(name, id, R-offer code).
 */
public class OperatorFragment extends ListPickerFragment {

    ArrayList<Operator> operators = new ArrayList<>();

    @Override
    String title() {
        return "Select Operator";
    }

    @Override
    ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<>();
        SharedPreferences prefs = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
        // The list is parsed from preferences on every view creation. It must have been saved
        // under operatorListPref beforehand.
        OperatorList operatorList = new Gson().fromJson(prefs.getString(ApplicationConstant.INSTANCE.operatorListPref, null), OperatorList.class);
        // equals is case-sensitive: "Postpaid" or "POSTPAID" falls through to the prepaid list.
        operators = MobileRecharge.mobileFrom.equals("postpaid") ? operatorList.getPostpaidOperator() : operatorList.getPrepaidOperator();
        for (Operator op : operators) {
            names.add(op.getOPNAME());
        }
        return names;
    }

    @Override
    void picked(MobileRecharge mobileRecharge, int position) {
        Operator op = operators.get(position);
        // Passes the operator's name, id and R-offer code back in one call. MobileRecharge takes
        // it from there.
        mobileRecharge.ItemClick(op.getOPNAME(), op.getOPID(), op.getRoffercode());
    }
}
