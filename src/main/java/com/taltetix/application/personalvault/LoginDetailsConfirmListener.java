/*
 * Confirm button of a dialog on the login details list; a tap hands the work to the list
 * activity's restoreData method.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class LoginDetailsConfirmListener implements DialogInterface.OnClickListener {
    final ListLoginDetailsActivity activity;

    LoginDetailsConfirmListener(ListLoginDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.restoreData();
    }
}
