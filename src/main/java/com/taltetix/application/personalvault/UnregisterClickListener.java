/*
 * Forwards each tap to the static SettingsActivity.onUnregisterClicked, passing the settings
 * screen and the tapped view.
 */
package com.taltetix.application.personalvault;

import android.view.View;

class UnregisterClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    UnregisterClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.onUnregisterClicked(settingsActivity, v);
    }
}
