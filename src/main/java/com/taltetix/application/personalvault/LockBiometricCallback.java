/*
 * Biometric result listener for the lock screen. A successful authentication unlocks the app, and
 * an error shows the prompt's error text as a toast.
 */
package com.taltetix.application.personalvault;

import androidx.biometric.BiometricPrompt;

import com.taltetix.application.personalvault.auth.BiometricResultListener;
import com.taltetix.application.personalvault.helpers.MessageHelper;

class LockBiometricCallback implements BiometricResultListener {
    final LockActivity lockActivity;

    LockBiometricCallback(LockActivity lockActivity) {
        this.lockActivity = lockActivity;
    }

    @Override
    public void onSuccess(BiometricPrompt.AuthenticationResult result) {
        // Biometric authentication succeeded; unlock the app.
        lockActivity.onUnlocked(null);
    }

    @Override
    public void onError(int errorCode, CharSequence errString) {
        // The error code is ignored; only the message string reaches the user, and the screen
        // stays locked.
        MessageHelper.showToast(lockActivity, errString.toString());
    }
}
