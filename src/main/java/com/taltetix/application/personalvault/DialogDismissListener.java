/*
 * Dialog button handler that dismisses its dialog; onClick never reads the about activity it
 * holds.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final AboutActivity aboutActivity;

    DialogDismissListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
