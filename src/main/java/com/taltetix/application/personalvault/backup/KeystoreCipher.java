package com.taltetix.application.personalvault.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Provide Cipher instances for encrypting and decrypting using keystore secret keys.
 */
public class KeystoreCipher {

    /**
     * Key size in bits for newly generated keys only. Keys that already exist under an alias keep
     * the size they were created with.
     */
    private final int keySize = 256;
    private final String keystoreProvider = "AndroidKeyStore";
    /**
     * Mode and padding are shared by the cipher transformation and the key spec. Android Keystore
     * rejects a cipher whose mode or padding was not allowed when the key was generated, so both
     * must stay in step.
     */
    private final String blockMode = KeyProperties.BLOCK_MODE_GCM;
    private final String padding = KeyProperties.ENCRYPTION_PADDING_NONE;
    private final String algorithm = KeyProperties.KEY_ALGORITHM_AES;
    /**
     * Whether newly generated keys need the user to authenticate. As with keySize, keys that
     * already exist under an alias keep the setting they were created with.
     */
    private final boolean userAuthenticationRequired;

    public KeystoreCipher () {
        this(true);
    }

    /**
     * @param userAuthenticationRequired False for a key that the app uses without a prompt.
     */
    public KeystoreCipher (boolean userAuthenticationRequired) {
        this.userAuthenticationRequired = userAuthenticationRequired;
    }

    private Cipher createCipher ()
        throws NoSuchAlgorithmException, NoSuchPaddingException {
        // With the fields above this yields "AES/GCM/NoPadding".
        return Cipher.getInstance(this.algorithm + "/" + this.blockMode + "/" + this.padding);
    }

    /**
     * Returns the secret key stored under the alias, generating and storing a new one when none is
     * found. The key material stays inside Android Keystore.
     */
    private SecretKey getOrCreateKey (String alias)
        throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, CertificateException {

        Key key = null;
        KeyStore keyStore = KeyStore.getInstance(this.keystoreProvider);
        // AndroidKeyStore must be loaded before use. It has no backing stream or password, hence
        // the null argument.
        keyStore.load(null);

        // A lookup that throws leaves key null and is handled like a missing entry, so a new key
        // is generated under the same alias below.
        try {
            key = keyStore.getKey(alias, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (key != null) {
            // Assumes the alias holds a secret key. Any other entry type fails this cast with
            // ClassCastException.
            return (SecretKey) key;
        }

        KeyGenParameterSpec.Builder keyBuilder = new KeyGenParameterSpec.Builder(
            alias, 
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
        );

        keyBuilder.setBlockModes(this.blockMode);
        keyBuilder.setEncryptionPaddings(this.padding);
        keyBuilder.setKeySize(this.keySize);
        // By default the key can only be used after the user authenticates, so ciphers built from
        // it must go through an authentication step before encrypting or decrypting.
        keyBuilder.setUserAuthenticationRequired(this.userAuthenticationRequired);

        KeyGenParameterSpec spec = keyBuilder.build();

        KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm, keystoreProvider);
        keyGenerator.init(spec);
        // Generating also stores the key in the keystore under the alias, so later calls find it
        // above.
        key = keyGenerator.generateKey();

        return (SecretKey) key;
    }

    /**
     * Loads ciphertext given a preferences key name.
     *
     * @param context Context where this method is being called.
     * @param sharedPrefsName Name of the shared preferences to get ciphertext from.
     * @param contextMode Mode of the shared preferences.
     * @param prefsKeyName Name of the preferences key to get the ciphertext from.
     * @return Instance of CiphertextWrapper stored under the preferences key.
     */
    public CiphertextWrapper loadCiphertext (Context context, String sharedPrefsName, int contextMode, 
        String prefsKeyName) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPrefsName, contextMode);
        String json = null;
        json = sharedPreferences.getString(prefsKeyName, null);

        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(json, KeystoreCipher.CiphertextWrapper.class);
    }

    /**
     * Create instance of Cipher for use in encrypting.
     *
     * @param keyAlias Keystore alias name to use/store encryption key.
     * @return Cipher instance created and ready for use.
     */
    public Cipher createEncryptCipher (String keyAlias)
        throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, CertificateException, NoSuchPaddingException {

        Cipher cipher = this.createCipher();
        SecretKey secretKey = this.getOrCreateKey(keyAlias);

        // No IV is passed; the keystore picks a random one. The caller must read it with getIV()
        // and keep it, for example through saveCiphertext, or decryption is impossible.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        return cipher;
    }

    /**
     * Create an instance of Cipher for use in decrypting.
     *
     * @param keyAlias Keystore alias name to use to retrieve decryption key.
     * @param encryptionIv Instance of initialization vector used during the encryption.
     * @return Cipher instance created and ready for use.
     */
    public Cipher createDecryptCipher (String keyAlias, byte[] encryptionIv) 
        throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, CertificateException, NoSuchPaddingException {

        Cipher cipher = this.createCipher();
        SecretKey secretKey = this.getOrCreateKey(keyAlias);

        // 128 is the GCM authentication tag length in bits. The IV must be exactly the one the
        // encrypting cipher produced.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, encryptionIv));

        return cipher;
    }

    /**
     * Clear the ciphertext and the related key given a preference key name.
     *
     * @param context Context where this method is being called.
     * @param sharedPrefsName Name of the shared preferences to get ciphertext from.
     * @param contextMode Mode of the shared preferences.
     * @param prefsKeyName Name of the preferences key to clear ciphertext from.
     * @param keyAlias Keystore alias name to clear the encryption key from.
     */
    public void clearCiphertext (Context context, String sharedPrefsName, int contextMode, 
        String prefsKeyName, String keyAlias)
        throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {

        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPrefsName, contextMode);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply() writes the removal asynchronously. The keystore entry is deleted afterwards, so
        // a failure there still leaves the preference removed.
        editor.remove(prefsKeyName);
        editor.apply();

        KeyStore keyStore = KeyStore.getInstance(this.keystoreProvider);
        keyStore.load(null);
        keyStore.deleteEntry(keyAlias);
    }

    /**
     * Save ciphertext wrapper instance as preference associated with a provided key name to be 
     * loaded on subsequent occasions.
     *
     * @param ciphertextWrapper Instance of CiphertextWrapper to be saved.
     * @param context Context where this method is being called.
     * @param sharedPrefsName Name of the shared preferences to save ciphertext to.
     * @param contextMode Mode of the shared preferences.
     * @param prefsKeyName Name of the preferences key to save the ciphertext to.
     */
    public void saveCiphertext (CiphertextWrapper ciphertextWrapper, Context context, String sharedPrefsName, 
        int contextMode, String prefsKeyName) {

        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = gson.toJson(ciphertextWrapper);
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPrefsName, contextMode);
        // apply() persists asynchronously; an immediate loadCiphertext still reads the new value
        // from the in-memory preferences.
        sharedPreferences.edit().putString(prefsKeyName, json).apply();
    }

    /**
     * Wrapper class for initialization vector required when decrypting from keystore.
     */
    public static class CiphertextWrapper {

        /**
         * Despite the class name, only the IV is held here.
         */
        private byte[] initializationVector;

        /**
         * Create an instance of CiphertextWrapper.
         *
         * @param initializationVector Initialization vector which will be required during decryption.
         */
        public CiphertextWrapper (byte[] initializationVector) {
            // The array reference is stored as given, so later changes by the caller show through
            // getIv().
            this.initializationVector = initializationVector;
        }

        /**
         * Get initialization vector instance.
         *
         * @return Initialization vector instance currently loaded/stored.
         */
        public byte[] getIv() {
            return initializationVector;
        }

        /**
         * Compare for equality with another object.
         *
         * @param other Other object to compare against.
         * @return Comparison results.
         */
        @Override
        public boolean equals(Object other) {
            // Equality is by IV content, not array identity, matching hashCode below. Two wrappers
            // with null IVs compare equal.
            if (this != other) {
                if (other instanceof KeystoreCipher.CiphertextWrapper) {
                    KeystoreCipher.CiphertextWrapper otherWrapper = (KeystoreCipher.CiphertextWrapper)other;
                    if (Arrays.equals(this.initializationVector, otherWrapper.initializationVector)) {
                        return true;
                    }
                }
            } else {
                return true;
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Null IV hashes to 0, the same as Arrays.hashCode gives for null, keeping equal
            // wrappers' hashes equal.
            return this.initializationVector != null ? Arrays.hashCode(this.initializationVector) : 0;
        }

        @Override
        public String toString () {
            return "CiphertextWrapper(initializationVector=" + Arrays.toString(this.initializationVector) + ")";
        }
    }
}
