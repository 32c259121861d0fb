/*
 * Handles the result of a biometric sign-in. Errors become a toast. Success loads the user named
 * by the activity and passes it to saveLoggedInUser. Unlike the enrolling callback, this one
 * ignores any crypto object in the result and stores nothing in preferences.
 */
package com.taltetix.application.personalvault;

import androidx.biometric.BiometricPrompt;

import com.taltetix.application.personalvault.auth.BiometricResultListener;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.models.UserModel;

/**
 * Biometric authentication callback.
 */
class MainBiometricCallback implements BiometricResultListener {
    final MainActivity activity;

    MainBiometricCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, CharSequence errString) {
        MessageHelper.showToast(activity, errString.toString());
    }

    @Override
    public void onSuccess(BiometricPrompt.AuthenticationResult result) {
        UserModel user = AccountManager.getInstance(activity.context).getUser(activity.getUsername(), true);
        activity.saveLoggedInUser(user);
    }
}
