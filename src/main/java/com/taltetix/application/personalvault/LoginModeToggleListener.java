/*
 * Switches the login screen between password and PIN entry. The saved preference, not the pinMode
 * field, decides the current mode. The input is cleared, and the hint, keyboard type and link
 * labels are swapped. The new mode is then written back to preferences, so the next click switches
 * the other way.
 */
package com.taltetix.application.personalvault;

import android.text.InputType;
import android.view.View;

import com.taltetix.personalvault.full.R;

/**
 * Toggle login mode listener, switches between password mode and pin mode.
 */
class LoginModeToggleListener implements View.OnClickListener {
    final MainActivity activity;

    LoginModeToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared first so text typed in one mode is not carried into the other input type.
        activity.passwordInput.setText("");
        if (activity.preferences.isUsePin()) {
            activity.pinMode = false;
            activity.passwordInput.setHint(activity.getString(R.string.hint_pwd));
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.forgotPasswordText.setText(activity.getString(R.string.text_forgot_pwd));
            activity.usePinOrPasswordText.setText(activity.getString(R.string.text_login_using_pin));
        } else {
            activity.pinMode = true;
            activity.passwordInput.setHint(activity.getString(R.string.hint_pin));
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            activity.forgotPasswordText.setText(activity.getString(R.string.text_forgot_pin));
            activity.usePinOrPasswordText.setText(activity.getString(R.string.text_login_using_pwd));
        }

        // Save state
        activity.preferences.setUsePin(activity.pinMode);
    }
}
