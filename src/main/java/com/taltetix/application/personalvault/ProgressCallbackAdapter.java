/*
 * Relays each progress integer to the UpgradeTask's reportProgress unchanged; it holds no state
 * besides the task.
 */
package com.taltetix.application.personalvault;

import com.taltetix.application.personalvault.auth.IntCallbackListener;

/**
 * Adapter to handle upgrade task progress value.
 */
class ProgressCallbackAdapter implements IntCallbackListener {
    final MainActivity.UpgradeTask task;

    ProgressCallbackAdapter(MainActivity.UpgradeTask task) {
        this.task = task;
    }

    @Override
    public void onValue(int progressValue) {
        task.reportProgress(progressValue);
    }
}
