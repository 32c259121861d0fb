/*
 * Runnable that sets the login list activity's backPressedOnce flag back to false each time it is
 * run.
 */
package com.taltetix.application.personalvault;

class ListLoginDetailsResetRunnable implements Runnable {
    final ListLoginDetailsActivity activity;

    ListLoginDetailsResetRunnable(ListLoginDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
