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
        // The dialog closes before removal; action is passed unchanged to removeCustomField.
        dialog.dismiss();
        EditLoginDetailsActivity.performExit(activity, action);
    }

}
