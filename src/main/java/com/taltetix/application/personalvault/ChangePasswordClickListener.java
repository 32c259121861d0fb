/*
 * Opens the change-password screen when its settings row is tapped, using the settings activity as
 * the context, which stays beneath the new screen.
 */
package com.taltetix.application.personalvault;

import android.content.Intent;
import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ChangePasswordClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        activity.startActivity(intent);
    }
}
