/*
 * Checks the password strength rating and the generator. Ratings rise with length and character
 * variety, and generated passwords keep the given length and use only the enabled character
 * groups.
 */
package com.taltetix.application.personalvault.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltetix.application.personalvault.common.Enums.PasswordStrengthEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordHelperTest {

    @Test
    public void ratesLongerAndMixedPasswordsStronger() {
        assertEquals(PasswordStrengthEnum.None, PasswordHelper.evaluateStrength(""));
        int weak = PasswordHelper.evaluateStrength("aaaa").getValue();
        int mixed = PasswordHelper.evaluateStrength("aB3$").getValue();
        int strong = PasswordHelper.evaluateStrength("Tr0ub4dor&3xY!q9").getValue();
        assertTrue(weak < mixed);
        assertTrue(mixed < strong);
        // Sixteen characters mixing all four kinds reach the top rating.
        assertEquals(PasswordStrengthEnum.VeryStrong.getValue(), strong);
    }

    @Test
    public void generatesOnlyTheAllowedKindsAtTheGivenLength() {
        // Arguments are the minimum and maximum length, then four group flags. The third flag
        // alone gives digits, and the first two together give letters.
        String digits = PasswordHelper.generatePassword(12, 12, false, false, true, false);
        assertTrue(digits.matches("[0-9]{12}"));
        String letters = PasswordHelper.generatePassword(20, 20, true, true, false, false);
        assertTrue(letters.matches("[A-Za-z]{20}"));
        // With both letter groups on, each 20-character result has to hold at least one lowercase
        // and one uppercase letter.
        assertTrue(letters.matches(".*[a-z].*") && letters.matches(".*[A-Z].*"));
    }

    @Test
    public void anyOpenGroupMayGiveTheNextCharacter() {
        java.util.Set<Boolean> firstIsDigit = new java.util.HashSet<>();
        // Over 64 two-character passwords from letters and digits, the first character has to be a
        // digit at least once and a letter at least once. That shows no group is fixed to the
        // first position.
        for (int i = 0; i < 64; i++) {
            firstIsDigit.add(Character.isDigit(PasswordHelper.generatePassword(2, 2, true, false, true, false).charAt(0)));
        }
        assertEquals(2, firstIsDigit.size());
    }
}
