/*
 * Collects a customer's Aadhaar number, bank, amount and fingerprint device on one screen,
 * captures a fingerprint through an external RD service app, and posts a cash-withdrawal request.
 * Every input change runs updateWithdrawButton, which enables the withdraw button only when all
 * four inputs are filled. Pressing the button checks the amount range, then startDeviceCapture
 * launches the chosen device's CAPTURE intent; one device first needs an INFO request, and its
 * parsed result is held in deviceInfo until the capture returns. onActivityResult parses the
 * returned PID data and, on error code "0", submitWithdrawRequest sends it with Retrofit and hands
 * the server response back to the caller through setResult. Leaving through the close view or the
 * back button returns a cancel code instead.
 */
package org.briradex.aepslib.Aeps;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import maha.AppConstants;
import maha.CashWithdrawalRequest;
import maha.DataHolder;
import maha.FingerprintCaptureParser;
import maha.RetrofitClient;
import maha.SessionManager;
import maha.UiUtils;

import okhttp3.ResponseBody;

import org.briradex.aepslib.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the six denomination views. The launching intent supplies the
 * per-device PID options, the customer name, the transaction type and the customer mobile extra.
 */
public class CashWithdrawActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText amountEdit;
    private TextView customerNameText;
    private Context context = this;
    private LinearLayout bankLayout;
    private Spinner bankSpinner;
    private Spinner deviceSpinner;
    private Button withdrawButton;
    private ArrayAdapter<String> deviceAdapter;
    /**
     * Entry 0 is a placeholder. updateWithdrawButton treats it as no device, and
     * startDeviceCapture has no branch for it, so capture never starts while it is selected.
     */
    private String[] deviceNames = new String[]{"Select Device", "Mantra", "Morpho", "Tatvik", "Startek"};
    private RelativeLayout parentLayout;
    private EditText aadhaarNumberEdit;
    private TextView bankNameText;
    /**
     * IIN of the chosen bank, parsed from the bank picker's result. It is reset to 0 whenever the
     * picker is reopened and is sent as text in the request.
     */
    private int bankIin;
    /**
     * Set only by the spinner's selection callback, so it stays null until the spinner reports a
     * selection.
     */
    private String selectedDevice;
    /**
     * PID_OPTIONS strings, one per device, passed unchanged to that device's capture intent. They
     * come from the launching intent's extras and are null when the caller leaves an extra out.
     */
    private String mantraData, morphoData, secuGenData, tatvikData,starTekData;
    private View closeView, denomination1View, denomination2View, denomination3View;
    private Button denomination1Button, denomination2Button, denomination3Button;
    /**
     * Device info parsed from the INFO result (request code 1). It is kept until the capture
     * result (request code 2) needs it.
     */
    private DataHolder deviceInfo;
    private String transactionType;
    private ImageView logoImage;
    /**
     * Must run before onCreate attaches any listener, because every view field it assigns is used
     * by those listeners.
     */
    public void bindViews() {
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        closeView = findViewById(R.id.cross);
        aadhaarNumberEdit = (EditText) findViewById(R.id.AadharNumberEditText);
        amountEdit = (EditText) findViewById(R.id.edit_amount);
        withdrawButton = (Button) findViewById(R.id.btn_cashWithdraw);
        customerNameText = (TextView) findViewById(R.id.tv_customerName);
        bankSpinner = (Spinner) findViewById(R.id.spinnerBankName);
        deviceSpinner = (Spinner) findViewById(R.id.spinnerDevice);
        denomination1View = findViewById(R.id.addDenomination1);
        denomination2View = findViewById(R.id.addDenomination2);
        denomination3View = findViewById(R.id.addDenomination3);
        denomination1Button = (Button) findViewById(R.id.buttonColor1);
        denomination2Button = (Button) findViewById(R.id.buttonColor2);
        denomination3Button = (Button) findViewById(R.id.buttonColor3);
        bankLayout = (LinearLayout) findViewById(R.id.BankLayout);
        bankNameText = (TextView) findViewById(R.id.BankNameTextView);
        logoImage=(ImageView) findViewById(R.id.logo_appHeader);
        // The logo address comes from the session, and the bundled drawable shows while Glide
        // loads it.
        Glide.with(context).
                load(SessionManager.getInstance().getAndroidLogoUrl()).apply(new RequestOptions().placeholder(R.drawable.aeps_logo)).into(logoImage);

    }
    /**
     * Recomputes whether the withdraw button may be pressed. It runs after each change to the
     * number, amount, device or bank, and after each capture result.
     */
    private void updateWithdrawButton() {
        Log.w("testF",""+selectedDevice);
        boolean valid = false;

        // The chain stops at the first missing input, so valid turns true only when all hold: the
        // number has 14 characters (12 digits plus the two spaces the watcher inserts), a real
        // bank name is shown, the amount is not blank and a real device is chosen. Example: "1234
        // 5678 9012" with amount "500" but device "Select Device" leaves valid false.
        if (aadhaarNumberEdit.getText().toString().length() != 14) {

        } else if (bankNameText.getText().toString().equalsIgnoreCase("Select Bank")) {

        } else if (TextUtils.isEmpty(amountEdit.getText().toString().trim())) {

        } else if (selectedDevice.equalsIgnoreCase("Select Device")) {

        }else {
            valid = true;
        }

        // Hides the keyboard once the number is complete, but only while the number field has
        // focus, so typing in the other fields keeps the keyboard open.
        if (aadhaarNumberEdit.getText().toString().length() == 14) {
            if (aadhaarNumberEdit.isFocused()) {
                new UiUtils().hideKeyboard(aadhaarNumberEdit,CashWithdrawActivity.this);
            }
        }

        // Clickability and colour change together, so the button's look matches whether its click
        // listener can fire.
        if (valid) {
            withdrawButton.setClickable(true);
            withdrawButton.setBackgroundColor(getResources().getColor(R.color.blue));

        } else {
            withdrawButton.setClickable(false);
            withdrawButton.setBackgroundColor(getResources().getColor(R.color.bitGreen));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_withdraw);
        // The action bar is hidden. Leaving the screen goes through the close view and the back
        // button, and both are routed to requestExit.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().hide();
        bindViews();



        // Each denomination's container view and its inner button both route to onClick, so a tap
        // on either adds the same amount.
        denomination1View.setOnClickListener(this);
        denomination2View.setOnClickListener(this);
        denomination3View.setOnClickListener(this);
        denomination1Button.setOnClickListener(this);
        denomination2Button.setOnClickListener(this);
        denomination3Button.setOnClickListener(this);


        // These extras are read once here. The device strings are only passed on later, to the
        // capture intents.
        mantraData = getIntent().getStringExtra("mantraData");
        morphoData = getIntent().getStringExtra("morphoData");
        secuGenData = getIntent().getStringExtra("secureGenData");
        tatvikData = getIntent().getStringExtra("tatvikData");
        starTekData = getIntent().getStringExtra("starTekData");
        customerNameText.setText(getIntent().getStringExtra("customerName"));
        deviceAdapter = new ArrayAdapter<String>(context, R.layout.spinner_textview_layout, deviceNames);
        deviceSpinner.setAdapter(deviceAdapter);
        transactionType = getIntent().getStringExtra("TransactionType");
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestExit();
            }
        });

        // Clears the name and IIN before launching the picker. If the picker returns without
        // RESULT_OK, the placeholder stays and the button stays disabled until a bank is chosen.
        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bankNameText.setText("Select Bank");
                bankIin = 0;
                Intent intent = new Intent(context, BankSelectionActivity.class);
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                updateWithdrawButton();
            }
        });

        deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedDevice = adapterView.getItemAtPosition(i).toString();
                updateWithdrawButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        // Formats the number in groups of four digits. For example, typing the fourth digit of
        // "1234" gives "1234 ", and reaching the ninth character gives "1234 5678 ", so a full
        // number is 14 characters.
        aadhaarNumberEdit.addTextChangedListener(new TextWatcher() {

            //Type sequence of each 4 digits
            private static final char space = ' ';

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = aadhaarNumberEdit.getText().toString();
                // The listener is removed while it calls setText, because setText would otherwise
                // re-enter onTextChanged for its own change. It is added back after the edits.
                aadhaarNumberEdit.removeTextChangedListener(this);

                // A count of 0 means characters were removed. Example: deleting from "1234 5"
                // leaves "1234 " (length 5), and the trailing space is dropped as well, giving
                // "1234". Length 10 is handled the same way for the second space.
                if (count == 0) {
                    if (str.length() == 5 || str.length() == 10) {
                        aadhaarNumberEdit.setText(str.substring(0, str.length() - 1));

                    }
                } else {
                    // Only lengths up to 10 are touched, so at most two spaces are inserted.
                    // Lengths 4 and 9 get a trailing space. Lengths 5 and 10 get a space before
                    // the last character; for example, deleting back to "1234" and typing "5"
                    // gives "12345", which becomes "1234 5".
                    if (str.length() >= 1 && str.length() <= 10) {
                        if (str.length() == 4 || str.length() == 9) {
                            aadhaarNumberEdit.setText(str.substring(0, str.length()) + space);
                        } else if (str.length() == 5 || str.length() == 10) {
                            aadhaarNumberEdit.setText(str.substring(0, str.length() - 1) + space + str.charAt(str.length() - 1));
                        }
                    }
                }
                aadhaarNumberEdit.addTextChangedListener(this);
                Log.w("test", "card No length: " + aadhaarNumberEdit.getText().toString().replace(" ", "").length());
                updateWithdrawButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves the cursor to the end after the watcher has replaced the text, so further
                // typing continues at the end of the number.
                aadhaarNumberEdit.setSelection(aadhaarNumberEdit.getText().length());
            }
        });


        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checks the button on every change to the amount, including the text set by
                // the denomination views.
                updateWithdrawButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // This listener only fires while the button is clickable, which updateWithdrawButton
        // controls.
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The bounds are inclusive: 500 and 3000 pass, while 499.5 and 3000.5 are refused
                // with a snackbar. The text is parsed as a float here, whereas onClick parses it
                // as an int.
                float minAmount = 500;
                float maxAmount = 3000;

                if (minAmount > Float.parseFloat(amountEdit.getText().toString())) {

                    new UiUtils().showSnackbar(parentLayout, "Amount should be more than "+'\u20B9'+"500!", AppConstants.snackBarColor);

                } else if (maxAmount < Float.parseFloat(amountEdit.getText().toString())) {

                    new UiUtils().showSnackbar(parentLayout, "Amount should be less than "+'\u20B9'+"3000!", AppConstants.snackBarColor);

                } else {
                    startDeviceCapture();
                }
            }
        });


        // Sets the initial disabled state. At this point the number field is empty, so the check
        // stops at its first condition.
        updateWithdrawButton();
    }
    /**
     * Dispatches on the spinner text, ignoring case. requestMorphoDeviceInfo starts a two-step
     * flow; the other branches start a capture directly.
     */
    private void startDeviceCapture() {

        if(selectedDevice.equalsIgnoreCase("Mantra")){
            startMantraCapture();
        }else if(selectedDevice.equalsIgnoreCase("Morpho")){
            requestMorphoDeviceInfo();
        }else if(selectedDevice.equalsIgnoreCase("SecuGen")){
            startSecuGenCapture();
        }else if(selectedDevice.equalsIgnoreCase("Tatvik")){
            startTatvikCapture();
        }else if(selectedDevice.equalsIgnoreCase("Startek")){
            startStartekCapture();
        }
    }
    /**
     * Asks the RD service for device info with request code 1. onActivityResult starts the capture
     * with code 2 only if the parsed info reports error code 919. If the service package is not
     * installed, a dialog offers to open its store page instead.
     */
    private void requestMorphoDeviceInfo(){
        if (UiUtils.isPackageInstalled("com.scl.rdservice", context.getPackageManager())) {
            Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.scl.rdservice");
            startActivityForResult(intent, 1);

        } else {
            // Cancel only dismisses the dialog: no capture starts and the form stays as it was.
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Morpho RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        // Opening the store page can throw if no app handles the view intent; the
                        // exception is caught and reported in a snackbar.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice")));
                    } catch (Exception e) {
                        new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }
    private void startMorphoCapture(){
        // The CAPTURE action is bound to the Morpho RD service's package, and the PID options
        // come from the "morphoData" extra.
        Intent intent = new Intent();
        intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent.putExtra("PID_OPTIONS", morphoData);
        intent.setPackage("com.scl.rdservice");
        startActivityForResult(intent, 2);
    }
    /**
     * If this device's RD service package is installed, the CAPTURE action with its PID options is
     * sent to that package only, under its own request code, so onActivityResult picks the
     * matching parser. Otherwise the same store-page dialog is offered.
     */
    private void startMantraCapture() {
        if (UiUtils.isPackageInstalled("com.mantra.rdservice",context.getPackageManager())) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", mantraData);
            intent.setPackage("com.mantra.rdservice");
            startActivityForResult(intent, 3);
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Mantra RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice")));
                    } catch (Exception e) {
                        new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }
    /**
     * Same pattern, using request code 4 and its own PID options.
     */
    private void startSecuGenCapture(){
        if (UiUtils.isPackageInstalled("com.secugen.rdservice",context.getPackageManager())) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", secuGenData);
            intent.setPackage("com.secugen.rdservice");
            startActivityForResult(intent, 4);
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("SecuGen RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.secugen.rdservice")));
                    } catch (Exception e) {
                        new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }
    /**
     * Same pattern, using request code 5 and its own PID options.
     */
    private void startTatvikCapture(){
        if (UiUtils.isPackageInstalled("com.tatvik.bio.tmf20",context.getPackageManager())) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", tatvikData);
            intent.setPackage("com.tatvik.bio.tmf20");
            startActivityForResult(intent, 5);
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Tatvik RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tatvik.bio.tmf20")));
                    } catch (Exception e) {
                        new UiUtils().showSnackbar(parentLayout,"Something went wrong.Please try again later.", AppConstants.snackBarColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * The close view and the back button both end here, so neither can leave the screen without
     * the confirmation.
     */
    private void requestExit() {
        showExitConfirmation();
    }
    @Override
    public void onBackPressed() {
        requestExit();
    }
    /**
     * Builds a full-screen, title-less dialog with a transparent background, so only the inflated
     * confirmation layout shows. With setCancelable(false), back or an outside tap cannot dismiss
     * it; only the yes and no views can.
     */
    public void showExitConfirmation() {
        final Dialog dialog = new Dialog(context, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
        dialog.setCancelable(false);
        // requestFeature has to be called before setContentView below; the window does not accept
        // it once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.confirmation_dialog, null));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView yesView = (TextView) dialog.findViewById(R.id.btn_yes);
        TextView noView = (TextView) dialog.findViewById(R.id.btn_no);

        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent();
                // Yes returns RESULT_CANCELED with the cancel code and message, so the caller can
                // tell a cancellation apart from a completed transaction.
                intent.putExtra("StatusCode", AppConstants.txnCancelCode);
                intent.putExtra("Message", AppConstants.txnCancelMessage);
                setResult(RESULT_CANCELED, intent);
                Toast.makeText(context, AppConstants.txnCancelMessage, Toast.LENGTH_SHORT).show();
                finish();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
    /**
     * Same pattern, using request code 6. Its dialog uses the framework AlertDialog rather than
     * the support one, with the same buttons.
     */
    public void startStartekCapture(){
        if (UiUtils.isPackageInstalled("com.acpl.registersdk", context.getPackageManager())) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", starTekData);
            intent.setPackage("com.acpl.registersdk");
            startActivityForResult(intent, 6);
        } else {
            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Startek RD Service not found. Click OK to download now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.acpl.registersdk")));
                    } catch (Exception e) {
                        new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }
    /**
     * Routes results by request code: 1 is device info, 2 to 6 are the capture results for each
     * device, and 100 is the bank picker. A result other than RESULT_OK is ignored, so the form
     * stays unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    // The parsed device info is kept in a field because case 2 passes it into
                    // parseMorphoPidData. The info request must therefore finish before a Morpho
                    // capture is started.
                    deviceInfo = new FingerprintCaptureParser().parseDeviceInfo(parentLayout, data.getStringExtra("DEVICE_INFO"));
                    // Any other error code ends the flow here, and no capture is started.
                    if(deviceInfo.getErrorCode().equalsIgnoreCase("919")){
                        startMorphoCapture();
                    }
                }
                break;
            }
            // Parses the PID data together with deviceInfo from case 1. Error code "0" submits the
            // request behind a progress dialog, which submitWithdrawRequest dismisses; any other
            // code is shown as "code : info".
            case 2: {
                if (resultCode == RESULT_OK) {
                    DataHolder dataHolder = new FingerprintCaptureParser().parseMorphoPidData(parentLayout, data.getStringExtra("PID_DATA"),deviceInfo);
                    if(dataHolder.getErrorCode().equalsIgnoreCase("0")){
                        submitWithdrawRequest(new UiUtils().showProgressDialog(this), dataHolder);
                    }else {
                        new UiUtils().showSnackbar(parentLayout,dataHolder.getErrorCode()+" : "+dataHolder.getErrorInfo(),AppConstants.snackBarColor);
                    }
                    updateWithdrawButton();
                }
                break;
            }
            case 3: {

                if (resultCode == RESULT_OK) {
                    // Same handling as case 2, but without device info; each device has its own
                    // parser method.
                    DataHolder dataHolder = new FingerprintCaptureParser().parseMantraPidData(parentLayout, data.getStringExtra("PID_DATA"));
                    if(dataHolder.getErrorCode().equalsIgnoreCase("0")){
                        submitWithdrawRequest(new UiUtils().showProgressDialog(this), dataHolder);
                    }else {
                        new UiUtils().showSnackbar(parentLayout,dataHolder.getErrorCode()+" : "+dataHolder.getErrorInfo(),AppConstants.snackBarColor);
                    }
                    // Re-checks the button after every capture result, whether or not the capture
                    // succeeded.
                    updateWithdrawButton();
                }
                break;
            }
            case 4: {

                if (resultCode == RESULT_OK) {
                    DataHolder dataHolder = new FingerprintCaptureParser().parseSecuGenPidData(parentLayout, data.getStringExtra("PID_DATA"));
                    if(dataHolder.getErrorCode().equalsIgnoreCase("0")){
                        submitWithdrawRequest(new UiUtils().showProgressDialog(this), dataHolder);
                    }else {
                        new UiUtils().showSnackbar(parentLayout,dataHolder.getErrorCode()+" : "+dataHolder.getErrorInfo(),AppConstants.snackBarColor);
                    }
                    updateWithdrawButton();
                }
                break;
            }
            case 5:{
                if (resultCode == RESULT_OK) {
                    DataHolder dataHolder = new FingerprintCaptureParser().parseTatvikPidData(parentLayout, data.getStringExtra("PID_DATA"));
                    if(dataHolder.getErrorCode().equalsIgnoreCase("0")){
                        submitWithdrawRequest(new UiUtils().showProgressDialog(this), dataHolder);
                    }else {
                        new UiUtils().showSnackbar(parentLayout,dataHolder.getErrorCode()+" : "+dataHolder.getErrorInfo(),AppConstants.snackBarColor);
                    }
                    updateWithdrawButton();
                }
                break;
            }
            case 6: {
                if (resultCode == RESULT_OK) {
                    DataHolder dataHolder = new FingerprintCaptureParser().parseStartekPidData(parentLayout, data.getStringExtra("PID_DATA"));
                    if(dataHolder.getErrorCode().equalsIgnoreCase("0")){
                        submitWithdrawRequest(new UiUtils().showProgressDialog(this), dataHolder);
                    }else {
                        new UiUtils().showSnackbar(parentLayout,dataHolder.getErrorCode()+" : "+dataHolder.getErrorInfo(),AppConstants.snackBarColor);
                    }
                    updateWithdrawButton();
                }
                break;
            }
            case 100: {
                if (resultCode == RESULT_OK) {
                    try {

                        // The name is set before the IIN is parsed. If "BankIIN" is missing or not
                        // a number, parseInt throws, the snackbar shows, and bankIin stays 0 while
                        // the name stays set.
                        bankNameText.setText(data.getStringExtra("BankName"));
                        bankIin = Integer.parseInt(data.getStringExtra("BankIIN"));

                    } catch (Exception e) {
                        e.printStackTrace();
                        new UiUtils().showSnackbar(parentLayout, "Something went wrong!",  AppConstants.snackBarColor);
                    }
                    updateWithdrawButton();
                }
                break;
            }

            default:
                break;

        }
    }

    /**
     * Adds a denomination to the current amount, counting an empty field as 0. Example: with 1000
     * entered, the 2000 view makes it 3000 and updates the field. Tapping it again gives 5000,
     * which is over 3000, so only the snackbar shows and the field keeps 3000.
     */
    @Override
    public void onClick(View view) {
        int rawAmount = 0;
        if (!amountEdit.getText().toString().equalsIgnoreCase("")) {
            rawAmount = Integer.parseInt(amountEdit.getText().toString().trim());

        }
        if (view.getId() == R.id.addDenomination1 || view.getId() == R.id.buttonColor1) {
            rawAmount = rawAmount + 500;
            Animation animZoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            denomination1Button.startAnimation(animZoom);
        } else if (view.getId() == R.id.addDenomination2 || view.getId() == R.id.buttonColor2) {
            rawAmount = rawAmount + 1000;
            Animation animZoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            denomination2Button.startAnimation(animZoom);
        } else if (view.getId() == R.id.addDenomination3 || view.getId() == R.id.buttonColor3) {
            rawAmount = rawAmount + 2000;
            Animation animZoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            denomination3Button.startAnimation(animZoom);
        }
        if (rawAmount > 3000) {
            new UiUtils().showSnackbar(parentLayout, "Amount Should be less than "+'\u20B9'+"3000!", AppConstants.snackBarColor);
        } else {
            // setText triggers the amount watcher, which runs updateWithdrawButton again.
            amountEdit.setText(rawAmount + "");
        }
    }
    /**
     * Builds the request from three sources: session credentials and IDs, the DataHolder fields
     * from the capture, and the form inputs. The dialog passed in is the progress dialog, and both
     * callbacks dismiss it.
     */
    private void submitWithdrawRequest(final Dialog dialog, DataHolder dataHolder) {

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        String ip = Formatter.formatIpAddress(wm != null ? wm.getConnectionInfo().getIpAddress() : 0);

        CashWithdrawalRequest request = new CashWithdrawalRequest();
        request.setSaltKey(SessionManager.getInstance().getSaltKey());
        request.setSecretKey(SessionManager.getInstance().getSecretKey());
        request.setUserId(SessionManager.getInstance().getUserId());
        request.setIin(bankIin + "");
        request.setDpId(dataHolder.getDpId());
        request.setRdsId(dataHolder.getRdsId());
        request.setRdVer(dataHolder.getRdVer());
        request.setMi(dataHolder.getMi());
        request.setMc(dataHolder.getMc());
        request.setDc(dataHolder.getDc());
        request.setDeviceSn(dataHolder.getDeviceSn());
        request.setTs(dataHolder.getTs());
        request.setSysId(dataHolder.getSysId());
        request.setHmac(dataHolder.getHmac());
        request.setSkey(dataHolder.getSkey());
        request.setCi(dataHolder.getCi());
        request.setFingerData(dataHolder.getFingerData());
        request.setBcId(SessionManager.getInstance().getBcId());
        request.setIp(ip);
        request.setPhone(SessionManager.getInstance().getPhoneBc());
        // Strips the spaces added by the watcher, so the 14 displayed characters become 12 digits.
        request.setAadhaar(aadhaarNumberEdit.getText().toString().replace(" ", ""));
        request.setAmount(amountEdit.getText().toString().trim());
        request.setFromAccount("000000000");
        request.setCustNo(getIntent().getStringExtra("edit_mobile_verify")+"");
        request.setBankName(bankNameText.getText().toString().trim() + "");

        // enqueue runs the call in the background, and Retrofit delivers both callbacks on the
        // main thread, so they can touch views and finish the activity.
        RetrofitClient.createService("https://uat.payments.example/AEPS/").cashWithdrawal(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                new UiUtils().showSnackbar(parentLayout, "Connection Problem.Please try again later.",  AppConstants.snackBarColor);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                // Only HTTP 200 counts as success. The raw body goes back in the "Response" extra,
                // along with the success code and message and the launching intent's transaction
                // type, and the activity then finishes. Reading the body can throw; in that case a
                // server-error snackbar shows and the screen stays open.
                if (response.code() == 200) {
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("Response", response.body().string());
                        intent.putExtra("StatusCode", AppConstants.successCode);
                        intent.putExtra("Message", AppConstants.successMessage);
                        intent.putExtra("TransactionType", getIntent().getStringExtra("TransactionType"));
                        setResult(RESULT_OK, intent);
                        finish();

                    } catch (Exception e) {
                        new UiUtils().showSnackbar(parentLayout,"Server Error.Please try again later", AppConstants.snackBarColor);
                        e.printStackTrace();
                    }
                } else {
                    // Any other status keeps the screen open with a generic message, and the form
                    // inputs are left as entered.
                    new UiUtils().showSnackbar(parentLayout,"Something went wrong.Please try again later.", AppConstants.snackBarColor);

                }
            }
        });
    }

}
