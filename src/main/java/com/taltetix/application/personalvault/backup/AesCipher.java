/*
 * Encrypts text to bytes and decrypts bytes back to text with AES in CBC mode with PKCS5 padding,
 * using a key made by hashing a passphrase. The constructor builds the key and the initialization
 * vector once. Encrypt and decrypt each initialize the one shared Cipher for their direction, then
 * hand the data to runCipher, which performs a single doFinal.
 */
package com.taltetix.application.personalvault.backup;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
	private static String transformation = "AES/CBC/PKCS5Padding";
	private static String algorithm = "AES";
	private static byte iv[] =
            new byte[] { 0x38, 0x42, 0x36, 0x19, 0x27, 0x78, 0x34, 0x13, 0x55, 0x18, 0x00, 0x11, 0x29, 0x24, 0x75, 0x63 };
	private static String digestAlgorithm = "MD5";

	/**
	 * One Cipher per instance, initialized again on every encrypt or decrypt, so one object can
	 * switch between the two directions.
	 */
	private Cipher cipher;
    private SecretKey key;
    private IvParameterSpec ivSpec;

    /**
     * Hashes the passphrase's bytes, in the platform default charset, with MD5. Its 16-byte digest
     * becomes a 128-bit AES key. Returns null only if the digest algorithm is unavailable.
     */
    private byte[] deriveKey(String key) {
        byte[] seed = key.getBytes();

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(digestAlgorithm);
            return digest.digest(seed);
        } catch (NoSuchAlgorithmException e){}

        return null;
    }

	public AesCipher(String key) {
        byte[] encodedPassword = deriveKey(key);

        try {
            cipher = Cipher.getInstance(transformation);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
        }

        // generate key
        this.key = new SecretKeySpec(encodedPassword, algorithm);

        // initialization vector
        ivSpec = new IvParameterSpec(iv);
    }

    /**
     * Decodes as UTF-8. Null or empty input gives an empty string rather than null, so decrypting
     * nothing returns "".
     */
    private String bytesToString(byte[] data) throws UnsupportedEncodingException {
        String newString = "";
        try {
            if (data != null && data.length > 0)
                newString = new String(data, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return newString;
    }

    /**
     * Needs the cipher to be initialized first by encrypt or decrypt. Null or empty input skips
     * doFinal and returns null.
     */
    public byte[] runCipher(byte[] data) throws BadPaddingException, IllegalBlockSizeException {
        byte[] newData = null;
        if (data != null && data.length > 0) {
            // run cipher
            try {
                newData = cipher.doFinal(data);
            } catch (IllegalBlockSizeException | BadPaddingException ex) {
                throw ex;
            }
        }

        return newData;
    }

    public String decrypt(byte[] bytes) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        byte[] newData = null;

        if (bytes != null && bytes.length > 0) {
            try {
                cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
            } catch (InvalidKeyException | InvalidAlgorithmParameterException ex) {
                throw ex;
            }

            newData = runCipher(bytes);
        }

        return bytesToString(newData);
    }

    /**
     * Returns null for null, empty or whitespace-only text. Otherwise it encodes the text with the
     * platform default charset and returns the padded ciphertext. Padding always adds at least one
     * byte, so 15 input bytes become 16 and 16 become 32.
     */
    public byte[] encrypt(String text) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
		byte[] newData = null;
		byte[] data = null;

		if (text != null && !text.trim().isEmpty()) {
		    data = text.getBytes();

            // initialize cipher
            try {
                cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            } catch (InvalidKeyException | InvalidAlgorithmParameterException ex) {
                throw ex;
            }

            newData = runCipher(data);
        }

		return newData;
	}
}
