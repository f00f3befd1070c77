/*
 * Android helpers for screens: a package-presence check, a timestamp string, a blocking progress
 * dialog, slide animations, keyboard hiding and a colored, animated Snackbar. Only
 * isPackageInstalled is static; the rest need an instance, which holds no state, so any new
 * UiUtils() works.
 */
package maha;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import java.util.Date;

import org.briradex.aepslib.R;

public class UiUtils {

    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        // Starts true, and only the NameNotFoundException path sets it to false, so any lookup
        // that returns normally counts as installed.
        boolean found = true;
        try {
            packageManager.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    public String getCurrentTimestamp(){
        Date date = new Date();
        String dateFormat="yyyy-MM-dd'T'HH:mm:ssZZZ";
        return DateFormatFactory.create(dateFormat).format(date);
    }

    public Dialog showProgressDialog(Context context){
        Dialog progressBarDialog = new Dialog(context, android.R.style.Theme_Black);
        View layout = LayoutInflater.from(context).inflate(R.layout.progress_bar, null);
        // Must run before setContentView, or Android throws for requesting a window feature after
        // content was added.
        progressBarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressBarDialog.getWindow().setBackgroundDrawableResource(R.color.transpD);
        progressBarDialog.setContentView(layout);
        // Neither the back key nor an outside tap closes it, so the caller must dismiss the
        // returned dialog.
        progressBarDialog.setCancelable(false);
        progressBarDialog.show();
        return progressBarDialog;
    }

    public Animation getRightToLeftAnimation(Context context){
        return AnimationUtils.loadAnimation(context, R.anim.right_to_left_slide);
    }

    public void applySlideTransition(Activity activity){
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public void hideKeyboard(View v, AppCompatActivity activity){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void showSnackbar(View viewComponent, String message, int bgColor){
        // Concatenating with an empty string turns a null message into the text null instead of
        // throwing.
        Snackbar snackbar = Snackbar.make(viewComponent, "" + message , Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();

        Animation animation = new UiUtils().getRightToLeftAnimation(viewComponent.getContext());
        snackbarView.setAnimation(animation);
        // bgColor is a color resource ID, such as AppConstants.snackBarColor, resolved here rather
        // than a raw color value.
        snackbarView.setBackgroundColor(ContextCompat.getColor(viewComponent.getContext(),bgColor));
        snackbar.show();
        // The slide starts after show(), so the view animates as it appears.
        snackbarView.startAnimation(animation);

    }


}
