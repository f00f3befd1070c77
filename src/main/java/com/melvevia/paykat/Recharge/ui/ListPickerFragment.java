/*
 * A base dialog for list pickers. Subclasses supply the title, the names and what happens when a
 * position is tapped. onCreateView builds a ListView in code, titles the dialog and fills the list
 * from names(). names() therefore runs on every view creation, and picked() positions follow its
 * order. A tap only reports the position, and the dialog stays open until the bus message closes
 * it. The picker takes bus messages from onStart to onDestroy.
 */
package com.melvevia.paykat.Recharge.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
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
 * MobileRecharge's pickers (OperatorFragment, CircleFragment): the names in a list under the
 * title; a tap calls picked(position) of the picker.
 * It closes on FragmentActivityMessage ("ok", "setValue"), which MobileRecharge posts after a choice.
 */
public abstract class ListPickerFragment extends AppCompatDialogFragment {

    ListView listView;

    abstract String title();

    /**
     * Runs once per view creation, before any tap. Subclasses fill fields here that picked() later
     * indexes by position.
     */
    abstract ArrayList<String> names();

    /**
     * Receives the host activity and the tapped row's index into the names() list.
     */
    abstract void picked(MobileRecharge mobileRecharge, int position);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog theme of its own, so that the title shows under MobileRecharge's no-title theme.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        // getDialog() is available here because the fragment is shown as a dialog.
        getDialog().setTitle(title());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the host to be MobileRecharge; under any other activity it
                // throws ClassCastException.
                picked((MobileRecharge) getActivity(), position);
            }
        });
        return listView;
    }

    @Subscribe
    public void onFragmentActivityMessage(FragmentActivityMessage activityFragmentMessage) {
        // Both parts must match: ("ok", "setValue") closes the picker, while "ok" with any other
        // "from" leaves it open.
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
