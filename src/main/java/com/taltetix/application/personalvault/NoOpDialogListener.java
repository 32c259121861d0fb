/*
 * Dialog button handler that does nothing. It is used for buttons that should only close the
 * dialog, since the dialog closes itself after a button click.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final ViewLoginDetailsActivity viewLoginDetailsActivity;

    NoOpDialogListener(ViewLoginDetailsActivity viewLoginDetailsActivity) {
        this.viewLoginDetailsActivity = viewLoginDetailsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
