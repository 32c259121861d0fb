/*
 * Handler whose handleMessage is empty, so BaseActivity uses it only to post and cancel lock
 * checks.
 */
package com.taltetix.application.personalvault;

import android.os.Handler;
import android.os.Message;

class LockHandler extends Handler {

    final BaseActivity activity;

    LockHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
