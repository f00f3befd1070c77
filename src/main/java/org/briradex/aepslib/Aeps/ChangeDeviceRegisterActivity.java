/*
 * Lets the user pick a fingerprint device type, read its serial and model numbers from the
 * matching RD service app, and send them to a device-registration endpoint. Tapping the scan row
 * sends an info intent to the chosen service with its own request code. onActivityResult then
 * parses the returned DeviceInfo XML, fills the serial and model fields and reveals them.
 * updateSubmitButton recalculates the submit button's clickability and colour after every spinner
 * change, every parse and once at startup. Submitting posts the field values through Retrofit, and
 * showResultDialog reports the outcome, closing the screen only when the status is "001".
 */
package org.briradex.aepslib.Aeps;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import maha.AppConstants;
import maha.NewDeviceRegRequest;
import maha.NewDeviceRegResponse;
import maha.RetrofitClient;
import maha.SessionManager;
import maha.UiUtils;

import org.briradex.aepslib.R;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Update Device Info
 */
public class ChangeDeviceRegisterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Submit button; its clickable state and background colour are set only inside
     * updateSubmitButton, while its click listener is attached once in initViews.
     */
    private Button changeDeviceButton;
    /**
     * Held as a field so the anonymous listeners and Retrofit callbacks below can pass the
     * activity wherever a Context is needed.
     */
    private Context context = this;

    /**
     * Root layout used as the anchor view for every snackbar this screen shows.
     */
    private RelativeLayout parentLayout;
    private View crossButton;
    private ImageView logoImage;

    /**
     * Offers the entries of deviceNames; its selection listener in onCreate resets the scan fields
     * each time the choice changes.
     */
    private Spinner deviceSpinner;
    private LinearLayout scanDeviceLayout, deviceDetailsLayout;

    private EditText serialNoEdit, modelNoEdit;
    /**
     * Spinner labels. Index 0, "Select", is the placeholder, and onClick matches selectedDevice
     * against these exact strings, so renaming an entry means changing the switch there as well.
     */
    private String[] deviceNames = new String[]{"Select", "Mantra", "Morpho", "Tatvik", "Startek"};
    private ArrayAdapter deviceAdapter;
    /**
     * Made visible only after a scan result parses with both a model and a serial value present.
     */
    private ImageView scanTickImage;

    /**
     * Set from deviceNames in the spinner listener and read by onClick to decide which service to
     * launch.
     */
    private String selectedDevice;

    //Last info received from the RD service
    private String deviceInfo;

    /**
     * Must run after setContentView in onCreate, since every lookup searches the inflated layout.
     * It also registers this activity as the click listener for the close control, the scan row
     * and the submit button.
     */
    private void initViews() {
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        crossButton = findViewById(R.id.cross);
        deviceSpinner = (Spinner) findViewById(R.id.deviceName);

        serialNoEdit = (EditText) findViewById(R.id.edit_deviceSerialNo);
        changeDeviceButton = (Button) findViewById(R.id.btn_changeDevice);
        modelNoEdit = (EditText) findViewById(R.id.edit_deviceModelNo);

        scanDeviceLayout = (LinearLayout) findViewById(R.id.ll_scanDevice);
        deviceDetailsLayout = (LinearLayout) findViewById(R.id.ll_deviceSerialModelNo);
        scanTickImage = (ImageView) findViewById(R.id.scanTickImageView);

        logoImage = (ImageView) findViewById(R.id.logo_appHeader);

        // Loads the logo URL kept in the session into the header, showing the bundled logo while
        // the image loads.
        Glide.with(context)
                .load(SessionManager.getInstance().getAndroidLogoUrl())
                .apply(new RequestOptions().placeholder(R.drawable.aeps_logo))
                .into(logoImage);
        crossButton.setOnClickListener(this);
        scanDeviceLayout.setOnClickListener(this);
        changeDeviceButton.setOnClickListener(this);

        // Starts hidden, so updateSubmitButton judges the screen by the field contents until a
        // scan succeeds and reveals this row.
        deviceDetailsLayout.setVisibility(View.GONE);
    }

    //To Update the device details
    private void sendDeviceUpdate(final Dialog dialog){
        // The request combines the BC id and phone from the session with whatever the serial and
        // model fields currently hold, whether a scan filled them or the user typed them.
        NewDeviceRegRequest request = new NewDeviceRegRequest();
        request.setBcId(SessionManager.getInstance().getBcId());
        request.setPhone(SessionManager.getInstance().getPhoneBc());
        request.setNewSrNo(serialNoEdit.getText().toString());
        request.setModal(modelNoEdit.getText().toString());

        // A service is built for each call against a fixed base URL. enqueue runs the request off
        // the main thread and delivers both callbacks back on it, so dialogs and views can be
        // touched inside them.
        Call<ArrayList<NewDeviceRegResponse>> call = RetrofitClient.createService("http://uat.aeps-api.example/AEPS/").newDeviceReg(request);

        call.enqueue(new Callback<ArrayList<NewDeviceRegResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<NewDeviceRegResponse>> call, Response<ArrayList<NewDeviceRegResponse>> response) {
                // The progress dialog created in onClick is dismissed first in both callbacks, so
                // it closes whatever the outcome.
                dialog.dismiss();

                // Only HTTP 200 reaches the body check. Any other code, for example 500, shows the
                // generic server-error snackbar instead of a dialog.
                int statusCode = response.code();
                if (statusCode == 200) {
                    try{
                        // Only the first element of the returned list is used. Both branches pass
                        // its message and status code to showResultDialog, which picks success or
                        // failure from the code. An empty or missing body passes an empty status
                        // code, which that dialog treats as a failure.
                        if (response.body() != null && !response.body().isEmpty()){
                            if (response.body().get(0).getStatusCode().equalsIgnoreCase("001")){
                                //Show dialog of your device updated successfully!
                                showResultDialog(response.body().get(0).getMessage(), response.body().get(0).getStatusCode());
                            } else {
                                //Show dialog with the failure message
                                showResultDialog(response.body().get(0).getMessage(), response.body().get(0).getStatusCode());
                            }
                        } else {
                            //Show dialog with the failure message
                            showResultDialog("Server Error.Please try again later", "");
                        }
                    } catch (Exception e){
                        // An exception while reading the body is only printed, so no dialog or
                        // snackbar appears in that case.
                        e.printStackTrace();
                    }
                } else {
                    new UiUtils().showSnackbar(parentLayout, "Server Error.Please try again later", AppConstants.snackBarColor);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<NewDeviceRegResponse>> call, Throwable t) {
                dialog.dismiss();
                // A network error, or a response that cannot be converted, lands here and shows
                // only a snackbar.
                new UiUtils().showSnackbar(parentLayout, "Connection Problem.Please try again later.", AppConstants.snackBarColor);
            }
        });
    }

    //To Open Morpho Scanner
    private void openMorphoScanner() {
        // Sends the standard info action to this package with request code 6, which
        // onActivityResult maps to the matching parser. If the package is absent, a dialog offers
        // its store page instead.
        if (UiUtils.isPackageInstalled("com.scl.rdservice", context.getPackageManager())) {

            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.scl.rdservice");
            // The reply arrives asynchronously in onActivityResult, not as a return value here.
            startActivityForResult(intent, 6);

        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Morpho RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int id) {
                    try {
                        // Opening the store page throws if no app can handle the view intent. The
                        // failure becomes a snackbar instead of a crash.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice")));
                    } catch (Exception ex) {
                        new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                        ex.printStackTrace();
                    }

                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Cancel only closes the prompt; nothing is launched and the screen stays as
                    // it was.
                    dialog.cancel();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    //To close the Aeps Activity
    private void closeActivity() {
        // finish is called before overridePendingTransition so the slide animation applies to this
        // activity's exit.
        this.finish();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    //Update Button depending upon the visibility of the layout and the input fields
    private void updateSubmitButton() {
        // Starts active and turns inactive only when the details row is hidden and both fields are
        // blank after trimming. After a spinner change clears both fields and hides the row, the
        // button becomes unclickable with the bitGreen background. Typing "A1" into only the
        // serial field makes it active again on the next call.
        boolean activeOrNot = true;

        // A visible details row means a scan succeeded, so the field text is not checked in that
        // case.
        if (deviceDetailsLayout.getVisibility() == View.VISIBLE) {
            activeOrNot = true;
        } else if (TextUtils.isEmpty(serialNoEdit.getText().toString().trim()) && TextUtils.isEmpty(modelNoEdit.getText().toString().trim())) {
            activeOrNot = false;
        }

        if (activeOrNot) {
            // Taps are gated by setClickable alone; the listener stays attached, and the colour is
            // the visible cue.
            changeDeviceButton.setClickable(true);
            changeDeviceButton.setBackgroundColor(getResources().getColor(R.color.blue));
        } else {
            changeDeviceButton.setClickable(false);
            changeDeviceButton.setBackgroundColor(getResources().getColor(R.color.bitGreen));
        }
    }

    //To Open Mantra Scanner
    private void openMantraScanner() {
        // Same flow as the other launchers, with request code 5.
        if (UiUtils.isPackageInstalled("com.mantra.rdservice", context.getPackageManager())) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.mantra.rdservice");
            // Request code 5 must match the case in onActivityResult that parses this reply;
            // changing one without the other leaves the reply unhandled.
            startActivityForResult(intent, 5);
        } else {
            //Show dialog to get the Mantra service
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Mantra RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int id) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice")));
                    } catch (Exception ex) {
                        new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                        ex.printStackTrace();
                    }

                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = builder.create();
            // The prompt is only shown, not awaited; the method returns immediately.
            alert.show();
        }
    }

    private void openSecugenScanner() {
        // Request code 7. Its result case reads the serial from child node 1 of additional_info,
        // like codes 5 and 6.
        if (UiUtils.isPackageInstalled("com.secugen.rdservice", context.getPackageManager())) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.secugen.rdservice");
            startActivityForResult(intent, 7);
        } else {
            //Show dialog to get the SecuGen service
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("SecuGen RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int id) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.secugen.rdservice")));
                    } catch (Exception ex) {
                        new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                        ex.printStackTrace();
                    }

                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    //To Open Tatvik Scanner
    private void openTatvikScanner() {
        // Request code 9. Its result case reads child node 0 of additional_info rather than 1.
        if (UiUtils.isPackageInstalled("com.tatvik.bio.tmf20", context.getPackageManager())) {

            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.tatvik.bio.tmf20");

            startActivityForResult(intent, 9);

        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Tatvik RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int id) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tatvik.bio.tmf20")));
                    } catch (Exception ex) {
                        new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                        ex.printStackTrace();
                    }

                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private void openStartekScanner() {
        // Request code 10, parsed like code 9 from child node 0.
        if (UiUtils.isPackageInstalled("com.acpl.registersdk", context.getPackageManager())) {

            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.acpl.registersdk");
            startActivityForResult(intent, 10);

        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Startek RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int id) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.acpl.registersdk")));
                    } catch (Exception ex) {
                        new UiUtils().showSnackbar(parentLayout, "Something went wrong.Please try again later.", AppConstants.snackBarColor);
                        ex.printStackTrace();
                    }

                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    //Dialog Popup to show the result
    public void showResultDialog(final String message, final String statusCode) {
        // Not cancelable, so the user must tap the done control, and only that control closes the
        // screen on success.
        final Dialog dialog = new Dialog(context, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
        dialog.setCancelable(false);
        // Window features must be requested before setContentView; Android rejects requestFeature
        // once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.change_pass_dialog2, null));
        // A transparent window background lets the inflated layout's own shape show instead of the
        // theme's dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView successMessagTextView = (TextView) dialog.findViewById(R.id.tv_success_message);
        ImageView statusImage = (ImageView) dialog.findViewById(R.id.iv_statusImage);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.tv_title);
        TextView doneButton = (TextView) dialog.findViewById(R.id.btn_verify);
        // This text is overwritten in both branches below. On "001" a fixed success text replaces
        // the server message; otherwise the message is shown as is, and a null message appears as
        // "null" through the string concatenation.
        successMessagTextView.setText(message);
        // Compared without regard to case. The empty status that sendDeviceUpdate passes for an
        // empty body falls to the failure branch.
        if (statusCode.equalsIgnoreCase("001")) {
            statusImage.setImageResource(R.drawable.hotel_booked_success);
            titleTextView.setText("Success");
            successMessagTextView.setText("Your device updated successfully!");
        } else {
            statusImage.setImageResource(R.drawable.icon_wrong);
            titleTextView.setText("Failed");
            successMessagTextView.setText("" + message);
        }

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only success finishes the activity. After a failure the dialog just closes, so
                // the user can scan again or retry.
                if (statusCode.equalsIgnoreCase("001")) {
                    dialog.dismiss();
                    finish();
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code matches one launcher: 5, 6, 7, 9 and 10. Any result that is not
        // RESULT_OK, or that has null data, is ignored without a message.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        String result = data.getStringExtra("DEVICE_INFO");
                        String rdService = data.getStringExtra("RD_SERVICE_INFO");
                        // deviceInfo takes the device XML first and is replaced by the
                        // service-info text whenever that extra is present.
                        deviceInfo = result;
                        if (rdService != null)
                            deviceInfo = "RD Service Info :\n" + rdService + "\n\n";
                        if (result != null) {
                            try {
                                // Parses DEVICE_INFO as UTF-8 XML. The first DeviceInfo element
                                // supplies dpId for the model field, and an element under its
                                // first additional_info supplies value for the serial field.
                                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                                InputStream inputStream = new ByteArrayInputStream(result.getBytes("UTF-8"));
                                org.w3c.dom.Document doc = builder.parse(inputStream);
                                NodeList deviceInfoNode = doc.getElementsByTagName("DeviceInfo");
                                // If no DeviceInfo element exists, item(0) is null and the next
                                // line throws, which the inner catch turns into the
                                // check-your-device snackbar.
                                Element node = (Element) deviceInfoNode.item(0);
                                NodeList nodeList = ((Element) deviceInfoNode.item(0)).getElementsByTagName("additional_info");
                                Element elementData = (Element) nodeList.item(0);
                                // getChildNodes also counts whitespace text nodes, so index 1 is
                                // the first element when a whitespace node comes before it. A text
                                // node at this index fails the cast and goes to the inner catch.
                                Element headerItem1 = (Element) elementData.getChildNodes().item(1);
                                // Both values must be non-empty. For example, dpId="X" with
                                // value="" shows the connect-device snackbar and leaves the fields
                                // untouched.
                                if (!node.getAttribute("dpId").equalsIgnoreCase("") && !headerItem1.getAttribute("value").equalsIgnoreCase("")) {
                                    // The row is revealed before updateSubmitButton runs, so the
                                    // button becomes active whatever the field text is.
                                    deviceDetailsLayout.setVisibility(View.VISIBLE);
                                    serialNoEdit.setText("" + headerItem1.getAttribute("value"));
                                    modelNoEdit.setText("" + node.getAttribute("dpId"));
                                    scanTickImage.setVisibility(View.VISIBLE);
                                    updateSubmitButton();
                                } else {
                                    new UiUtils().showSnackbar(parentLayout, "Please connect your Mantra Device And Try Again!", AppConstants.snackBarColor);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Recomputes the button from the current fields, which the failed
                                // parse left unchanged.
                                updateSubmitButton();
                                new UiUtils().showSnackbar(parentLayout, "Please check your Mantra device or contact customer support!", AppConstants.snackBarColor);
                            }
                        }
                    } catch (Exception e) {
                        // The outer catch only sees exceptions thrown outside the inner try, such
                        // as while reading the extras.
                        new UiUtils().showSnackbar(parentLayout, "Error while deserialize device info!", AppConstants.snackBarColor);
                        Log.e("Error", "Error while deserialze device info", e);
                    }
                }
                break;

            case 6:
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        String result = data.getStringExtra("DEVICE_INFO");
                        String rdService = data.getStringExtra("RD_SERVICE_INFO");
                        deviceInfo = result;
                        if (rdService != null)
                            deviceInfo = "RD Service Info :\n" + rdService + "\n\n";
                        if (result != null) {
                            try {
                                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                                InputStream inputStream = new ByteArrayInputStream(result.getBytes("UTF-8"));
                                org.w3c.dom.Document doc = builder.parse(inputStream);
                                NodeList deviceInfoNode = doc.getElementsByTagName("DeviceInfo");
                                Element node = (Element) deviceInfoNode.item(0);
                                NodeList nodeList = ((Element) deviceInfoNode.item(0)).getElementsByTagName("additional_info");

                                // Only this case checks for a missing additional_info element. The
                                // break leaves the whole switch and skips the rest of the parse.
                                if (nodeList.item(0) == null) {
                                    new UiUtils().showSnackbar(parentLayout, "Please connect your Morpho Device And Try Again!", AppConstants.snackBarColor);
                                    break;
                                }
                                Element elementData = (Element) nodeList.item(0);
                                // Reads child node 1, matching codes 5 and 7.
                                Element headerItem1 = (Element) elementData.getChildNodes().item(1);
                                if (!node.getAttribute("dpId").equalsIgnoreCase("") && !headerItem1.getAttribute("value").equalsIgnoreCase("")) {
                                    deviceDetailsLayout.setVisibility(View.VISIBLE);
                                    serialNoEdit.setText("" + headerItem1.getAttribute("value"));
                                    modelNoEdit.setText("" + node.getAttribute("dpId"));
                                    scanTickImage.setVisibility(View.VISIBLE);
                                    updateSubmitButton();
                                } else {
                                    new UiUtils().showSnackbar(parentLayout, "Please connect your Morpho Device And Try Again!", AppConstants.snackBarColor);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Same recovery as the other cases: the button state is refreshed
                                // and a device-specific snackbar is shown.
                                updateSubmitButton();
                                new UiUtils().showSnackbar(parentLayout, "Please check your Morpho device or contact customer support!", AppConstants.snackBarColor);
                            }
                        }
                    } catch (Exception e) {
                        new UiUtils().showSnackbar(parentLayout, "Error while deserialize device info!", AppConstants.snackBarColor);
                        Log.e("Error", "Error while deserialze device info", e);
                    }
                }
                break;
            case 7:
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        String result = data.getStringExtra("DEVICE_INFO");
                        String rdService = data.getStringExtra("RD_SERVICE_INFO");
                        deviceInfo = result;
                        if (rdService != null)
                            deviceInfo = "RD Service Info :\n" + rdService + "\n\n";
                        if (result != null) {
                            try {
                                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                                InputStream inputStream = new ByteArrayInputStream(result.getBytes("UTF-8"));
                                org.w3c.dom.Document doc = builder.parse(inputStream);
                                NodeList deviceInfoNode = doc.getElementsByTagName("DeviceInfo");
                                Element node = (Element) deviceInfoNode.item(0);
                                NodeList nodeList = ((Element) deviceInfoNode.item(0)).getElementsByTagName("additional_info");
                                Element elementData = (Element) nodeList.item(0);
                                // Child node 1 again; replies that put the element first without
                                // leading whitespace would fail the cast here.
                                Element headerItem1 = (Element) elementData.getChildNodes().item(1);

                                if (!node.getAttribute("dpId").equalsIgnoreCase("") && !headerItem1.getAttribute("value").equalsIgnoreCase("")) {
                                    deviceDetailsLayout.setVisibility(View.VISIBLE);
                                    serialNoEdit.setText("" + headerItem1.getAttribute("value"));
                                    modelNoEdit.setText("" + node.getAttribute("dpId"));
                                    scanTickImage.setVisibility(View.VISIBLE);
                                    updateSubmitButton();
                                } else {
                                    new UiUtils().showSnackbar(parentLayout, "Please connect your Secugen Device And Try Again!", AppConstants.snackBarColor);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                updateSubmitButton();
                                new UiUtils().showSnackbar(parentLayout, "Please check your Secugen device or contact customer support!", AppConstants.snackBarColor);
                            }
                        }
                    } catch (Exception e) {
                        new UiUtils().showSnackbar(parentLayout, "Error while deserialize device info!", AppConstants.snackBarColor);
                        Log.e("Error", "Error while deserialze device info", e);
                    }
                }
                break;

            case 9:
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        String result = data.getStringExtra("DEVICE_INFO");
                        String rdService = data.getStringExtra("RD_SERVICE_INFO");
                        deviceInfo = result;
                        if (rdService != null)
                            deviceInfo = "RD Service Info :\n" + rdService + "\n\n";
                        if (result != null) {
                            try {
                                Log.w("data", "" + result);
                                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                                InputStream inputStream = new ByteArrayInputStream(result.getBytes("UTF-8"));
                                org.w3c.dom.Document doc = builder.parse(inputStream);
                                NodeList deviceInfoNode = doc.getElementsByTagName("DeviceInfo");
                                Element node = (Element) deviceInfoNode.item(0);
                                NodeList nodeList = ((Element) deviceInfoNode.item(0)).getElementsByTagName("additional_info");
                                Element elementData = (Element) nodeList.item(0);
                                // Index 0 here: the element carrying value is expected as the very
                                // first child, with no whitespace text node before it.
                                Element headerItem1 = (Element) elementData.getChildNodes().item(0);

                                if (!node.getAttribute("dpId").equalsIgnoreCase("") && !headerItem1.getAttribute("value").equalsIgnoreCase("")) {
                                    deviceDetailsLayout.setVisibility(View.VISIBLE);
                                    serialNoEdit.setText("" + headerItem1.getAttribute("value"));
                                    modelNoEdit.setText("" + node.getAttribute("dpId"));
                                    scanTickImage.setVisibility(View.VISIBLE);
                                    updateSubmitButton();
                                } else {
                                    // Reached when either dpId or value is empty; the fields and
                                    // the button keep their previous state.
                                    new UiUtils().showSnackbar(parentLayout, "Please connect your Tatvik device!", AppConstants.snackBarColor);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                updateSubmitButton();
                                new UiUtils().showSnackbar(parentLayout, "Please check your Tatvik device or contact customer support!", AppConstants.snackBarColor);
                            }
                        }
                    } catch (Exception e) {
                        new UiUtils().showSnackbar(parentLayout, "Error while deserialize device info!", AppConstants.snackBarColor);
                        Log.e("Error", "Error while deserialze device info", e);
                    }
                }
                break;

            case 10:
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        String result = data.getStringExtra("DEVICE_INFO");
                        String rdService = data.getStringExtra("RD_SERVICE_INFO");
                        deviceInfo = result;
                        if (rdService != null)
                            deviceInfo = "RD Service Info :\n" + rdService + "\n\n";
                        if (result != null) {
                            try {
                                Log.d("data", result);
                                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                                InputStream inputStream = new ByteArrayInputStream(result.getBytes("UTF-8"));
                                org.w3c.dom.Document doc = builder.parse(inputStream);
                                NodeList deviceInfoNode = doc.getElementsByTagName("DeviceInfo");
                                Element node = (Element) deviceInfoNode.item(0);
                                NodeList nodeList = ((Element) deviceInfoNode.item(0)).getElementsByTagName("additional_info");
                                Element elementData = (Element) nodeList.item(0);
                                // Same index-0 lookup as code 9. A whitespace text node in first
                                // position would throw on the cast and show the check-device
                                // snackbar.
                                Element headerItem1 = (Element) elementData.getChildNodes().item(0);

                                if (!node.getAttribute("dpId").equalsIgnoreCase("") && !headerItem1.getAttribute("value").equalsIgnoreCase("")) {
                                    deviceDetailsLayout.setVisibility(View.VISIBLE);
                                    serialNoEdit.setText("" + headerItem1.getAttribute("value"));
                                    modelNoEdit.setText("" + node.getAttribute("dpId"));
                                    scanTickImage.setVisibility(View.VISIBLE);
                                    updateSubmitButton();
                                } else {
                                    new UiUtils().showSnackbar(parentLayout, "Please connect your Startek device!", AppConstants.snackBarColor);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                updateSubmitButton();
                                new UiUtils().showSnackbar(parentLayout, "Please check your Startek device or contact customer support!", AppConstants.snackBarColor);
                            }
                        }
                    } catch (Exception e) {
                        new UiUtils().showSnackbar(parentLayout, "Error while deserialize device info!", AppConstants.snackBarColor);
                        Log.e("Error", "Error while deserialze device info", e);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key uses the same exit as the close control, including the slide animation.
        closeActivity();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the three listeners registered in initViews.
        int id = v.getId();
        if (id == R.id.cross) {
            closeActivity();
        } else if (id == R.id.ll_scanDevice) {
            // Launches the service that matches the spinner label. The placeholder "Select" shows
            // a snackbar instead, and a label with no case here does nothing.
            switch (selectedDevice) {
                case "Mantra":
                    openMantraScanner();
                    break;
                case "Morpho":
                    openMorphoScanner();
                    break;
                case "SecuGen":
                    openSecugenScanner();
                    break;
                case "Tatvik":
                    openTatvikScanner();
                    break;
                case "Startek":
                    openStartekScanner();
                    break;
                case "Select":
                    new UiUtils().showSnackbar(parentLayout, "Select Device!", AppConstants.snackBarColor);
                    break;
            }
        } else if (id == R.id.btn_changeDevice) {
            // The dialog returned by showProgressDialog goes to sendDeviceUpdate, which dismisses
            // it in either Retrofit callback. No check runs here beyond the button's clickable
            // state.
            sendDeviceUpdate(new UiUtils().showProgressDialog(context));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_change_device_activity);

        // The action bar is hidden; the inflated layout holds the logo header and the close
        // control.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().hide();

        // Must come before the adapter setup, because deviceSpinner is looked up inside initViews.
        initViews();

        deviceAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, deviceNames);
        deviceSpinner.setAdapter(deviceAdapter);
        // The spinner normally reports its initial selection once laid out, which sets
        // selectedDevice to "Select" before any tap on the scan row.
        deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each new selection clears both fields and hides the details row, so values read
                // from one device type never carry over to another.
                selectedDevice = deviceNames[position];

                serialNoEdit.setText("");
                modelNoEdit.setText("");

                deviceDetailsLayout.setVisibility(View.GONE);
                // With both fields now empty and the row hidden, this leaves the button
                // unclickable.
                updateSubmitButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Sets the starting button state before any spinner callback arrives: row hidden and
        // fields empty, so inactive.
        updateSubmitButton();
    }
}
