/*
 * Each click on the forgot-password link opens the login screen's forgot-password dialog; that
 * dialog's content and handling live in the activity.
 */
package com.taltetix.application.personalvault;

import android.view.View;

/**
 * Forgot password listener.
 */
class ForgotPasswordClickListener implements View.OnClickListener {
    final MainActivity activity;

    ForgotPasswordClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showForgotPasswordDialog();
    }
}
