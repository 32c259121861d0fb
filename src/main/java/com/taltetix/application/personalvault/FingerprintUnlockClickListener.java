/*
 * Click handler on the lock screen that checks fingerprint support and starts fingerprint
 * authentication with the resulting model, passing true as the second flag.
 */
package com.taltetix.application.personalvault;

import android.view.View;

import com.taltetix.application.personalvault.helpers.FingerprintHelper;
import com.taltetix.application.personalvault.models.FingerprintModel;

class FingerprintUnlockClickListener implements View.OnClickListener {
    final LockActivity lockActivity;

    FingerprintUnlockClickListener(LockActivity lockActivity) {
        this.lockActivity = lockActivity;
    }

    @Override
    public void onClick(View v) {
        FingerprintModel fingerprintModel = FingerprintHelper.checkFingerprintSupport(lockActivity);
        lockActivity.startFingerprintAuth(fingerprintModel, true);
    }
}
