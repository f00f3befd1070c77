/*
 * Runs a biometric balance-enquiry form that returns the server's reply to whichever activity
 * started it. The user enters a 12-digit Aadhaar number, picks a bank in BankSelectionActivity and
 * picks a fingerprint device from a spinner. Each change calls updateBalanceButton, which makes
 * the button clickable only when all three are valid. A click starts the chosen device's RD
 * service capture intent, and onActivityResult routes each request code to a parser. A successful
 * parse passes the capture to submitAepsRequest, whose 200 response is returned with setResult.
 * Back, or the close view, goes through a confirmation dialog that returns RESULT_CANCELED.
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
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import maha.BalanceEnquiryRequest;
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

public class BalanceInquiryActivity extends AppCompatActivity {

    /**
     * Holds the activity itself, which is used for dialogs, the adapter, Glide and the
     * package-manager lookups.
     */
    private Context context = this;
    private EditText aadharNumberEditText;
    private Button balanceInquiryButton;
    private RelativeLayout parentLayout;
    private View closeButton;
    /**
     * Set only by the device spinner's listener. It is compared case-insensitively in
     * startDeviceCapture and updateBalanceButton.
     */
    private String selectedDevice;
    private ArrayAdapter<String> deviceAdapter;
    private TextView customerNameText;
    private Spinner bankNameSpinner, deviceSpinner;
    /**
     * Entry 0 is a placeholder, and updateBalanceButton treats it as no device chosen. The other
     * entries must match the names tested in startDeviceCapture for a click to do anything.
     */
    private String[] deviceOptions = {"Select Device", "Mantra", "Morpho", "Tatvik", "Startek"};
    /**
     * Parsed from the INFO result under request code 1 and kept until the code 2 result arrives,
     * where parseMorphoPidData needs it alongside the PID data.
     */
    private DataHolder deviceInfo;
    /**
     * PID option strings copied from the launching intent in onCreate, each passed unchanged as
     * the PID_OPTIONS extra of its device's capture intent.
     */
    private String mantraData, morphoData, secuGenData, tatvikData, starTekData;
    private LinearLayout bankLayout;
    private TextView bankNameText;
    /**
     * Set from the bank picker's result, reset to 0 each time the picker is opened, and sent to
     * the server as a decimal string.
     */
    private int bankIin;
    private String transactionType;
    private ImageView logoImage;

    /**
     * Builds one balance-enquiry request from session credentials, the parsed capture data and the
     * current form fields, then posts it asynchronously. The dialog is the progress dialog opened
     * by onActivityResult and is dismissed in both callbacks, so it never outlives the call.
     */
    private void submitAepsRequest(final Dialog dialog, DataHolder data) {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        final String ip = Formatter.formatIpAddress(wm != null ? wm.getConnectionInfo().getIpAddress() : 0);
        BalanceEnquiryRequest request = new BalanceEnquiryRequest();
        request.setSaltKey(SessionManager.getInstance().getSaltKey());
        request.setSecretKey(SessionManager.getInstance().getSecretKey());
        request.setIin(bankIin + "");
        request.setDpId(data.getDpId());
        request.setRdsId(data.getRdsId());
        request.setRdVer(data.getRdVer());
        request.setMi(data.getMi());
        request.setMc(data.getMc());
        request.setDc(data.getDc());
        request.setDeviceSn(data.getDeviceSn());
        request.setTs(data.getTs());
        request.setSysId(data.getSysId());
        request.setHmac(data.getHmac());
        request.setSkey(data.getSkey());
        request.setCi(data.getCi());
        request.setFingerData(data.getFingerData());
        request.setBcId(SessionManager.getInstance().getBcId());
        request.setIp(ip);
        // Removes the spaces the text watcher inserts, so "1234 5678 9012" is sent as
        // "123456789012".
        request.setAadhaar(aadharNumberEditText.getText().toString().replace(" ", ""));
        request.setPhone(SessionManager.getInstance().getPhoneBc());
        // Concatenating "" means a missing extra is sent as the text "null" rather than as a null
        // field.
        request.setCustNo(getIntent().getStringExtra("edit_mobile_verify") + "");
        request.setBankName(bankNameText.getText().toString().trim() + "");
        Call<ResponseBody> call = RetrofitClient.createService("https://uat.aeps.example/AEPS/").balanceEnquiry(request);
        // enqueue returns at once. Retrofit on Android delivers these callbacks on the main
        // thread, so they can touch views and finish the activity.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                dialog.dismiss();
                // Only an exact 200 counts as success. Any other status, including other 2xx
                // codes, shows a snackbar and leaves the form open for another attempt.
                if (response.code() == 200) {
                    try {
                        Intent mIntent = new Intent();
                        // string() reads the whole body and can be called only once. A read
                        // failure or a null body throws into the catch below, so the activity
                        // stays open.
                        mIntent.putExtra("Response", response.body().string());
                        mIntent.putExtra("StatusCode", AppConstants.successCode);
                        mIntent.putExtra("Message", AppConstants.successMessage);
                        mIntent.putExtra("TransactionType", getIntent().getStringExtra("TransactionType"));
                        // The result must be set before finish so the caller's onActivityResult
                        // receives it along with the original TransactionType extra.
                        setResult(RESULT_OK, mIntent);
                        finish();
                    } catch (Exception e) {
                        new UiUtils().showSnackbar(parentLayout, "Server Error.Please try again later", AppConstants.snackBarColor);
                        e.printStackTrace();
                    }
                } else {
                    new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures leave every field as it was, so the user can
                // press the button again.
                dialog.dismiss();
                new UiUtils().showSnackbar(parentLayout, "Connection Problem.Please try again later.", AppConstants.snackBarColor);
            }
        });
    }

    private void updateBalanceButton() {
        // A length of 14 is 12 digits plus the two spaces the watcher inserts, so "1234 5678 9012"
        // passes and "123456789012" typed without spaces cannot occur through the watcher.
        boolean bool = aadharNumberEditText.getText().toString().length() == 14 &&
                !bankNameText.getText().toString().trim().equalsIgnoreCase("Select Bank") &&
                !selectedDevice.equalsIgnoreCase("Select Device");
        // Hides the keyboard as soon as a full number is present and the field still has focus,
        // which happens on every later call too while both hold.
        if (aadharNumberEditText.getText().toString().length() == 14 && aadharNumberEditText.isFocused()) {
            new UiUtils().hideKeyboard(aadharNumberEditText, this);
        }
        if (bool) {
            // The button is toggled with setClickable and a colour change rather than setEnabled,
            // so it stays visible and only its colour shows its state.
            balanceInquiryButton.setClickable(true);
            balanceInquiryButton.setBackgroundColor(getResources().getColor(R.color.blue));
        } else {
            balanceInquiryButton.setClickable(false);
            balanceInquiryButton.setBackgroundColor(getResources().getColor(R.color.bitGreen));
        }
    }

    /**
     * Dispatches on the spinner text. A name matching none of the branches does nothing. The
     * Morpho branch does not capture directly: it first requests device info, and capture follows
     * from the code 1 result.
     */
    private void startDeviceCapture() {
        if (selectedDevice.equalsIgnoreCase("Mantra")) {
            launchMantraCapture();
        } else if (selectedDevice.equalsIgnoreCase("Morpho")) {
            requestMorphoDeviceInfo();
        } else if (selectedDevice.equalsIgnoreCase("SecuGen")) {
            launchSecuGenCapture();
        } else if (selectedDevice.equalsIgnoreCase("Tatvik")) {
            launchTatvikCapture();
        } else if (selectedDevice.equalsIgnoreCase("Startek")) {
            launchStartekCapture();
        }
    }


    private void requestMorphoDeviceInfo() {
        // Every launcher checks that the RD service package is installed before sending an intent
        // bound to it, because startActivityForResult would otherwise find no handler.
        boolean isMorphoInstalled = UiUtils.isPackageInstalled("com.scl.rdservice", context.getPackageManager());
        if (isMorphoInstalled) {
            Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.scl.rdservice");
            // Request code 1 routes the DEVICE_INFO result to case 1 of onActivityResult, which
            // decides whether to call launchMorphoCapture.
            startActivityForResult(intent, 1);
        } else {
            // When the service is missing, an OK/Cancel dialog offers to open its store listing
            // instead.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Morpho RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Opening the listing can throw, for example when no app handles
                        // ACTION_VIEW for the URL. The catch turns that into a snackbar instead of
                        // a crash.
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice"));
                        startActivity(intent);
                    } catch (Exception e) {
                        new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only closes the dialog, and the form keeps its state.
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Like the INFO step, the capture intent is bound to the RD service's package, so only that
     * service answers it.
     */
    private void launchMorphoCapture() {
        // Called only from case 1 of onActivityResult, after the INFO step, so there is no install
        // check here.
        Intent intent = new Intent();
        intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent.putExtra("PID_OPTIONS", morphoData);
        intent.setPackage("com.scl.rdservice");
        // Request code 2 sends the PID_DATA result to parseMorphoPidData together with the stored
        // deviceInfo.
        startActivityForResult(intent, 2);
    }

    /**
     * Same pattern as the other launchers: an install check, then a package-bound CAPTURE intent
     * carrying the PID options. Request code 3 selects parseMantraPidData in onActivityResult.
     */
    private void launchMantraCapture() {
        boolean isMantraInstalled = UiUtils.isPackageInstalled("com.mantra.rdservice", context.getPackageManager());
        if (isMantraInstalled) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", mantraData);
            intent.setPackage("com.mantra.rdservice");
            startActivityForResult(intent, 3);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Mantra RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice"));
                        startActivity(intent);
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
     * Request code 4 selects parseSecuGenPidData, and the install prompt mirrors the other
     * launchers.
     */
    private void launchSecuGenCapture() {
        boolean isSecuGenInstalled = UiUtils.isPackageInstalled("com.secugen.rdservice", context.getPackageManager());
        if (isSecuGenInstalled) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", secuGenData);
            intent.setPackage("com.secugen.rdservice");
            startActivityForResult(intent, 4);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("SecuGen RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.secugen.rdservice"));
                        startActivity(intent);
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
     * Request code 5 selects parseTatvikPidData. The package checked, targeted and offered for
     * install is the same string in all three places.
     */
    private void launchTatvikCapture() {
        boolean isTatvikInstalled = UiUtils.isPackageInstalled("com.tatvik.bio.tmf20", context.getPackageManager());
        if (isTatvikInstalled) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", tatvikData);
            intent.setPackage("com.tatvik.bio.tmf20");
            startActivityForResult(intent, 5);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Tatvik RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tatvik.bio.tmf20"));
                        startActivity(intent);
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
     * Both the back button and the close view come through here, so every user exit goes through
     * the same dialog.
     */
    private void confirmExit() {
        showConfirmationDialog();
    }

    /**
     * Must run after setContentView, because every lookup searches the inflated
     * activity_balance_inquiry layout. onCreate calls it before touching any of these fields.
     */
    public void initViews() {
        parentLayout = findViewById(R.id.parentLayout);
        closeButton = findViewById(R.id.cross);
        aadharNumberEditText = findViewById(R.id.AadharNumberEditText);
        balanceInquiryButton = findViewById(R.id.btn_balInq);
        customerNameText = findViewById(R.id.tv_customerName);
        bankNameSpinner = findViewById(R.id.spinnerBankName);
        deviceSpinner = findViewById(R.id.spinnerDevice);
        bankLayout = findViewById(R.id.BankLayout);
        bankNameText = findViewById(R.id.BankNameTextView);
        logoImage = findViewById(R.id.logo_appHeader);
        // Glide shows the bundled aeps_logo placeholder while the session's logo URL loads into
        // the header image.
        Glide.with(context).load(SessionManager.getInstance().getAndroidLogoUrl()).apply(new RequestOptions().placeholder(R.drawable.aeps_logo)).into(logoImage);
    }

    /**
     * Launches Startek capture, or offers to install the RD service when it is missing
     **/
    public void launchStartekCapture() {
        // Request code 6 selects parseStartekPidData in onActivityResult.
        boolean isStartekInstalled = UiUtils.isPackageInstalled("com.acpl.registersdk", context.getPackageManager());
        if (isStartekInstalled) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", starTekData);
            intent.setPackage("com.acpl.registersdk");
            startActivityForResult(intent, 6);
        } else {
            // This branch builds the framework android.app.AlertDialog rather than the
            // support-library builder the other launchers use; the buttons behave the same.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Startek RD Service not found. Click OK to download now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.acpl.registersdk"));
                        startActivity(intent);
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


    public void showConfirmationDialog() {
        // Builds a custom dialog from confirmation_dialog. Yes cancels the whole transaction and
        // closes the activity; No only closes the dialog.
        final Dialog dialog = new Dialog(context, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
        // Not cancelable, so back and outside taps cannot close it, and only the two buttons
        // decide.
        dialog.setCancelable(false);
        // requestFeature has to run before setContentView, because Android rejects window features
        // once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.confirmation_dialog, null));
        // A transparent window background lets the inflated layout's own shape show instead of the
        // theme's dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView yes = dialog.findViewById(R.id.btn_yes);
        TextView no = dialog.findViewById(R.id.btn_no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent res = new Intent();
                res.putExtra("StatusCode", AppConstants.txnCancelCode);
                res.putExtra("Message", AppConstants.txnCancelMessage);
                // RESULT_CANCELED with the cancel code and message tells the caller the user
                // abandoned the transaction.
                setResult(RESULT_CANCELED, res);
                Toast.makeText(context, AppConstants.txnCancelMessage, Toast.LENGTH_SHORT).show();
                finish();
                // Called right after finish, so the given slide animation replaces the default
                // exit transition.
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The parser receives parentLayout so it can report problems itself. The
                    // parsed holder is kept in deviceInfo for the code 2 result.
                    deviceInfo = new FingerprintCaptureParser().parseDeviceInfo(parentLayout, data.getStringExtra("DEVICE_INFO"));
                    // Capture is launched only when the parsed error code equals "919". Any other
                    // code ends the flow here without another prompt.
                    if (deviceInfo.getErrorCode().equalsIgnoreCase("919"))
                        launchMorphoCapture();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // Unlike the other parsers, this one also takes the deviceInfo stored by case
                    // 1.
                    DataHolder captureData = new FingerprintCaptureParser().parseMorphoPidData(parentLayout, data.getStringExtra("PID_DATA"), deviceInfo);
                    // The code treats an error code of "0" as a usable capture. Any other code is
                    // shown as "code : info" in a snackbar, and no request is sent.
                    if (captureData.getErrorCode().equalsIgnoreCase("0")) {
                        // The progress dialog is handed to submitAepsRequest, which owns
                        // dismissing it when the call ends.
                        Dialog dialog = new UiUtils().showProgressDialog(this);
                        submitAepsRequest(dialog, captureData);
                    } else {
                        new UiUtils().showSnackbar(parentLayout, captureData.getErrorCode() + " : " + captureData.getErrorInfo(), AppConstants.snackBarColor);
                    }
                    // Re-evaluated after every capture so the button reflects the current form
                    // state.
                    updateBalanceButton();
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // Same flow as case 2 but with parseMantraPidData and no device-info argument.
                    DataHolder captureData = new FingerprintCaptureParser().parseMantraPidData(parentLayout, data.getStringExtra("PID_DATA"));
                    if (captureData.getErrorCode().equalsIgnoreCase("0")) {
                        Dialog dialog = new UiUtils().showProgressDialog(this);
                        submitAepsRequest(dialog, captureData);
                    } else {
                        new UiUtils().showSnackbar(parentLayout, captureData.getErrorCode() + " : " + captureData.getErrorInfo(), AppConstants.snackBarColor);
                    }
                    updateBalanceButton();
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    // Same flow, using parseSecuGenPidData.
                    DataHolder captureData = new FingerprintCaptureParser().parseSecuGenPidData(parentLayout, data.getStringExtra("PID_DATA"));
                    if (captureData.getErrorCode().equalsIgnoreCase("0")) {
                        Dialog dialog = new UiUtils().showProgressDialog(this);
                        submitAepsRequest(dialog, captureData);
                    } else {
                        new UiUtils().showSnackbar(parentLayout, captureData.getErrorCode() + " : " + captureData.getErrorInfo(), AppConstants.snackBarColor);
                    }
                    updateBalanceButton();
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    // Same flow, using parseTatvikPidData.
                    DataHolder captureData = new FingerprintCaptureParser().parseTatvikPidData(parentLayout, data.getStringExtra("PID_DATA"));
                    if (captureData.getErrorCode().equalsIgnoreCase("0")) {
                        Dialog dialog = new UiUtils().showProgressDialog(this);
                        submitAepsRequest(dialog, captureData);
                    } else {
                        new UiUtils().showSnackbar(parentLayout, captureData.getErrorCode() + " : " + captureData.getErrorInfo(), AppConstants.snackBarColor);
                    }
                    updateBalanceButton();
                }
                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    // Same flow, using parseStartekPidData.
                    DataHolder captureData = new FingerprintCaptureParser().parseStartekPidData(parentLayout, data.getStringExtra("PID_DATA"));
                    if (captureData.getErrorCode().equalsIgnoreCase("0")) {
                        Dialog dialog = new UiUtils().showProgressDialog(this);
                        submitAepsRequest(dialog, captureData);
                    } else {
                        new UiUtils().showSnackbar(parentLayout, captureData.getErrorCode() + " : " + captureData.getErrorInfo(), AppConstants.snackBarColor);
                    }
                    updateBalanceButton();
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    try {
                        // The bank name is set before the IIN is parsed. A null or non-numeric
                        // BankIIN throws NumberFormatException into the catch, leaving the name
                        // shown and bankIin at the 0 set when the picker opened.
                        bankNameText.setText(data.getStringExtra("BankName"));
                        bankIin = Integer.parseInt(data.getStringExtra("BankIIN"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        new UiUtils().showSnackbar(parentLayout, "Something went wrong!", AppConstants.snackBarColor);
                    }
                    updateBalanceButton();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_inquiry);
        // Hides the action bar, so the close view in the layout is the on-screen way out.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().hide();
        initViews();
        mantraData = getIntent().getStringExtra("mantraData");
        morphoData = getIntent().getStringExtra("morphoData");
        // The field secuGenData is filled from the extra key "secureGenData".
        secuGenData = getIntent().getStringExtra("secureGenData");
        tatvikData = getIntent().getStringExtra("tatvikData");
        starTekData = getIntent().getStringExtra("starTekData");
        customerNameText.setText(getIntent().getStringExtra("customerName"));
        // The spinner shows deviceOptions in order and starts on the placeholder at position 0.
        deviceAdapter = new ArrayAdapter<>(context, R.layout.spinner_textview_layout, deviceOptions);
        deviceSpinner.setAdapter(deviceAdapter);
        transactionType = getIntent().getStringExtra("TransactionType");

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        // Before opening the picker, the name and IIN are reset so that a cancelled pick, which
        // case 100 ignores, leaves the button unclickable.
        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankNameText.setText("Select Bank");
                bankIin = 0;
                Intent i = new Intent(context, BankSelectionActivity.class);
                // Request code 100 routes the picked BankName and BankIIN to the last case of
                // onActivityResult.
                startActivityForResult(i, 100);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                updateBalanceButton();
            }
        });

        deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Takes the item's text, so the value is always one of the deviceOptions strings.
                selectedDevice = (String) parent.getItemAtPosition(position);
                updateBalanceButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Formats the Aadhaar number as groups of four digits separated by spaces
        aadharNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s, so the lengths below are those of the full
                // current text.
                String text = aadharNumberEditText.getText().toString();
                // The watcher detaches itself before calling setText so the rewrite does not
                // re-enter onTextChanged recursively; it must be re-attached below on every path
                // or formatting stops after the first edit.
                aadharNumberEditText.removeTextChangedListener(this);
                // count == 0 means nothing was inserted, that is, a deletion. For example,
                // deleting the 5 from "1234 5" leaves "1234 " (length 5), which is trimmed to
                // "1234" so the trailing space goes with it.
                if (count == 0) {
                    if (text.length() == 5 || text.length() == 10) {
                        aadharNumberEditText.setText(text.substring(0, text.length() - 1));
                    }
                } else {
                    // On insertion, reaching length 4 or 9 appends a space ("1234" becomes "1234
                    // "). Reaching length 5 or 10 without that space moves the last character
                    // after a new space ("12345" becomes "1234 5"). Lengths above 10 are left as
                    // typed.
                    if (text.length() >= 1 && text.length() <= 10) {
                        if (text.length() == 4 || text.length() == 9) {
                            aadharNumberEditText.setText(text.substring(0, text.length()) + " ");
                        } else if (text.length() == 5 || text.length() == 10) {
                            aadharNumberEditText.setText(text.substring(0, text.length() - 1) + " " + text.charAt(text.length() - 1));
                        }
                    }
                }
                // Re-attached here, after both branches, so the next keystroke is formatted too.
                aadharNumberEditText.addTextChangedListener(this);
                Log.w("test", "card No length: " + aadharNumberEditText.getText().toString().replace(" ", "").length());
                // Runs on every edit, including the rewritten text, so the button tracks the
                // 14-character rule as the user types.
                updateBalanceButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText in onTextChanged resets the cursor, so moving it to the end keeps typing
                // appending after the formatted text.
                aadharNumberEditText.setSelection(aadharNumberEditText.getText().length());
            }
        });


        balanceInquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reaches a device when updateBalanceButton has made the button clickable,
                // that is, when a full number, a bank and a device are all set.
                startDeviceCapture();
            }
        });
        // Sets the button's initial colour and clickability from the freshly initialised form.
        updateBalanceButton();
    }
}
