/*
 * Click handler that opens the PIN generation screen for the logged-in user and marks it as a
 * reset when that user already has a PIN stored.
 */
package com.taltetix.application.personalvault;

import android.content.Intent;
import android.view.View;

class ChangePinClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    ChangePinClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(settingsActivity, GeneratePinActivity.class);
        intent.putExtra("userName", settingsActivity.settings.getLoggedInUsername());
        // The isResetPin extra is only added when a PIN exists; for a first PIN the extra is left
        // out rather than set to false.
        if (settingsActivity.settingsRepository.isPinSet(
                settingsActivity.settings.getLoggedInUsername())) {
            intent.putExtra("isResetPin", true);
        }
        settingsActivity.startActivity(intent);
    }
}
