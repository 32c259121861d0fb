/*
 * Cancel button of the file-password prompt shown after a failed decrypt; it only cancels the
 * dialog, so nothing is retried.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class FilePasswordCancelListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;
    FilePasswordCancelListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
