package com.taltetix.application.personalvault;

import android.view.View;

class SettingsForwardClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    SettingsForwardClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.onUnregisterClicked(settingsActivity, v);
    }
}
