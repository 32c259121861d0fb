/*
 * Handles the settings screen's fingerprint switch by either showing a warning or saving the
 * switch state for the logged-in user.
 */
package com.taltetix.application.personalvault;

import android.widget.CompoundButton;

class FingerprintSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    FingerprintSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The warning appears only when switching on while the repository already reports
        // fingerprint as enabled; every other change is saved directly.
        if (isChecked && activity.settingsRepository.isFingerprintEnabled()) {
            activity.showFingerprintWarning();
        } else {
            activity.settingsRepository.setFingerprintEnabled(activity.settings.getLoggedInUserId(), isChecked);
        }
    }
}
