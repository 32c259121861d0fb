/*
 * Confirm button of a file-password prompt on the login details list: it puts the list activity
 * into restore mode and starts its background task with the session's username, the session
 * password and the typed file password.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;
import android.widget.EditText;

import com.taltetix.application.personalvault.backup.BackupManager;

class RestoreConfirmListener implements DialogInterface.OnClickListener {
    final ListLoginDetailsActivity activity;
    final EditText filePasswordInput;

    RestoreConfirmListener(ListLoginDetailsActivity activity, EditText filePasswordInput) {
        this.activity = activity;
        this.filePasswordInput = filePasswordInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.operation = BackupManager.BackupAction.RESTORE;
        // The text is read when the button is tapped, not when the listener is built, so whatever
        // the user typed is passed as the third argument.
        activity.new BackupRestoreTask().execute(activity.session.getLoggedInUsername(), activity.session.getLoggedInUserPwd(), filePasswordInput.getText().toString());
    }
}
