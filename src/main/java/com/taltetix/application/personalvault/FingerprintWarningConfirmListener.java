/*
 * Confirm button of the fingerprint warning dialog: it stores fingerprint as enabled for the user
 * id held in the activity's settings, without dismissing the dialog itself.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class FingerprintWarningConfirmListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    FingerprintWarningConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.settingsRepository.setFingerprintEnabled(activity.settings.getLoggedInUserId(), true);
    }
}
