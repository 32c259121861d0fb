package com.taltetix.application.personalvault.helpers;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.taltetix.application.personalvault.auth.BiometricResultListener;

/**
 * Hands the prompt's errors and successes to the listener. A scan that is not recognised keeps
 * the prompt open, so it reports nothing.
 */
public class BiometricCallback extends BiometricPrompt.AuthenticationCallback {

    final BiometricHelper helper;
    final BiometricResultListener listener;

    BiometricCallback(BiometricHelper helper, BiometricResultListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        listener.onError(errorCode, errString);
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        listener.onSuccess(result);
    }
}
