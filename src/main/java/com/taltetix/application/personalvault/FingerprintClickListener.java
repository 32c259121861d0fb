package com.taltetix.application.personalvault;

import android.view.View;

import com.taltetix.application.personalvault.helpers.FingerprintHelper;
import com.taltetix.application.personalvault.models.FingerprintModel;

/**
 * Fingerprint click listener.
 */
class FingerprintClickListener implements View.OnClickListener {
    final MainActivity activity;

    FingerprintClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Fingerprint settings are read fresh on every click, then passed with true to
        // handleFingerprintModel.
        FingerprintModel fingerprint = FingerprintHelper.checkFingerprintSupport(activity);

        activity.handleFingerprintModel(fingerprint, true);
    }
}
