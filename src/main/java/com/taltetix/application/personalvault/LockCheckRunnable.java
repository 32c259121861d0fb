/*
 * Lock check that BaseActivity posts every five seconds. If the screen is off, it sets the
 * persisted locked flag through lockApp and does not post itself again; otherwise it schedules the
 * next check.
 */
package com.taltetix.application.personalvault;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

class LockCheckRunnable implements Runnable {

    final BaseActivity activity;

    LockCheckRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        MyApp app = (MyApp) this.activity.getApplicationContext();
        PowerManager powerManager = (PowerManager) this.activity.getSystemService(Context.POWER_SERVICE);
        // Screen-off test: isInteractive above KitKat, isScreenOn at KitKat or below.
        boolean screenOff = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && !powerManager.isInteractive() || Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && !powerManager.isScreenOn();
        if (screenOff) {
            this.activity.lockApp();
        } else {
            BaseActivity.scheduleLockCheck(this.activity, this.activity.lockHandler);
        }
    }

}
