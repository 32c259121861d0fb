/*
 * Opens the import and export screen from the settings screen on each tap, with no extras.
 */
package com.taltetix.application.personalvault;

import android.content.Intent;
import android.view.View;

class OpenImportExportListener implements View.OnClickListener {
    final SettingsActivity activity;

    OpenImportExportListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ImportExportActivity.class));
    }
}
