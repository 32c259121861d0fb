package com.taltetix.application.personalvault;

import android.view.View;

import com.taltetix.application.personalvault.backup.GeneratePasswordDialog;

/**
 * Each click opens the password generator dialog, with the settings screen as its host.
 */
class SettingsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GeneratePasswordDialog.showPasswordDialog(activity);
    }
}
