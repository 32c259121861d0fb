/*
 * Confirm button of the file-password prompt on the settings screen. It starts a BackupRestoreTask
 * with the logged-in user's name and password and with the text typed into the given input.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;
import android.widget.EditText;

class FilePasswordConfirmListener implements DialogInterface.OnClickListener {
    final SettingsActivity settingsActivity;
    final EditText filePasswordInput;

    FilePasswordConfirmListener(SettingsActivity settingsActivity, EditText filePasswordInput) {
        this.settingsActivity = settingsActivity;
        this.filePasswordInput = filePasswordInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A new task object is created on each click.
        settingsActivity.new BackupRestoreTask().execute(
                settingsActivity.settings.getLoggedInUsername(),
                settingsActivity.settings.getLoggedInUserPwd(),
                filePasswordInput.getText().toString());
    }
}
