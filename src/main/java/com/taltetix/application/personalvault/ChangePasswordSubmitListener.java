package com.taltetix.application.personalvault;

import android.view.View;

/**
 * Submit click only delegates to startBackup on the activity; nothing else happens here.
 */
class ChangePasswordSubmitListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordSubmitListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startBackup();
    }
}
