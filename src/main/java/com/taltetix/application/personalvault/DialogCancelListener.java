/*
 * Dialog button handler that cancels the dialog it belongs to; onClick never reads the stored main
 * activity reference.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    DialogCancelListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
