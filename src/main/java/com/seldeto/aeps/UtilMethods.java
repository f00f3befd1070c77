/*
 * Singleton helpers behind the CallAEPS flow. GetBC_Detail builds a composite user name from an
 * MD5 of APPID, the device id, the mobile number and a session value, then sends it through
 * EndPoint asynchronously. On a usable reply it calls StartAEPS on the calling activity; otherwise
 * dialogOk shows the error and, on OK, ends the activity through Finish. Every context passed in
 * must be a CallAEPS, because the callbacks and dialogOk cast it.
 */
package com.seldeto.aeps;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public enum UtilMethods {

    INSTANCE;

    /**
     * Returns whatever the telephony service reports as the device id; GetBC_Detail embeds it in
     * the request user name.
     */
    public String getDeviceId(Context context) {
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String deviceId = telephonyManager.getDeviceId();
        return deviceId;
    }

    // Md5 hash convertor
    public static final String md5Convertor(final String s) {
        // Each digest byte is masked with 0xFF so it reads as 0 to 255, then padded to two hex
        // digits: a byte of 10 gives 0a and -1 gives ff. MD5's 16 bytes therefore make 32
        // characters. If MD5 is unavailable, the digest is returned as initialised.
        String digest = "";
        try {
            //Create MessageDigest object for MD5
            MessageDigest digester = MessageDigest.getInstance("MD5");
            //Update input string in message digest
            digester.update(s.getBytes());
            //Converts message digest value in base 16 (hex)
            byte[] messageDigest = digester.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            digest = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    public void GetBC_Detail(Context context, String mobile, String AepsMobile, String AepsPass) {

        String pass = "YOUR_PASSWORD";
        String session = "YOUR_SESSION_TOKEN";

        String deviceId = UtilMethods.INSTANCE.getDeviceId(context);
        // The four parts are joined with U+00A0 non-breaking spaces in a fixed order: hashed
        // APPID, device id, mobile number, session.
        String userName = UtilMethods.INSTANCE.md5Convertor(ApplicationConstant.INSTANCE.APPID) + "\u00a0" + deviceId + "\u00a0" + mobile + "\u00a0" + session;
        try {
            EndPoint endPoint = ApiClient.getClient().create(EndPoint.class);
            Call<BC_DetailsResponse> call = endPoint.GetBC_Detail(userName, pass, AepsMobile, AepsPass);

            // enqueue returns at once. The callbacks below run later on Retrofit's callback
            // executor, which on Android is the main thread, so they may touch the UI.
            call.enqueue (new Callback<BC_DetailsResponse>() {
                @Override
                public void onResponse(Call<BC_DetailsResponse> call, Response<BC_DetailsResponse> response) {
                    // Success needs a body, RESPONSESTATUS equal to 1 ignoring case, and a
                    // non-null BCID in the first table row. Each value is prefixed with an empty
                    // string, so a null field reaches StartAEPS as the text null.
                    if(response.body() != null && response.body().getRESPONSESTATUS().equalsIgnoreCase("1") && (response.body().getTable().get(0).getBCID() != null)) {
                        ((CallAEPS) context).StartAEPS( "" + response.body().getTable().get(0).getSaltkey(),
                                                        "" + response.body().getTable().get(0).getSecretkey(),
                                                        "" + response.body().getTable().get(0).getBCID(),
                                                        "" + response.body().getTable().get(0).getUserId(),
                                                        "" + response.body().getTable().get(0).getEmailId(),
                                                        "" + response.body().getTable().get(0).getMobileno(),
                                                        "" + response.body().getTable().get(0).getCPID());
                    } else {
                        // Flag 2 makes the dialog's OK button end the activity with result code 3.
                        dialogOk(   context, context.getResources().getString(R.string.attention_error_title),
                                    context.getResources().getString(R.string.aeps_error), 2);
                    }
                }

                @Override
                public void onFailure(Call<BC_DetailsResponse> call, Throwable t) {
                    // A network or conversion failure shows the throwable's message and likewise
                    // finishes the activity on OK.
                    dialogOk(   context, context.getResources().getString(R.string.attention_error_title),
                                "" + t.getMessage(), 2);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dialogOk(final Context context, String title, String message, final int flag) {
        // Skips the dialog once the activity is finishing, since showing a window for a closing
        // activity can fail.
        if (((CallAEPS) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only flag 2 finishes the activity; any other flag just closes the
                        // dialog.
                        if(flag == 2) {
                            ((CallAEPS) context).Finish();
                        }
                    }
                });
        builder.show();
    }
}
