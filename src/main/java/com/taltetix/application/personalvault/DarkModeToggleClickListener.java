/*
 * Click handler for the dark theme switch on the settings screen. In the demo version it turns the
 * switch back off and shows an upgrade snackbar. Otherwise it applies the switch's checked state
 * as the app-wide night mode and saves that choice in settings.
 */
package com.taltetix.application.personalvault;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.personalvault.full.R;

class DarkModeToggleClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    DarkModeToggleClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        if (AppPrefs.getInstance(settingsActivity).isDemoVersion()) {
            // Undo the toggle the user just made, so the switch never shows dark mode as on in the
            // demo version.
            settingsActivity.darkThemeSwitch.setChecked(false);
            MessageHelper.showSnackbar(v, settingsActivity,
                    settingsActivity.getString(R.string.pro_functionality),
                    settingsActivity.getString(R.string.button_upgrade));
        } else {
            boolean isDarkMode = settingsActivity.darkThemeSwitch.isChecked();
            // Checked maps to MODE_NIGHT_YES and unchecked to MODE_NIGHT_NO; both force a mode, so
            // the app does not follow the system setting either way.
            AppCompatDelegate.setDefaultNightMode(isDarkMode ?
                                                  AppCompatDelegate.MODE_NIGHT_YES :
                                                  AppCompatDelegate.MODE_NIGHT_NO);
            settingsActivity.settings.setDarkTheme(isDarkMode);
        }
    }
}
