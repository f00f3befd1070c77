/*
 * Shared constants: two color resource IDs, plus string codes and messages that report transaction
 * and device outcomes.
 */
package maha;

import org.briradex.aepslib.R;

public class AppConstants {

    /**
     * These are resource IDs, not colors; UiUtils.showSnackbar resolves such an ID through
     * ContextCompat.getColor.
     */
    public static final int snackBarColor=R.color.snackBarColor;
    public static final int lightDarkGreen=R.color.lightDarkGreen;

    /**
     * These Strings are not final, so reads see whatever value was last assigned.
     */
    public static String txnCancelCode = "101";
    public static String txnCancelMessage = "Back Pressed. Transaction Cancelled";

    public static String successCode = "102";
    public static String successMessage = "Success";

    public static String invalidParamCode = "103";
    public static String invalidParamMessage = "Invalid Parameter Value";

    public static String deviceRegCancelMessage = "Back Pressed. Device Registration Cancelled";
    public static String bankNotSelectedMessage = "Bank Not Selected";

    public static String code104 = "104";
    public static String code105 = "105";
    public static String code106 = "106";

}
