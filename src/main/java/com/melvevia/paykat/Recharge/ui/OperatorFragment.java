package com.melvevia.paykat.Recharge.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.melvevia.paykat.Util.ApplicationConstant;
import com.melvevia.paykat.Util.FragmentActivityMessage;
import com.melvevia.paykat.Util.GlobalBus;
import com.melvevia.paykat.Util.dto.Operator;
import com.melvevia.paykat.Util.dto.OperatorList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Picker of the prepaid operators kept at login; a tap calls MobileRecharge.ItemClick(name, id,
 * R-offer code).
 * It closes on FragmentActivityMessage ("ok", "setValue"), which MobileRecharge posts after a choice.
 */
public class OperatorFragment extends DialogFragment {

    ListView listView;
    ArrayList<Operator> operators = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        ArrayList<String> names = new ArrayList<>();
        getDialog().setTitle("Select Operator");
        SharedPreferences prefs = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
        OperatorList operatorList = new Gson().fromJson(prefs.getString(ApplicationConstant.INSTANCE.operatorListPref, null), OperatorList.class);
        operators = operatorList.getPrepaidOperator();
        for (Operator op : operators) {
            names.add(op.getOPNAME());
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Operator op = operators.get(position);
                ((MobileRecharge) getActivity()).ItemClick(op.getOPNAME(), op.getOPID(), op.getRoffercode());
            }
        });
        return listView;
    }

    @Subscribe
    public void onFragmentActivityMessage(FragmentActivityMessage activityFragmentMessage) {
        if (activityFragmentMessage.getMessage().equalsIgnoreCase("ok") && activityFragmentMessage.getFrom().equalsIgnoreCase("setValue")) {
            dismiss();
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
