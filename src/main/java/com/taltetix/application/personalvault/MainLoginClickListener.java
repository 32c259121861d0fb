/*
 * Each tap on the login button calls attemptLogin with false, null, false, the same arguments the
 * keyboard Done action passes.
 */
package com.taltetix.application.personalvault;

import android.view.View;

/**
 * Login click listener.
 */
class MainLoginClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainLoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.attemptLogin(false, null, false);
    }
}
