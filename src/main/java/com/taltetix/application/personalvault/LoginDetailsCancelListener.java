/*
 * Cancel button of a dialog on the login details list; it only cancels the dialog and leaves the
 * list activity as it was.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class LoginDetailsCancelListener implements DialogInterface.OnClickListener {
    final ListLoginDetailsActivity activity;

    LoginDetailsCancelListener(ListLoginDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
