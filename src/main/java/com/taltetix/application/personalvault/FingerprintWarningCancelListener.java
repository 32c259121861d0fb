/*
 * Cancel button of the fingerprint warning dialog: it turns the settings activity's fingerprint
 * switch back off and then closes the dialog.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class FingerprintWarningCancelListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    FingerprintWarningCancelListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.fingerprintSwitch.setChecked(false);
        dialog.dismiss();
    }
}
