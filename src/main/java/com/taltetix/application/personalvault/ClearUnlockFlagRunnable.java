/*
 * Task that clears the lock screen's backPressedOnce flag when run, so the next back press counts
 * as the first again.
 */
package com.taltetix.application.personalvault;

class ClearUnlockFlagRunnable implements Runnable {
    final LockActivity lockActivity;

    ClearUnlockFlagRunnable(LockActivity lockActivity) {
        this.lockActivity = lockActivity;
    }

    @Override
    public void run() {
        lockActivity.backPressedOnce = false;
    }
}
