/*
 * Click handler that calls GeneratePasswordDialog.showPasswordDialog with the SettingsActivity it
 * was built with; it keeps no other state.
 */
package com.taltetix.application.personalvault;

import android.view.View;

import com.taltetix.application.personalvault.backup.GeneratePasswordDialog;

class GeneratePasswordClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    GeneratePasswordClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GeneratePasswordDialog.showPasswordDialog(activity);
    }
}
