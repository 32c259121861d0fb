package com.taltetix.application.personalvault;

import android.content.DialogInterface;
import android.widget.EditText;

class RenameUserClickListener implements DialogInterface.OnClickListener {
    final SettingsActivity settingsActivity;
    final EditText nameInput;

    RenameUserClickListener(SettingsActivity settingsActivity, EditText nameInput) {
        this.settingsActivity = settingsActivity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settingsActivity.new BackupRestoreTask().execute(
                settingsActivity.settings.getLoggedInUsername(),
                settingsActivity.settings.getLoggedInUserPwd(),
                nameInput.getText().toString());
    }
}
