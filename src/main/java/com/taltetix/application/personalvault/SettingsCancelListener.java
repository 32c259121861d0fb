package com.taltetix.application.personalvault;

import android.content.DialogInterface;

/**
 * Cancel on the fingerprint confirmation: sets the toggle back to off, then closes the dialog.
 */
class SettingsCancelListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    SettingsCancelListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.fingerprintSwitch.setChecked(false);
        dialog.dismiss();
    }
}
