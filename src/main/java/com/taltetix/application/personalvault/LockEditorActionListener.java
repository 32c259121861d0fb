/*
 * Keyboard action listener for the lock screen's input that attempts an unlock when the Done
 * action is pressed.
 */
package com.taltetix.application.personalvault;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LockEditorActionListener implements TextView.OnEditorActionListener {
    final LockActivity lockActivity;

    LockEditorActionListener(LockActivity lockActivity) {
        this.lockActivity = lockActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            lockActivity.attemptUnlock(false, null, false);
        }
        // Returning false leaves the action unconsumed, so the system's default handling of Done
        // still runs.
        return false;
    }
}
