/*
 * Dialog button listener for the import/export screen whose click only dismisses the dialog;
 * onClick does not use the activity reference it keeps.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class ImportExportDismissListener implements DialogInterface.OnClickListener {
    final ImportExportActivity activity;

    ImportExportDismissListener(ImportExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
