/*
 * Click listener that holds the password dialog's length bar, four character-class switches and
 * preview views. Each click regenerates the preview from the widgets' state at that moment through
 * GeneratePasswordDialog.updatePasswordPreview.
 */
package com.taltetix.application.personalvault.backup;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Listener for click event of button that regenerates password.
 */
final class RegenerateClickListener implements View.OnClickListener {
    final SeekBar lengthBar;
    final SwitchCompat lowercaseSwitch;
    final SwitchCompat uppercaseSwitch;
    final SwitchCompat numericSwitch;
    final SwitchCompat specialSwitch;
    final TextView passwordView;
    final ProgressBar strengthBar;

    RegenerateClickListener (SeekBar lengthBar, SwitchCompat lowercaseSwitch, SwitchCompat uppercaseSwitch,
        SwitchCompat numericSwitch, SwitchCompat specialSwitch, TextView passwordView,
        ProgressBar strengthBar) {

        this.lengthBar = lengthBar;
        this.lowercaseSwitch = lowercaseSwitch;
        this.uppercaseSwitch = uppercaseSwitch;
        this.numericSwitch = numericSwitch;
        this.specialSwitch = specialSwitch;
        this.passwordView = passwordView;
        this.strengthBar = strengthBar;
    }

    @Override
    public void onClick (View v) {
        // The bar value is passed as both bounds, matching the dialog's first preview; a bar at 12
        // asks for a length range of 12 to 12.
        GeneratePasswordDialog.updatePasswordPreview(this.lengthBar.getProgress(),
            this.lengthBar.getProgress(), 
            this.lowercaseSwitch.isChecked(), 
            this.uppercaseSwitch.isChecked(), 
            this.numericSwitch.isChecked(), 
            this.specialSwitch.isChecked(),
            this.passwordView, 
            this.strengthBar);
    }
}
