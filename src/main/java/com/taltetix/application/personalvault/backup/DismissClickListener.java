/*
 * Dialog button listener that just dismisses the dialog whose button was clicked, whichever button
 * it was.
 */
package com.taltetix.application.personalvault.backup;

import android.content.DialogInterface;

/**
 * Listener for dialog close event.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
    DismissClickListener () {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
