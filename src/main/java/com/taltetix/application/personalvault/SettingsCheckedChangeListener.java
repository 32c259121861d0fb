package com.taltetix.application.personalvault;

import android.widget.CompoundButton;

class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    SettingsCheckedChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Turning the switch on while isFingerprintEnabled() reports true goes through a confirmation.
     * Every other change is stored straight away for the logged-in user.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b && activity.settingsRepository.isFingerprintEnabled()) {
            activity.showFingerprintWarning();
        } else {
            activity.settingsRepository.setFingerprintEnabled(activity.settings.getLoggedInUserId(), b);
        }
    }
}
