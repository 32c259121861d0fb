package com.taltetix.application.personalvault;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the PIN setup for the user just registered, outside any session, and closes the register
 * screen.
 */
class StartPinSetupListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    StartPinSetupListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, GeneratePinActivity.class);
        intent.putExtra("userName", activity.getTrimmedText(activity.usernameInput));
        intent.putExtra("isSessionApplicable", false);
        activity.startActivity(intent);
        activity.finish();
    }
}
