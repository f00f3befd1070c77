package com.melvevia.paykat.DMR.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Money transfer: looks the sender up by mobile (GetSender) and shows the reply.
 */
public class DMRLogin extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // issue 6: the sender's mobile, GetSender, the reply shown
    }
}
