/*
 * Checks whether the device can use fingerprint unlock and runs the biometric prompts tied to the
 * keystore key. checkFingerprintSupport reports its findings in a FingerprintModel instead of
 * throwing. authenticateForEncrypt opens a prompt with an encrypt cipher from KeystoreCipher.
 * authenticate reloads the stored ciphertext wrapper and opens a prompt with a decrypt cipher
 * built from its IV, so it does nothing until loadWrapper finds a saved wrapper. Both build the
 * prompt through BiometricHelper, pass the cipher inside a CryptoObject and report through the
 * supplied listener.
 */
package com.taltetix.application.personalvault.helpers;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import com.taltetix.application.personalvault.auth.BiometricResultListener;
import com.taltetix.application.personalvault.backup.KeystoreCipher;
import com.taltetix.application.personalvault.models.FingerprintModel;
import com.taltetix.personalvault.full.R;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class FingerprintHelper {

    /**
     * Supplies resources and the preferences that hold the wrapper; the key name is always read
     * from the secret_key_name resource.
     */
    private final Context context;
    private final KeystoreCipher keystoreCipher;



    public FingerprintHelper(Context context, KeystoreCipher keystoreCipher) {
        this.context = context;
        this.keystoreCipher = keystoreCipher;
    }

    /**
     * The permission that fingerprint use needs here: USE_BIOMETRIC exists only from API 28, so
     * older releases use USE_FINGERPRINT.
     */
    public static String fingerprintPermission() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                ? android.Manifest.permission.USE_BIOMETRIC : android.Manifest.permission.USE_FINGERPRINT;
    }

    /**
     * Fills a fresh model in stages. Below API 23 nothing is set. From API 23, an unsecured lock
     * screen sets only an error message. Otherwise, before API 29 or when the fingerprint feature
     * is present, the device is marked supported and canAuthenticate refines that: success records
     * whether the permission is granted, no enrolled fingerprint adds an error and leaves
     * supported true, missing or unavailable hardware clears supported, and other codes leave it
     * as set. On API 29 and later without the feature, nothing is set.
     */
    public static FingerprintModel checkFingerprintSupport(Context context) {
        FingerprintModel fingerprintModel = new FingerprintModel();
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // check device is secured with lockscreen (pin, pattern or password)
            if (keyguardManager != null && !keyguardManager.isKeyguardSecure()) {
                fingerprintModel.setErrorMessage(context.getString(R.string.message_error_no_lockscreen_security));
            } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q || packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                fingerprintModel.setDeviceSupported(true);
                // check app permission to use fingerprint
                BiometricManager biometricManager = BiometricManager.from(context);
                switch (biometricManager.canAuthenticate()) { // return if biometrics supported by the device.
                    case BiometricManager.BIOMETRIC_SUCCESS:
                        boolean permissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(context, fingerprintPermission()) == PackageManager.PERMISSION_GRANTED;
                        fingerprintModel.setPermissionGranted(permissionGranted);
                        break;
                    case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                        fingerprintModel.setErrorMessage(context.getString(R.string.message_error_no_fingerprint_configured));
                        break;
                    case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                    case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                        fingerprintModel.setDeviceSupported(false);
                        break;
                }
            }
        }
        return fingerprintModel;
    }


    /**
     * Reads the saved ciphertext wrapper from the ciphertext_wrapper entry of the biometric_prefs
     * preferences, where mode 0 means private. authenticate treats a null result as nothing saved.
     */
    public KeystoreCipher.CiphertextWrapper loadWrapper() {
        return keystoreCipher.loadCiphertext(context, "biometric_prefs", 0, "ciphertext_wrapper");
    }


    /**
     * Does nothing, and never calls the listener, when no wrapper is stored. Otherwise it sets up
     * the decrypt cipher with the IV kept in the wrapper, because data decrypts only with the IV
     * used to encrypt it, then shows the prompt with that cipher. Key and cipher errors reach the
     * caller before any prompt appears.
     */
    public void authenticate(AppCompatActivity activity, BiometricResultListener listener) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, NoSuchPaddingException {
        KeystoreCipher.CiphertextWrapper ciphertextWrapper = loadWrapper();
        if (ciphertextWrapper != null) {
            String keyName = context.getString(R.string.secret_key_name);
            Cipher cipher = keystoreCipher.createDecryptCipher(keyName, ciphertextWrapper.getIv());
            BiometricPrompt biometricPrompt = BiometricHelper.INSTANCE.createBiometricPrompt(activity, listener);
            BiometricPrompt.PromptInfo promptInfo = BiometricHelper.INSTANCE.createPromptInfo(activity);
            biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
        }
    }


    /**
     * Hands KeystoreCipher the same preferences name, mode and entry that loadWrapper reads,
     * together with the secret key name.
     */
    public void saveKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        String keyName = context.getString(R.string.secret_key_name);
        keystoreCipher.clearCiphertext(context, "biometric_prefs", 0, "ciphertext_wrapper", keyName);
    }


    /**
     * Shows the prompt only when canAuthenticate reports success; any other result returns
     * silently without calling the listener. createEncryptCipher is called afresh on every call.
     */
    public void authenticateForEncrypt(AppCompatActivity activity, BiometricResultListener listener) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, NoSuchPaddingException {
        BiometricManager biometricManager = BiometricManager.from(context);
        if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            String keyName = context.getString(R.string.secret_key_name);
            Cipher cipher = keystoreCipher.createEncryptCipher(keyName);
            BiometricPrompt biometricPrompt = BiometricHelper.INSTANCE.createBiometricPrompt(activity, listener);
            BiometricPrompt.PromptInfo promptInfo = BiometricHelper.INSTANCE.createPromptInfo(activity);
            biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
        }
    }

}
