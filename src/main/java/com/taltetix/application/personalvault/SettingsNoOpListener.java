/*
 * Settings dialog button listener with an empty click handler, so its button runs no code of its
 * own.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class SettingsNoOpListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    SettingsNoOpListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do here
    }
}
