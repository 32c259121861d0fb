/*
 * Dialog button handler that sets the activity's overwriteExisting flag to true, then calls
 * performOperation with Import, so the import already sees the flag set.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class ImportConfirmListener implements DialogInterface.OnClickListener {
    final ImportExportActivity activity;

    ImportConfirmListener(ImportExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.overwriteExisting = true;

        activity.performOperation(ImportExportActivity.OperationType.Import);
    }
}
