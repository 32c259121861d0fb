/*
 * Cancels the dialog whose button was pressed; cancel also triggers any cancel listener set on
 * that dialog, unlike a plain dismiss.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class MainDialogCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
