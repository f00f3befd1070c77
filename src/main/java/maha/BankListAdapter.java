/*
 * The adapter shows filteredBankList, which starts as the same list object as bankList; the count,
 * the item and the row text all read it. Each filter pass searches the full bankList, so narrowing
 * the text and then widening it again works. publishResults swaps in the new list before
 * redrawing.
 */
package maha;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

import org.briradex.aepslib.R;

/**
 * Bank rows for BankSelectionActivity. Filtering by name also updates BankListHolder's filtered
 * list, which the item click reads by position.
 */
public class BankListAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private ArrayList<BankItem> bankList, filteredBankList;

    public BankListAdapter(Context context, ArrayList<BankItem> bankList) {
        this.context = context;
        this.bankList = bankList;
        this.filteredBankList = bankList;
    }

    @Override
    public int getCount() {
        return filteredBankList.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredBankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current filtered list, so the same bank gets a different
        // id once a filter changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView offers one and inflates a new row only
        // otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.aeps_bank_list_row, parent, false);
        }
        TextView bankName = (TextView) convertView.findViewById(R.id.tv_bankName);
        bankName.setText(filteredBankList.get(position).getName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<BankItem> list = new ArrayList<>();
                // The text is trimmed and lower-cased, then matched as a substring of each
                // lower-cased name: "  sta " becomes "sta" and keeps "State Bank". Empty text
                // keeps every bank that has a name, while a bank with a null name drops out of any
                // filtered list.
                String text = constraint.toString().trim().toLowerCase();
                for (BankItem item : bankList) {
                    if (item.getName() != null && item.getName().toLowerCase().contains(text)) {
                        list.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. The holder gets the same list, so a click at position n
                // reads the bank that the row at n shows.
                filteredBankList = (ArrayList<BankItem>) results.values;
                BankListHolder.getInstance().setFilteredBankList(filteredBankList);
                notifyDataSetChanged();
            }
        };
    }
}
