/*
 * Click handler on the settings screen that records restore as the pending operation and then asks
 * the settings activity to start it.
 */
package com.taltetix.application.personalvault;

import android.view.View;

import com.taltetix.application.personalvault.backup.BackupManager;

class RestoreModeClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    RestoreModeClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        // The mode goes into the activity's shared backupMode field before the start call, so it
        // already holds RESTORE when that call runs.
        settingsActivity.backupMode = BackupManager.BackupAction.RESTORE;
        settingsActivity.startBackupOrRestore();
    }
}
