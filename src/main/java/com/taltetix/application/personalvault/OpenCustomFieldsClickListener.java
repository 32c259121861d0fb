/*
 * Click handler on the settings screen that opens the screen for managing custom fields, passing
 * no extras.
 */
package com.taltetix.application.personalvault;

import android.content.Intent;
import android.view.View;

class OpenCustomFieldsClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    OpenCustomFieldsClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(settingsActivity,
                ManageCustomFieldsActivity.class);
        settingsActivity.startActivity(intent);
    }
}
