/*
 * Biometric result listener used when setting up biometric unlock. On success it takes the IV from
 * the cipher returned with the result, wraps it, and saves it through the lock screen's keystore
 * cipher in the biometric_prefs store, then unlocks. On error it shows the error text.
 */
package com.taltetix.application.personalvault;

import android.content.Context;

import androidx.biometric.BiometricPrompt;

import com.taltetix.application.personalvault.auth.BiometricResultListener;
import com.taltetix.application.personalvault.backup.KeystoreCipher;
import com.taltetix.application.personalvault.helpers.MessageHelper;

import javax.crypto.Cipher;

class LockBiometricEnrollCallback implements BiometricResultListener {
    final LockActivity lockActivity;

    LockBiometricEnrollCallback(LockActivity lockActivity) {
        this.lockActivity = lockActivity;
    }

    @Override
    public void onSuccess(BiometricPrompt.AuthenticationResult result) {
        // Store the cipher's IV for later biometric unlocks.
        BiometricPrompt.CryptoObject cryptoObjectAfterEnroll = result.getCryptoObject();
        // A result without a crypto object, or one whose cipher is null, skips saving but still
        // unlocks below.
        if (cryptoObjectAfterEnroll != null) {
            Cipher cipherAfterEnroll = cryptoObjectAfterEnroll.getCipher();
            if (cipherAfterEnroll != null) {
                KeystoreCipher.CiphertextWrapper ciphertextWrapper
                        = new KeystoreCipher.CiphertextWrapper(cipherAfterEnroll.getIV());
                // This gives the store name, private access mode and entry key that the wrapper is
                // saved under.
                lockActivity.keystoreCipher
                        .saveCiphertext(ciphertextWrapper, lockActivity, "biometric_prefs",
                                Context.MODE_PRIVATE, "ciphertext_wrapper");
            }
        }
        lockActivity.onUnlocked(null);
    }

    @Override
    public void onError(int errorCode, CharSequence errString) {
        MessageHelper.showToast(lockActivity, errString.toString());
    }
}
