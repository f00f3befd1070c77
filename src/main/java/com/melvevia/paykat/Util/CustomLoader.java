package com.melvevia.paykat.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Progress dialog that a screen shows while a request runs; UtilMethods dismisses it.
 */
public class CustomLoader extends Dialog {

    public CustomLoader(Context context) {
        super(context);
        init(context);
    }

    public CustomLoader(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * requestWindowFeature must come before setContentView; the only content is a spinning
     * ProgressBar.
     */
    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
