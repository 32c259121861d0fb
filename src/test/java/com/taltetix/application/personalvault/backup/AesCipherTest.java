/*
 * Round-trips a string through AesCipher keyed by a password and expects a different password to
 * fail with BadPaddingException.
 */
package com.taltetix.application.personalvault.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import javax.crypto.BadPaddingException;

public class AesCipherTest {

    @Test
    public void opensWhatItSealsOnlyWithTheSameKey() throws Exception {
        byte[] sealed = new AesCipher("secret1").encrypt("Inbox: ann@example.com");
        assertEquals("Inbox: ann@example.com", new AesCipher("secret1").decrypt(sealed));
        try {
            new AesCipher("secret2").decrypt(sealed);
            org.junit.Assert.fail("a wrong key opened the text");
        } catch (BadPaddingException expected) {
            // the padding check refuses the wrong key
        }
        // Edge cases: blank text encrypts to null, and null decrypts to an empty string.
        assertNull(new AesCipher("secret1").encrypt("   "));
        assertEquals("", new AesCipher("secret1").decrypt(null));
    }
}
