/*
 * Click handler that shares the logged-in user's backup file through a new backup manager. When
 * the manager reports that the backup file is missing, the settings screen offers to create a
 * backup instead. Any other failure shows a general error toast and prints the stack trace.
 */
package com.taltetix.application.personalvault;

import android.view.View;

import com.taltetix.application.personalvault.backup.BackupManager;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.ui.exceptions.MessageCodeException;

class ExportBackupClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    ExportBackupClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            new BackupManager(settingsActivity)
                    .shareBackup(settingsActivity, settingsActivity.settings.getLoggedInUsername());
        } catch (MessageCodeException e) {
            // Only the file-not-found code leads to the backup confirmation; every other message
            // code is treated like an unexpected exception.
            if (e.getMessageCode() == MessageCodeEnum.BACKUPANDRESTORE_FILE_NOT_FOUND) {
                settingsActivity.showBackupConfirmation();
            } else {
                MessageHelper.showMessageCodeToast(settingsActivity, MessageCodeEnum.GENERAL_ERROR);
                e.printStackTrace();
            }
        } catch (Exception e) {
            MessageHelper.showMessageCodeToast(settingsActivity, MessageCodeEnum.GENERAL_ERROR);
            e.printStackTrace();
        }
    }
}
