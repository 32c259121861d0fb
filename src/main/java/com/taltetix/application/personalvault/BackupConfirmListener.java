/*
 * Handles the OK button of the backup confirmation dialog by putting the settings screen into
 * backup mode and then starting the backup through its permission check.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

import com.taltetix.application.personalvault.backup.BackupManager;

class BackupConfirmListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    BackupConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set before the call because the background task reads backupMode both to run and to
        // choose its success message.
        activity.backupMode = BackupManager.BackupAction.BACKUP;
        activity.startBackupOrRestore();
    }
}
