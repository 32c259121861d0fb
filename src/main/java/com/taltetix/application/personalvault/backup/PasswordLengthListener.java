/*
 * Seek bar listener that rewrites a label with the bar's current value on every change, using the
 * min-password-length format string; touch start and stop are ignored.
 */
package com.taltetix.application.personalvault.backup;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taltetix.personalvault.full.R;

/**
 * Listener for changed event that updates label to show password length.
 */
final class PasswordLengthListener implements SeekBar.OnSeekBarChangeListener {
    final TextView lengthLabel;
    final Context context;

    PasswordLengthListener (TextView lengthLabel, Context context) {
        this.lengthLabel = lengthLabel;
        this.context = context;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Runs for user drags and for programmatic setProgress calls alike, since the fromUser
        // flag is not checked.
        lengthLabel.setText(String.format(context.getString(R.string.text_min_password_length), 
            i));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
