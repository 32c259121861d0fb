/*
 * Handles a tap on the auto-backup switch of the settings screen. It stores the switch's state for
 * the logged-in user only when storage write permission is already held; otherwise it only asks
 * for that permission.
 */
package com.taltetix.application.personalvault;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class AutoBackupClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    AutoBackupClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(settingsActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 3 goes with the request. The switch's state is not written to the
            // repository in this branch.
            ActivityCompat.requestPermissions(settingsActivity,
                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    3);
        } else {
            settingsActivity.settingsRepository.setAutoBackupEnabled(settingsActivity.settings.getLoggedInUserId(),
                    settingsActivity.autoBackupSwitch.isChecked());
        }
    }
}
