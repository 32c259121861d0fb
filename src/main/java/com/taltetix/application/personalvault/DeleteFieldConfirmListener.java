/*
 * Handles a dialog button on the edit screen by closing the dialog and then running the static
 * performExit. It uses the activity and the action captured at construction, so the exit path is
 * fixed when the dialog is built.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class DeleteFieldConfirmListener implements DialogInterface.OnClickListener {
    final EditLoginDetailsActivity activity;
    final EditLoginDetailsActivity.EditLoginAction action;

    DeleteFieldConfirmListener(EditLoginDetailsActivity activity, EditLoginDetailsActivity.EditLoginAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The "No" answer: the dialog closes and the screen exits without saving.
        dialog.dismiss();
        EditLoginDetailsActivity.performExit(activity, action);
    }

}
