package com.taltetix.application.personalvault;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Editor action listener.
 */
class MainEditorActionListener implements TextView.OnEditorActionListener {
    final MainActivity activity;

    MainEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Done attempts login. Every action returns false, so the default handling, such as moving
        // focus, still runs.
        if (id == EditorInfo.IME_ACTION_DONE) {
            activity.attemptLogin(false, null, false);
        }
        return false;
    }
}
