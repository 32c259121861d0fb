package com.taltetix.application.personalvault.auth;

import androidx.biometric.n;

/**
 * onError gets an integer code and readable text. onSuccess gets the result object.
 */
public interface BiometricResultListener {
    void onError(int errorCode, CharSequence errString);
    void onSuccess(n.b_2 result);
}
