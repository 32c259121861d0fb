/*
 * Dialog button listener for the login list screen whose click only dismisses the dialog; onClick
 * does not use the activity reference it keeps.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class ListLoginDismissListener implements DialogInterface.OnClickListener {
    final ListLoginDetailsActivity activity;

    ListLoginDismissListener(ListLoginDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
