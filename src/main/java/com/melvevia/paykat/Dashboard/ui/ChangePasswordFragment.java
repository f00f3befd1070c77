/*
 * Fragment form for changing the login password, collecting the old password, the new password and
 * its confirmation. On submit, validationForm counts problems. Only with zero problems and a
 * reachable network does the fragment show a loader that cannot be cancelled and pass the old and
 * new passwords to UtilMethods.changePassword. The host must be an AppCompatActivity with a
 * support action bar, since onActivityCreated casts to it to set the title.
 */
package com.melvevia.paykat.Dashboard.ui;

import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.melvevia.paykat.R;
import com.melvevia.paykat.Util.CustomLoader;
import com.melvevia.paykat.Util.UtilMethods;

public class ChangePasswordFragment extends Fragment implements View.OnClickListener {
    EditText password, new_password, con_password;
    Button btnPaymentSubmit;
    CustomLoader loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        GetId(view);
        return view;
    }

    private void GetId(View view) {
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        password = (EditText) view.findViewById(R.id.password);
        new_password = (EditText) view.findViewById(R.id.new_password);
        con_password = (EditText) view.findViewById(R.id.con_password);
        btnPaymentSubmit = (Button) view.findViewById(R.id.btnPaymentSubmit);
        // Listener wiring runs after every view is found, so btnPaymentSubmit is already non-null
        // here.
        SetListener();
    }

    private void SetListener() {
        btnPaymentSubmit.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Forces the host activity into portrait orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Change Password");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (v == btnPaymentSubmit) {
            if (validationForm("") == 0) {
                if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
                    loader.show();

                    // The loader is made non-cancellable so neither back nor a tap outside can
                    // dismiss it while the request runs.
                    loader.setCancelable(false);
                    loader.setCanceledOnTouchOutside(false);
                    // Passwords are sent untrimmed, exactly as typed.
                    UtilMethods.INSTANCE.changePassword(getActivity(), password.getText().toString(), new_password.getText().toString(), loader);
                } else {
                    UtilMethods.INSTANCE.NetworkError(getActivity(), getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
                }
            }
        }

    }

    /**
     * Returns the count of failed checks, from 0 to 2. Emptiness is judged on the trimmed text,
     * but the match uses the raw text. So "abc " and "abc" fail as different, while "   " fails as
     * blank.
     */
    private int validationForm(String values) {
        int flag = 0;
        if (password.getText() == null || password.getText().toString().trim().length() <= 0) {
            password.setError("Please enter valid password!!");
            password.requestFocus();
            flag++;
        }
        // A blank new password, a blank confirmation and a mismatch all produce the same single
        // error.
        if (new_password.getText() == null || new_password.getText().toString().trim().length() <= 0 || con_password.getText() == null || con_password.getText().toString().trim().length() <= 0 || !new_password.getText().toString().equals(con_password.getText().toString())) {
            // The mismatch error is shown on the confirm-password field.
            con_password.setError("Please enter same confirm password!!");
            con_password.requestFocus();
            flag++;
        }
        return flag;
    }
}
