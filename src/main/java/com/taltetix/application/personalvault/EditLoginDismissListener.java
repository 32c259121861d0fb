/*
 * Closes the dialog whose button was pressed and changes no edit state; the stored activity is
 * never read.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class EditLoginDismissListener implements DialogInterface.OnClickListener {
    final EditLoginDetailsActivity activity;

    EditLoginDismissListener(EditLoginDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
