/*
 * Handles the result of the biometric prompt used for enrolling. An error is shown as a toast. On
 * success, the cipher's IV is stored through the activity's keystore cipher, and then the user
 * whose name the activity holds is signed in. Both paths only call back into the shared
 * MainActivity; no state is kept here.
 */
package com.taltetix.application.personalvault;

import android.content.Context;

import androidx.biometric.BiometricPrompt;

import com.taltetix.application.personalvault.auth.BiometricResultListener;
import com.taltetix.application.personalvault.backup.KeystoreCipher;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.models.UserModel;

import javax.crypto.Cipher;

/**
 * Biometric enrolling callback.
 */
class BiometricEnrollCallback implements BiometricResultListener {
    final MainActivity activity;

    BiometricEnrollCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, CharSequence errString) {
        MessageHelper.showToast(activity, errString.toString());
    }

    @Override
    public void onSuccess(BiometricPrompt.AuthenticationResult result) {
        BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
        // With no crypto object or no cipher, nothing is saved, but the user is still signed in
        // below.
        if (cryptoObject != null) {
            // Save IV to app preferences
            Cipher cipher = cryptoObject.getCipher();
            if (cipher != null) {
                KeystoreCipher.CiphertextWrapper wrapper = new KeystoreCipher.CiphertextWrapper(cipher.getIV());
                // Stored in the private preferences file biometric_prefs under the key
                // ciphertext_wrapper.
                activity.keystoreCipher.saveCiphertext(wrapper, activity,
                        "biometric_prefs",
                        Context.MODE_PRIVATE, "ciphertext_wrapper");
            }
        }

        UserModel user = AccountManager.getInstance(activity.context).getUser(activity.getUsername(), true);
        activity.saveLoggedInUser(user);
    }
}
