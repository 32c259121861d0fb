/*
 * Posted ten seconds after each removal; deletes the oldest queued login id from the database, if
 * one remains.
 */
package com.taltetix.application.personalvault.ui.home;

class PendingDeleteRunnable implements Runnable {
    final HomeFragment host;

    PendingDeleteRunnable(HomeFragment fragment) {
        host = fragment;
    }

    @Override
    public void run() {
        if(host.pendingDeleteIds.size() > 0) {
            host.deleteLogin(host.pendingDeleteIds.remove(0));
        }
    }
}
