/*
 * Each tap calls attemptUnlock on the lock screen with the arguments false, null and false; the
 * listener keeps no state.
 */
package com.taltetix.application.personalvault;

import android.view.View;

class UnlockClickListener implements View.OnClickListener {
    final LockActivity lockActivity;

    UnlockClickListener(LockActivity lockActivity) {
        this.lockActivity = lockActivity;
    }

    @Override
    public void onClick(View v) {
        lockActivity.attemptUnlock(false, null, false);
    }
}
