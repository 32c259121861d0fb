/*
 * Positive-button listener for the password dialog that copies the length bar and the four
 * character-class switches into a password preference model and saves it for the logged-in user
 * through AccountManager.
 */
package com.taltetix.application.personalvault.backup;

import android.content.DialogInterface;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.models.PasswordPreferenceModel;

/**
 * Listener for dialog close that persists last preference selections.
 */
final class SavePasswordListener implements DialogInterface.OnClickListener {
    /**
     * This is the model loaded when the dialog was built; it is changed in place, so any field not
     * set here keeps its loaded value when saved.
     */
    final PasswordPreferenceModel model;
    final SeekBar lengthBar;
    final SwitchCompat lowercaseSwitch;
    final SwitchCompat uppercaseSwitch;
    final SwitchCompat numericSwitch;
    final SwitchCompat specialSwitch;
    final AccountManager vaultRepository;
    final StatePrefs session;

    SavePasswordListener (PasswordPreferenceModel model, SeekBar lengthBar,
        SwitchCompat lowercaseSwitch, SwitchCompat uppercaseSwitch,
        SwitchCompat numericSwitch, SwitchCompat specialSwitch, AccountManager vaultRepository,
        StatePrefs session) {

        this.model = model;
        this.lengthBar = lengthBar;
        this.lowercaseSwitch = lowercaseSwitch;
        this.uppercaseSwitch = uppercaseSwitch;
        this.numericSwitch = numericSwitch;
        this.specialSwitch = specialSwitch;
        this.vaultRepository = vaultRepository;
        this.session = session;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The single bar value is written as both minimum and maximum, so progress 20 saves a min
        // of 20 and a max of 20.
        this.model.setMinPasswordLength(this.lengthBar.getProgress());
        this.model.setMaxPasswordLength(this.lengthBar.getProgress());
        this.model.setAllowLowerCase(this.lowercaseSwitch.isChecked());
        this.model.setAllowUpperCase(this.uppercaseSwitch.isChecked());
        this.model.setAllowNumeric(this.numericSwitch.isChecked());
        this.model.setAllowSpecial(this.specialSwitch.isChecked());
        // The user id is read from the session when the button is clicked, not when the dialog was
        // opened.
        vaultRepository.savePasswordPreference(this.session.getLoggedInUserId(), this.model);
    }
}
