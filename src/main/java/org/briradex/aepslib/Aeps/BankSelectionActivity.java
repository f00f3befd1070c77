/*
 * Shows a searchable list of banks fetched from a remote service and returns the chosen bank to
 * the caller as an activity result. onCreate wires the views, starts the download behind a
 * progress dialog, and attaches the filter, close and item-click handlers. On success the download
 * callback builds the adapter and stores the list in BankListHolder, and the filter and click
 * handlers rely on that state. Going back or tapping close returns RESULT_CANCELED and shows a
 * toast.
 */
package org.briradex.aepslib.Aeps;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import maha.BankItem;
import maha.BankListAdapter;
import maha.AppConstants;
import maha.BankListHolder;
import maha.RetrofitClient;
import maha.UiUtils;

import org.briradex.aepslib.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankSelectionActivity extends AppCompatActivity {
    private ListView listView;
    private EditText filterEditText;
    private BankListAdapter bankAdapter;
    /**
     * Points at the activity itself and is used as the Context for the toast, progress dialog and
     * adapter.
     */
    private Context context = this;
    private View closeButton;
    private RelativeLayout parentLayout;

    @Override
    public void onBackPressed() {

        cancelAndFinish();
    }

    /**
     * Used by both the back press and the close view, so both give the same cancelled result and
     * slide animation.
     */
    private void cancelAndFinish() {

        new UiUtils().hideKeyboard(filterEditText, this);

        setResult(RESULT_CANCELED, new Intent());
        Toast.makeText(context, AppConstants.bankNotSelectedMessage, Toast.LENGTH_SHORT).show();
        finish();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_filter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar is hidden right after its up button is enabled, so the cross view is the
        // on-screen way to leave.
        getSupportActionBar().hide();

        listView = (ListView) findViewById(R.id.listView);
        parentLayout = (RelativeLayout) findViewById(R.id.ParentLayout);
        filterEditText = (EditText) findViewById(R.id.filterEditText);
        closeButton = findViewById(R.id.cross);

        // Both callbacks in loadBanks dismiss this dialog, so it closes whether the request
        // succeeds or fails.
        loadBanks(new UiUtils().showProgressDialog(context));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancelAndFinish();
            }
        });

        filterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter stays null until a non-empty response arrives, so text typed before
                // then filters nothing and is not applied later.
                if(bankAdapter != null) {
                    bankAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the holder's filtered list, not the full list, so that list
                // must match the rows currently shown. The result is returned under the keys
                // BankName and BankIIN.
                Intent intent = new Intent();
                intent.putExtra("BankName",BankListHolder.getInstance().getFilteredBankList().get(position).getName());
                intent.putExtra("BankIIN",BankListHolder.getInstance().getFilteredBankList().get(position).getIin().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    public void loadBanks(final Dialog dialog) {
        RetrofitClient.createService("https://api.example/Common/").getBankList().enqueue(new Callback<ArrayList<BankItem>>() {
            @Override
            public void onResponse(Call<ArrayList<BankItem>> call, Response<ArrayList<BankItem>> response) {
                dialog.dismiss();
                // Only 200 counts as success, so any other code, even another 2xx, shows the
                // server error snackbar.
                if(response.code() == 200) {
                    try {
                        // A null or empty body leaves the adapter null and the list blank.
                        if (response.body() != null && !response.body().isEmpty()) {
                            bankAdapter = new BankListAdapter(context, response.body());
                            listView.setAdapter(bankAdapter);
                            // The same response list is passed as both the full list and the
                            // starting filtered list, so positions line up before any filtering.
                            BankListHolder.getInstance().setBankList(response.body());
                            BankListHolder.getInstance().setFilteredBankList(response.body());
                        } else {
                            new UiUtils().showSnackbar(parentLayout, "Bank list not found!", AppConstants.snackBarColor);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                    }
                }else {
                    new UiUtils().showSnackbar(parentLayout,"Server Error.Please try again later",AppConstants.snackBarColor);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BankItem>> call, Throwable t) {
                // No list is set here, so the screen stays empty until the activity is opened
                // again.
                dialog.dismiss();
                new UiUtils().showSnackbar(parentLayout, "Connection Problem.Please try again later.", AppConstants.snackBarColor);
            }
        });
    }
}
