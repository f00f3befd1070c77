/*
 * Runs a mobile recharge screen: the user types or picks a 10-digit number, its first four digits
 * are looked up to preselect operator and circle, and a recharge request is sent after validation,
 * an optional PIN check and a confirmation dialog. Typed digits go through the TextWatcher into
 * SelectOperator and LayoutChange, while a picked contact comes back in onActivityResult and goes
 * through SetNumber. The fields part1 to part4 and operatorSelectedId are shared state, written by
 * the prefix lookup and by the operator and circle pickers (ItemClick, CircleClick), and read by
 * plan browsing, R-offer fetching and the recharge call. Bus messages fill in or reset the amount
 * and the form while the activity is registered, from onStart to onDestroy.
 */
package com.melvevia.paykat.Recharge.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melvevia.paykat.BrowsePlan.ui.BrowsePlanScreen;
import com.melvevia.paykat.R;
import com.melvevia.paykat.Util.ActivityActivityMessage;
import com.melvevia.paykat.Util.ApplicationConstant;
import com.melvevia.paykat.Util.CustomLoader;
import com.melvevia.paykat.Util.FragmentActivityMessage;
import com.melvevia.paykat.Util.GlobalBus;
import com.melvevia.paykat.Util.UtilMethods;
import com.melvevia.paykat.Util.dto.Operator;
import com.melvevia.paykat.Util.dto.OperatorList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles clicks for every wired view itself, in onClick, by comparing the clicked view against
 * the fields.
 */
public class MobileRecharge extends AppCompatActivity implements View.OnClickListener {

    RadioButton radio_prepaid;
    RadioButton radio_postpaid;
    RadioButton wallet;
    RadioButton card;
    EditText number;
    EditText amount;
    EditText account_no;
    LinearLayout import_contact;
    LinearLayout recharge;
    TextView contact;
    TextView tv_operator;
    TextView tv_circle;
    LinearLayout account_layout;
    RelativeLayout recharge_layout;
    TextView tv_name;
    TextView tv_number;
    TextView browse_plan;
    Button bt_recharge;
    TextView tvGetOffers;
    TextView tvROffers;
    ImageView ic_plan;
    /**
     * Last phone number read from a picked contact; it is reset to empty before each lookup, so an
     * empty value means the contact gave no number.
     */
    String Number = "";
    String operatorSelectedName = "";
    String circleSelectedId = "";
    /**
     * Request code for the contact picker; the PIN screen is started with request code 3.
     */
    static final int PICK_CONTACT = 1;
    /**
     * Pieces of the prefix lookup: part1 is matched against operator names, part2 is sent as the
     * operator reference for offers and plans, part3 as the circle reference, and part4 is shown
     * as the circle name.
     */
    String part1 = "", part2 = "", part3 = "", part4 = "", ROffer = "";
    CustomLoader loader;
    AlertDialog.Builder alertBuilder;
    /**
     * These are static, so they outlive this activity: mobileFrom chooses the initial radio button
     * in GetId and is updated by the radio clicks, and OpName keeps the last operator name set
     * here.
     */
    public static String mobileFrom = "prepaid", mobileType = "mobile", OpName ="";
    String operatorSelected;
    /**
     * An operatorSelectedId of 0 means no operator is chosen; SelectOperator, validationForm and
     * the refreshvalue reset all use 0 that way.
     */
    int operatorSelectedId, tv = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_recharge);
        // All view lookups and listeners are set up in GetId, so no view field is usable before
        // this call.
        GetId();
    }

    /**
     * Binds the views, restores the prepaid or postpaid choice from the static mobileFrom, creates
     * the shared loader and dialog builder, and attaches the number watcher before SetListener
     * wires the clicks.
     */
    private void GetId() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setTitle("Mobile Recharge");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        alertBuilder = new AlertDialog.Builder(this);
        radio_prepaid = (RadioButton) findViewById(R.id.radio_prepaid);
        radio_postpaid = (RadioButton) findViewById(R.id.radio_postpaid);
        // Prepaid is checked exactly when postpaid is not, so after start one of the two is always
        // selected.
        radio_postpaid.setChecked(mobileFrom.equals("postpaid"));
        radio_prepaid.setChecked(!radio_postpaid.isChecked());
        wallet = (RadioButton) findViewById(R.id.wallet);
        card = (RadioButton) findViewById(R.id.card);
        number = (EditText) findViewById(R.id.number);
        amount = (EditText) findViewById(R.id.amount);
        account_no = (EditText) findViewById(R.id.account_no);
        import_contact = (LinearLayout) findViewById(R.id.import_contact);
        recharge = (LinearLayout) findViewById(R.id.recharge);
        account_layout = (LinearLayout) findViewById(R.id.account_layout);
        recharge_layout = (RelativeLayout) findViewById(R.id.recharge_layout);
        contact = (TextView) findViewById(R.id.contact);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tvGetOffers = (TextView) findViewById(R.id.tv_get_offers);
        tvROffers = (TextView) findViewById(R.id.tv_roffers);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_operator = (TextView) findViewById(R.id.tv_operator);
        tv_circle = (TextView) findViewById(R.id.tv_circle);
        bt_recharge = (Button) findViewById(R.id.bt_recharge);
        browse_plan = (TextView) findViewById(R.id.browse_plan);
        ic_plan = (ImageView) findViewById(R.id.ic_plan);

        // One translucent loader is reused for both network calls, the recharge and the R-offer
        // fetch, and is handed to UtilMethods with each request.
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);

        // Acts only at two exact lengths. At 4 characters the prefix triggers an operator lookup
        // (prepaid) or hides the circle and plan views (postpaid); at 10 characters a valid number
        // switches to the summary layout. Other lengths do nothing, so pasting all 10 digits at
        // once skips the 4-digit lookup.
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 4) {
                    String snum = number.getText().toString();
                    if (radio_prepaid.isChecked()) {
                        SelectOperator(snum);
                    }else {
                        tv_circle.setVisibility(View.GONE);
                        browse_plan.setVisibility(View.GONE);
                        ic_plan.setVisibility(View.GONE);
                    }
                }
                if (s.length() == 10) {
                    String snum = number.getText().toString();
                    // validateForm gives 0 only when the number passes isValidMobile and has at
                    // least 10 characters after trimming.
                    int flag = validateForm("");
                    if (flag == 0) {
                        if (radio_prepaid.isChecked()) {
                            LayoutChange(snum);
                        }else {
                            LayoutChange(snum);
                            tv_circle.setVisibility(View.GONE);
                            browse_plan.setVisibility(View.GONE);
                            ic_plan.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        SetListener();

    }

    /**
     * Looks up the 4-digit prefix with UtilMethods.fetchOperator and expects a comma-separated
     * result of exactly four parts; any other shape clears the parts and hides the offers link. It
     * then searches the prepaid operators stored as JSON in shared preferences for a name equal to
     * part1.
     */
    private void SelectOperator(String s) {
        if (s.length() == 4) {
            String param = UtilMethods.INSTANCE.fetchOperator(this, s.toString());
            Log.e("Operator", " " + param);
            String[] parts = param.split(",");
            // Example: a result "A,B,C,D" sets part1 to A, part2 to B, part3 to C and part4 to D,
            // while a result with three or five parts clears all four.
            if (parts.length == 4) {
                part1 = parts[0];
                part2 = parts[1];
                part3 = parts[2];
                part4 = parts[3];
                tvGetOffers.setVisibility(View.VISIBLE);
            } else {
                part1 = "";
                part2 = "";
                part3 = "";
                part4 = "";
                operatorSelected = "";
                operatorSelectedId = 0;
                tvGetOffers.setVisibility(View.GONE);
            }
            List<Integer> operatorList = new ArrayList<>();
            OperatorList list = new OperatorList();

            SharedPreferences prefs = getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, MODE_PRIVATE);
            // The operator list is read from operatorListPref as JSON, so it has to have been
            // stored there earlier.
            String response = prefs.getString(ApplicationConstant.INSTANCE.operatorListPref, null);
            Gson gson = new Gson();
            OperatorList operatorList1 = gson.fromJson(response, OperatorList.class);
            // The match ignores case, and the last matching operator wins. If nothing matches,
            // no operator stays selected.
            operatorSelected = "";
            operatorSelectedId = 0;
            for (Operator op : operatorList1.getPrepaidOperator()) {
                if (op.getOPNAME().equalsIgnoreCase(part1)) {
                    operatorSelected = op.getOPNAME();
                    operatorSelectedId = op.getOPID();
                }
            }

            // With no match, the labels fall back to the prompt texts, and ValidCircle compares
            // against those same texts to decide which pickers to open.
            if (operatorSelectedId == 0) {
                tv_operator.setText("Select Operator");
                tv_circle.setText("Select Circle");
            } else {
                tv_operator.setText("" + operatorSelected);
                operatorSelectedName = operatorSelected;
                tv_circle.setText("" + part4);
                OpName = ""+part1;
            }
        } else if (s.length() < 4) {
            tv_operator.setText("");
            part1 = "";
            part2 = "";
            part3 = "";
            operatorSelected = "";
            operatorSelectedId = 0;
        }
    }

    /**
     * Swaps the entry row for the summary layout and copies the field text into tv_number; the
     * refreshvalue message swaps them back.
     */
    private void LayoutChange(String snum) {
        recharge.setVisibility(View.GONE);
        recharge_layout.setVisibility(View.VISIBLE);
        tv_number.setText(number.getText().toString());
    }

    /**
     * Every view here routes to this activity's onClick, which tells them apart by identity.
     */
    private void SetListener() {
        radio_prepaid.setOnClickListener(this);
        radio_postpaid.setOnClickListener(this);
        wallet.setOnClickListener(this);
        card.setOnClickListener(this);
        number.setOnClickListener(this);
        import_contact.setOnClickListener(this);
        contact.setOnClickListener(this);
        tv_operator.setOnClickListener(this);
        tv_circle.setOnClickListener(this);
        browse_plan.setOnClickListener(this);
        bt_recharge.setOnClickListener(this);
        tvGetOffers.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both contact views start the same picker with PICK_CONTACT, and its result is handled in
        // onActivityResult.
        if (view == import_contact) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, PICK_CONTACT);
        }

        if (view == contact) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, PICK_CONTACT);
        }

        if (view == tv_operator) {
            DialogFragment operatorFragment = new OperatorFragment();
            operatorFragment.show(getSupportFragmentManager(), "1");
        }

        if (view == tv_circle) {
            DialogFragment circleFragment = new CircleFragment();
            circleFragment.show(getSupportFragmentManager(), "1");
        }

        if (view == browse_plan) {
            // ValidCircle returns nonzero only while the circle still shows its prompt; a missing
            // operator opens the operator picker but does not stop plan browsing.
            int flag = ValidCircle("");
            if (flag == 0)
                ViewPlane();
        }

        if (view == radio_prepaid) {
            radio_postpaid.setChecked(false);
            radio_prepaid.setChecked(true);
            // The static mobileFrom keeps this choice for the next time the screen is built.
            mobileFrom = "prepaid";
        }

        if (view == radio_postpaid) {
            radio_postpaid.setChecked(true);
            radio_prepaid.setChecked(false);
            mobileFrom = "postpaid";
        }

        if (view == bt_recharge) {
            // A non-empty registration key is required. Without one, the user is told to retry and
            // KeyUpdate is started with the stored key id.
            if (UtilMethods.INSTANCE.getRegKey(this) != null && UtilMethods.INSTANCE.getRegKey(this).length() > 0) {
                int flag = validationForm("");
                if (flag == 0) {
                    SharedPreferences myPreferences
                            = getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, MODE_PRIVATE);
                    // When the PIN/passcode flag is set, the PIN screen runs first with request
                    // code 3, and the confirmation dialog is shown from onActivityResult instead
                    // of here.
                    boolean pinPass = myPreferences.getBoolean(ApplicationConstant.INSTANCE.PinPasscodeFlag, false);

                    if (pinPass) {
                        Intent passIntent = new Intent(MobileRecharge.this, PinPasswordMatcher.class);
                        startActivityForResult(passIntent, 3);
                    } else {
                        alertBuilder.setTitle("Recharge Info");
                        alertBuilder.setMessage("Recharge No: " + number.getText().toString() + ", Operator: " + operatorSelectedName + ", Amount: " + amount.getText().toString());

                        alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Network state is checked when Yes is pressed, so the state at
                                // confirmation decides whether the request is sent.
                                if (UtilMethods.INSTANCE.isNetworkAvialable(MobileRecharge.this)) {
                                    loader.show();
                                    loader.setCancelable(false);
                                    loader.setCanceledOnTouchOutside(false);
                                    // Sends the trimmed number and amount with the selected
                                    // operator id, passing the empty string and the loader through
                                    // as they are.
                                    UtilMethods.INSTANCE.rechargeParams(MobileRecharge.this, number.getText().toString().trim(), amount.getText().toString().trim(), operatorSelectedId, "", loader);
                                } else {
                                    UtilMethods.INSTANCE.NetworkError(MobileRecharge.this, getResources().getString(R.string.network_error_title), getResources().getString(R.string.network_error_message));
                                }
                            }
                        });


                        alertBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        // The builder is shared, so each show first replaces the title, message
                        // and buttons set by any earlier dialog.
                        alertBuilder.show();
                    }
                }
            } else {
                Toast.makeText(this, "Please try after some time", Toast.LENGTH_SHORT).show();
                UtilMethods.INSTANCE.KeyUpdate(this, UtilMethods.INSTANCE.getKeyId(this));
            }
        }
        if (view == tvGetOffers) {
            if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
                loader.show();
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                // The R-offer request uses part2, set by the prefix lookup or a picker, and is
                // given tvROffers along with the loader.
                UtilMethods.INSTANCE.GetROffer(this, number.getText().toString(), part2, loader,tvROffers);
            }
            else {
                UtilMethods.INSTANCE.NetworkError(this, getResources().getString(R.string.network_error_title),
                        getResources().getString(R.string.network_error_message));
            }

        }
    }

    /**
     * Opens plan browsing with part2 as the operator reference and part3 as the circle reference;
     * Type is always sent empty from here.
     */
    private void ViewPlane() {
        Intent browseIntent = new Intent(this, BrowsePlanScreen.class);
        browseIntent.putExtra("OpRefOp", "" + part2);
        browseIntent.putExtra("OpRefCircle", "" + part3);
        browseIntent.putExtra("Type", "");
        startActivity(browseIntent);
    }

    /**
     * Counts blocking problems, and only the circle prompt counts. Example: with both labels still
     * showing prompts, two picker dialogs open and the result is 1.
     */
    private int ValidCircle(String s) {
        int flag = 0;
        if (tv_operator.getText().toString().equalsIgnoreCase("Select Operator")) {
            DialogFragment operatorFragment = new OperatorFragment();
            operatorFragment.show(getSupportFragmentManager(), "1");
        }

        if (tv_circle.getText().toString().equalsIgnoreCase("Select Circle")) {
            DialogFragment circleFragment = new CircleFragment();
            circleFragment.show(getSupportFragmentManager(), "1");
            flag++;
        }
        return flag;
    }

    /**
     * Counts problems before a recharge: one for no operator and one for an empty or blank amount,
     * where 0 means proceed. Example: an operator is chosen but the amount is "  ", so the result
     * is 1 and the amount field gets an error.
     */
    private int validationForm(String s) {
        int flag = 0;
        // A recharge needs an operator: without one its picker opens.
        if (operatorSelectedId == 0) {
            DialogFragment operatorFragment = new OperatorFragment();
            operatorFragment.show(getSupportFragmentManager(), "1");
            flag++;
        }
        if (!(amount.getText() != null && amount.getText().toString().trim().length() > 0)) {
            amount.setError(getResources().getString(R.string.no_error));
            amount.requestFocus();
            flag++;
        }

        return flag;
    }

    /**
     * Returns 1 and marks the field with an error when the trimmed number is empty, fails
     * isValidMobile or is shorter than 10 characters; otherwise it returns 0.
     */
    private int validateForm(String s) {
        int flag = 0;
        if (!(number.getText() != null && number.getText().toString().trim().length() > 0 &&
                UtilMethods.INSTANCE.isValidMobile(number.getText().toString().trim())) || number.getText().toString().trim().length() < 10) {
            number.setError(getResources().getString(R.string.no_error));
            number.requestFocus();
            flag++;
        }

        return flag;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case PICK_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    // Reads the contact id and HAS_PHONE_NUMBER; the Phone table is queried for
                    // the first row's data1 column only when that value is "1".
                    Cursor c = getContentResolver().query(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        Number = "";
                        String hasNumber = c.getString(c.getColumnIndex(
                                ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasNumber.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            phones.moveToFirst();
                            // The number field is cleared before SetNumber appends, so the picked
                            // number replaces the typed one.
                            number.setText("");
                            contact.setText("");
                            Number = phones.getString(phones.getColumnIndex("data1"));
                            phones.close();
                        }
                        String Name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                        // A contact without a number shows a toast instead of filling the form.
                        if (!Number.equals("")) {
                            if (!Name.equals("")) {
                                tv_name.setText(Name);
                                tv_name.setVisibility(View.VISIBLE);
                            } else {
                                tv_name.setVisibility(View.VISIBLE);
                            }
                            SetNumber(Number);
                        } else {
                            Toast.makeText(this, "Please select a valid number", Toast.LENGTH_SHORT).show();
                        }

                    }
                    c.close();
                }
                break;
        }
        // Result of the PIN/passcode check started before recharging
        if (resultCode == 3) {
            // The PIN screen returns a boolean "flag" extra. True leads to the same confirmation
            // dialog as the direct path, and false shows the pinpass error.
            boolean flag = data.getExtras().getBoolean("flag");
            if (flag) {
                if (UtilMethods.INSTANCE.isNetworkAvialable(MobileRecharge.this)) {
                    alertBuilder.setTitle("Recharge Info");
                    alertBuilder.setMessage("Recharge No: " + number.getText().toString() + ", Operator: " + operatorSelectedName + ", Amount: " + amount.getText().toString());
                    alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (UtilMethods.INSTANCE.isNetworkAvialable(MobileRecharge.this)) {
                                loader.show();
                                loader.setCancelable(false);
                                loader.setCanceledOnTouchOutside(false);
                                UtilMethods.INSTANCE.rechargeParams(MobileRecharge.this, number.getText().toString().trim(), amount.getText().toString().trim(), operatorSelectedId, "", loader);
                            } else {
                                UtilMethods.INSTANCE.NetworkError(MobileRecharge.this, getResources().getString(R.string.network_error_title), getResources().getString(R.string.network_error_message));
                            }
                        }
                    });
                    alertBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertBuilder.show();
                } else {
                    UtilMethods.INSTANCE.NetworkError(MobileRecharge.this, getResources().getString(R.string.network_error_title), getResources().getString(R.string.network_error_message));
                }
            } else {
                UtilMethods.INSTANCE.Error(this, getResources().getString(R.string.pinpass_error));
            }
        }
    }

    /**
     * Strips +91, brackets, spaces, dashes and underscores before appending. Example: "+91 (12)
     * 345-67890" becomes "1234567890", its prefix "1234" drives the lookup, and a valid 10-digit
     * result switches to the summary layout.
     */
    public void SetNumber(String Number) {
        String digits = Number.replace("+91", "").replace("(", "").replace(")", "").replace(" ", "").replace("-", "").replace("_", "");
        // Appending fires the TextWatcher, which sees the full length at once, so the 4-digit
        // lookup runs here through the prefix instead.
        number.append(digits);
        tv_number.append(digits);
        String snum = number.getText().toString();
        if (snum.length() > 0) {
            // The prefix is capped at the available length, so a short number gives a shorter
            // prefix, and SelectOperator then clears the operator state.
            String prefix = snum.substring(0, Math.min(4, snum.length()));
            if (radio_prepaid.isChecked()) {
                SelectOperator(prefix);
            } else {
                tv_circle.setVisibility(View.GONE);
                browse_plan.setVisibility(View.GONE);
                ic_plan.setVisibility(View.GONE);
            }
            int flag = validateForm("");
            if (flag == 0) {
                LayoutChange(snum);
            }
        }
    }

    /**
     * Called when an operator is chosen in its picker: stores the name, id and R-offer code (as
     * part2), clears the amount and the circle, then posts a setValue message on the bus.
     */
    public void ItemClick(String name, int id, String Roffercode) {
        tv_operator.setText(name);
        operatorSelectedName = name;
        part2 = Roffercode;
        operatorSelectedId = id;
        // part3 is cleared so that a circle chosen earlier is not paired with the new operator.
        part3 = "";
        OpName = name;
        amount.setText("");
        tv_circle.setText("Select Circle");
        Log.e("ROffer ", " ROffer " + part2);
        FragmentActivityMessage activityActivityMessage = new FragmentActivityMessage("ok", "setValue");
        GlobalBus.getBus().post(activityActivityMessage);
    }

    /**
     * Stores the circle id as part3 and its operator reference as part2, then opens plan browsing
     * at once with those values.
     */
    public void CircleClick(String cir_name, String cir_id, String OpRef) {
        tv_circle.setText(cir_name);
        part2 = OpRef;
        part3 = cir_id;
        // part2 and part3 are assigned first because ViewPlane reads them.
        ViewPlane();
        FragmentActivityMessage activityActivityMessage = new FragmentActivityMessage("ok", "setValue");
        GlobalBus.getBus().post(activityActivityMessage);
    }

    /**
     * The message fields swap roles: for planSelected the amount comes from getFrom, and for
     * rOffer_Amount it comes from getMessage.
     */
    @Subscribe
    public void onActivityActivityMessage(ActivityActivityMessage activityFragmentMessage) {
        // A chosen plan or an R-offer amount replaces the field.
        if (activityFragmentMessage.getMessage().equalsIgnoreCase("planSelected"))
            amount.setText(activityFragmentMessage.getFrom());
        else if (activityFragmentMessage.getFrom().equalsIgnoreCase("rOffer_Amount")) {
            Log.e("amount", " " + activityFragmentMessage.getMessage());
            amount.setText("" + activityFragmentMessage.getMessage());
        } else if (activityFragmentMessage.getFrom().equalsIgnoreCase("refreshvalue")) {
            // refreshvalue clears the number, the amount and the operator id and restores the
            // entry row, undoing LayoutChange.
            number.setText("");
            amount.setText("");
            operatorSelectedId = 0;
            recharge.setVisibility(View.VISIBLE);
            recharge_layout.setVisibility(View.GONE);
            tv_number.setText("");
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The activity registers on GlobalBus here and unregisters only in onDestroy, so messages
        // still reach it while it is stopped.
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
