package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class EditLoginCancelListener implements DialogInterface.OnClickListener {
    final EditLoginDetailsActivity activity;

    EditLoginCancelListener(EditLoginDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This listener does not close the dialog itself; all handling is left to saveAndClose.
        activity.saveAndClose();
    }
}
