/*
 * Click listener that opens the import/export activity's alertDialog, which must be built before
 * the first click.
 */
package com.taltetix.application.personalvault;

import android.view.View;

class DelimiterClickListener implements View.OnClickListener {
    final ImportExportActivity activity;

    DelimiterClickListener(ImportExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.alertDialog.show();
    }
}
