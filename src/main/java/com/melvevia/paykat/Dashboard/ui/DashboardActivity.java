/*
 * Hosts the dashboard's fragments in R.id.container. ServiceFragment goes in on first creation.
 * The menu's change-password item swaps in ChangePasswordFragment, and the logout item hands off
 * to UtilMethods.logout.
 */
package com.melvevia.paykat.Dashboard.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.melvevia.paykat.R;
import com.melvevia.paykat.Util.UtilMethods;

/**
 * The dashboard: hosts ServiceFragment; the menu shows ChangePasswordFragment or logs out.
 */
public class DashboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // This runs only on a fresh start. After recreation the fragment manager restores
        // ServiceFragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.container, new ServiceFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_change_password) {
            // replace with addToBackStack lets Back bring ServiceFragment back.
            getFragmentManager().beginTransaction().replace(R.id.container, new ChangePasswordFragment()).addToBackStack(null).commit();
            return true;
        }
        if (item.getItemId() == R.id.action_logout) {
            UtilMethods.INSTANCE.logout(this);
            return true;
        }
        // Any other item gets the default handling.
        return super.onOptionsItemSelected(item);
    }
}
