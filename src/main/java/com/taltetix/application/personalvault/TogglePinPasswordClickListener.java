/*
 * Click handler that switches the lock screen between PIN entry and password entry. It clears the
 * field, swaps its hint, input type and link text, and saves the new choice in app preferences.
 */
package com.taltetix.application.personalvault;

import android.text.InputType;
import android.view.View;

import com.taltetix.personalvault.full.R;

class TogglePinPasswordClickListener implements View.OnClickListener {
    final LockActivity lockActivity;

    TogglePinPasswordClickListener(LockActivity lockActivity) {
        this.lockActivity = lockActivity;
    }

    @Override
    public void onClick(View view) {
        // Clear the field first, so a partly typed value is not carried over into the other mode.
        lockActivity.passwordField.setText("");
        // The preference holds the current mode, so true means switch to password; the link then
        // offers PIN, and the flag is saved as false.
        if (lockActivity.appPreferences.isUsePin()) {
            lockActivity.passwordField.setHint(lockActivity.getString(R.string.hint_pwd));
            lockActivity.passwordField.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            lockActivity.usePinOrPasswordLink.setText(lockActivity.getString(R.string.text_unlock_using_pin));
            lockActivity.appPreferences.setUsePin(false);
        } else {
            lockActivity.passwordField.setHint(lockActivity.getString(R.string.hint_pin));
            // Numeric password input shows a number keypad with the digits masked.
            lockActivity.passwordField.setInputType(
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            lockActivity.usePinOrPasswordLink.setText(lockActivity.getString(R.string.text_unlock_using_pwd));
            lockActivity.appPreferences.setUsePin(true);
        }
    }
}
