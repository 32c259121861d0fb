/*
 * Settings dialog button listener whose click only dismisses the dialog; onClick does not use the
 * activity reference it keeps.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class SettingsDismissListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    SettingsDismissListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
