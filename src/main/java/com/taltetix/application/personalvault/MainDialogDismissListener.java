/*
 * Dismisses the dialog whose button was pressed without cancelling it, so no cancel listener runs;
 * the activity reference is unused.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class MainDialogDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
