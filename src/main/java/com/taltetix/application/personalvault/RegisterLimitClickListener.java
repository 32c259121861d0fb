/*
 * Opens the registration screen. In the demo version, once the stored user count reaches the
 * register_limit integer resource, it shows a snackbar with an upgrade button instead.
 */
package com.taltetix.application.personalvault;

import android.content.Intent;
import android.view.View;

import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.personalvault.full.R;

class RegisterLimitClickListener implements View.OnClickListener {
    final MainActivity activity;

    RegisterLimitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppPrefs preferences = AppPrefs.getInstance(activity);
        // For example, with a limit of 3 and 3 stored users, the demo shows the snackbar, while a
        // non-demo build opens registration whatever the count.
        if (preferences.isDemoVersion()
                && activity.database.getUserCount() >= activity.getResources().getInteger(R.integer.register_limit)) {
            MessageHelper.showSnackbar(v, activity, activity.getString(R.string.user_limit_reached),
                    activity.getString(R.string.button_upgrade));
        } else {
            Intent registerIntent = new Intent(activity.getApplicationContext(), RegisterActivity.class);
            activity.startActivity(registerIntent);
        }
    }
}
