/*
 * Receives a biometric prompt's outcome: an error code with its text, or a success result.
 */
package com.taltetix.application.personalvault.auth;

import androidx.biometric.BiometricPrompt;

public interface BiometricResultListener {
    void onError(int errorCode, CharSequence errString);
    void onSuccess(BiometricPrompt.AuthenticationResult result);
}
