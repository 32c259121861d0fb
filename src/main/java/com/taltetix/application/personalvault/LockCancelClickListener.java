package com.taltetix.application.personalvault;

import android.view.View;

class LockCancelClickListener implements View.OnClickListener {
    final LockActivity lockActivity;

    LockCancelClickListener(LockActivity lockActivity) {
        this.lockActivity = lockActivity;
    }

    @Override
    public void onClick(View v) {
        lockActivity.attemptUnlock(false, null, false);
    }
}
