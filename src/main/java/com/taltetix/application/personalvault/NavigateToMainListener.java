package com.taltetix.application.personalvault;

import android.content.DialogInterface;

/**
 * Closes the register screen, back to the login screen, which offers the new user.
 */
class NavigateToMainListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    NavigateToMainListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
