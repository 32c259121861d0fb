/*
 * Dialog button handler that opens the PIN generation screen for a given user. It passes the reset
 * flag chosen when the handler was built and always marks the session as not applicable.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;
import android.content.Intent;

class ResetPinDialogListener implements DialogInterface.OnClickListener {
    final String userName;
    final MainActivity mainActivity;
    final boolean resetPin;

    ResetPinDialogListener(MainActivity mainActivity, String userName, boolean resetPin) {
        this.mainActivity = mainActivity;
        this.userName = userName;
        this.resetPin = resetPin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(mainActivity, GeneratePinActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("isResetPin", resetPin);
        // This is set to false on every launch from here, because this path runs from the main
        // screen before any unlocked session exists.
        intent.putExtra("isSessionApplicable", false);
        mainActivity.startActivity(intent);
    }
}
