/*
 * Click handler on the settings screen that records backup as the pending operation and then asks
 * the settings activity to start it.
 */
package com.taltetix.application.personalvault;

import android.view.View;

import com.taltetix.application.personalvault.backup.BackupManager;

class BackupModeClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    BackupModeClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        // The mode goes into the activity's shared backupMode field before the start call, so it
        // already holds BACKUP when that call runs.
        settingsActivity.backupMode = BackupManager.BackupAction.BACKUP;
        settingsActivity.startBackupOrRestore();
    }
}
