/*
 * Passes each tap on to the register screen's attemptRegister; the listener keeps no state of its
 * own.
 */
package com.taltetix.application.personalvault;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptRegister();
    }
}
