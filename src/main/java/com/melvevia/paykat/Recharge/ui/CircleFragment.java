package com.melvevia.paykat.Recharge.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melvevia.paykat.R;
import com.melvevia.paykat.Util.FragmentActivityMessage;
import com.melvevia.paykat.Util.GlobalBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Picker of the circles (string arrays circle_names and circle_ids); a tap calls
 * MobileRecharge.CircleClick(name, id, the current operator ref).
 * It closes on FragmentActivityMessage ("ok", "setValue"), which MobileRecharge posts after a choice.
 */
public class CircleFragment extends DialogFragment {

    ListView listView;
    String[] circleIds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        ArrayList<String> names = new ArrayList<>();
        getDialog().setTitle("Select Circle");
        circleIds = getResources().getStringArray(R.array.circle_ids);
        for (String name : getResources().getStringArray(R.array.circle_names)) {
            names.add(name);
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobileRecharge mobileRecharge = (MobileRecharge) getActivity();
                mobileRecharge.CircleClick("" + parent.getItemAtPosition(position), circleIds[position], mobileRecharge.part2);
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
