package com.taltetix.application.personalvault;

import android.view.View;

/**
 * The click only delegates to startBackup on the activity; nothing else happens here.
 */
class SyncNowClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    SyncNowClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startBackup();
    }
}
