/*
 * Scores password strength and generates random passwords from four character sets held in static
 * strings. evaluateStrength walks the characters once, counting character classes, repeats,
 * same-class runs and digits or symbols that sit between letters. It then counts three-character
 * ascending or descending sequences and combines everything into a score clamped to 0..100, which
 * maps to five bands of width 20. generatePassword draws characters with SecureRandom, rotating
 * through the selected groups, and through the characters within each group, without replacement
 * until each is used up. The symbol string decides both what scoring treats as a symbol and which
 * symbols generation can emit.
 */
package com.taltetix.application.personalvault.helpers;

import android.text.TextUtils;

import com.taltetix.application.personalvault.common.Enums.PasswordStrengthEnum;

import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Random;

public class PasswordHelper {
    private static String lowerCaseChars = "abcdefghijklmnopqrstuvwxyz";
    private static String upperCaseChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static String digitChars = "0123456789";
    /**
     * Only these ASCII punctuation characters count as symbols, so a space or a non-ASCII
     * character adds nothing to symbolCount.
     */
    private static String symbolChars = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";

    /**
     * Returns None for null or empty input, or if anything throws. Otherwise it returns one of the
     * five bands.
     */
    public static PasswordStrengthEnum evaluateStrength(String password) {
        try {
            if (TextUtils.isEmpty(password)) {
                // Don't bother evaluating if the password is empty
                return PasswordStrengthEnum.None;
            }

            // Starts at None, but after clamping every score falls inside one band, so a non-empty
            // password that gets past the evaluation never returns None.
            PasswordStrengthEnum passwordStrength = PasswordStrengthEnum.None;

            int requiredCharCount = 0;
            int wholeScore = 0;
            int upperCaseCount = 0;
            int lowerCaseCount = 0;
            int numberCount = 0;
            int symbolCount = 0;
            int midCharCount = 0;
            // Starts at 1 and grows with every digit or symbol that follows a letter
            int midCharCounter = 1;
            // Starts at 1 and gains 1 for each character already seen. Digits are matched exactly,
            // letters ignoring case, and symbols are not tracked. For example, "aAb" ends at 2.
            int repCharCount = 1;
            int consecLowerAlphabetCount = 0;
            int consecUpperAlphabetCount = 0;
            int consecNumberCount = 0;
            int alphaSeqCount = 0;
            int numSeqCount = 0;

            // Used only as a set of seen characters; the stored value 0 is never read.
            Hashtable repeatedCharTable = new Hashtable();

            char[] passwordCharAry = password.toCharArray();

            // Check type
            int currentType = 0; // 0 = symbol, 1 = uppercase alphabet, 2 = lowercase alphabet, 3 = number
            int previousType = 0;

            int size = passwordCharAry.length;

            for (char passwordChar : passwordCharAry) {
                // Check for digit
                if (Character.isDigit(passwordChar)) {
                    currentType = 3;
                    numberCount++;

                    if (repeatedCharTable.containsKey(passwordChar)) {
                        repCharCount++;
                    } else {
                        repeatedCharTable.put(passwordChar, 0);
                    }

                    // If previous char is still a number, consecutive number
                    if (previousType == 3) {
                        consecNumberCount++;
                    }
                }

                // Check for upper case
                if (Character.isUpperCase(passwordChar)) {
                    currentType = 1;
                    upperCaseCount++;

                    // If previous char is still an uppercase alphabet, consecutive
                    // uppercase alphabet
                    if (previousType == 1) {
                        consecUpperAlphabetCount++;
                    }
                }

                // Check for lower case
                if (Character.isLowerCase(passwordChar)) {
                    currentType = 2;
                    lowerCaseCount++;

                    // If previous char is still a lowercase alphabet, consecutive
                    // lowercase alphabet
                    if (previousType == 2) {
                        consecLowerAlphabetCount++;
                    }
                }

                // Check for symbol
                if (symbolChars.contains(String.valueOf(passwordChar))) {
                    currentType = 0;
                    symbolCount++;
                }

                previousType = currentType;

                if (Character.isLetter(passwordChar)) {
                    // Check for repeated alphabetic char, ignoring case
                    if (repeatedCharTable.containsKey(Character.toLowerCase(passwordChar))) {
                        repCharCount++;
                    } else {
                        repeatedCharTable.put(Character.toLowerCase(passwordChar), 0);
                    }

                    // Digits and symbols seen so far now lie between letters
                    if (midCharCounter > 1) {
                        midCharCount = midCharCounter - 1;
                    }
                }

                // Count digits and symbols that follow a letter
                if ((upperCaseCount > 0 || lowerCaseCount > 0) && (Character.isDigit(passwordChar) || symbolChars.contains(String.valueOf(passwordChar)))) {
                    midCharCounter++;
                }
            }

            // Check for 3 sequential letters, forwards or backwards
            for (int i = 0; i < lowerCaseChars.length() - 2; i++) {
                final String lowerCleanSubStr = lowerCaseChars.substring(i, i + 3);
                final String lowerCaseSubStr = reverseString(lowerCleanSubStr);

                if (password.toLowerCase().contains(lowerCleanSubStr) || password.toLowerCase().contains(lowerCaseSubStr)) {
                    alphaSeqCount++;
                }
            }

            // Check for 3 sequential digits, forwards or backwards
            for (int i = 0; i < digitChars.length() - 2; i++) {
                final String digitCleanSubStr = digitChars.substring(i, i + 3);
                final String digitCaseSubStr = reverseString(digitCleanSubStr);

                if (password.toLowerCase().contains(digitCleanSubStr) || password.toLowerCase().contains(digitCaseSubStr)) {
                    numSeqCount++;
                }
            }

            // Step 1
            wholeScore = wholeScore + size * 4;

            // Step 2
            if (upperCaseCount > 0) {
                // Rewards characters that are not uppercase. For example, size 10 with 3 uppercase
                // adds (10-3)*2 = 14.
                wholeScore = wholeScore + (size - upperCaseCount) * 2;
            }

            if (lowerCaseCount > 0) {
                wholeScore = wholeScore + (size - lowerCaseCount) * 2;
            }

            // Step 3
            wholeScore = wholeScore + numberCount * 4 + symbolCount * 6 + midCharCount * 2;

            // Step 4: minimum length of 8 plus each character type present
            requiredCharCount = (size >= 8 ? 1 : 0) + (upperCaseCount > 0 ? 1 : 0) + (lowerCaseCount > 0 ? 1 : 0) + (numberCount > 0 ? 1 : 0) + (symbolCount > 0 ? 1 : 0);

            if (requiredCharCount > 3) {
                wholeScore = wholeScore + requiredCharCount * 2;
            }

            // Step 6
            if (numberCount == 0 && symbolCount == 0) {
                wholeScore = wholeScore - size;
            }

            if (numberCount == size) {
                wholeScore = wholeScore - size;
            }

            // Step 7
            wholeScore = wholeScore - ((repCharCount > 1) ? repCharCount * (repCharCount - 1) : 0);

            // Step 8
            wholeScore = wholeScore - consecUpperAlphabetCount * 2 - consecLowerAlphabetCount * 2 - consecNumberCount * 2;

            // Step 9
            wholeScore = wholeScore - alphaSeqCount * 3 - numSeqCount * 3;

            if (wholeScore > 100) {
                wholeScore = 100;
            } else if (wholeScore < 0) {
                wholeScore = 0;
            }

            // Example "abc123": 24 for length, +6 for non-lowercase, +12 for digits = 42. No
            // length or type bonus, no repeats, -8 for the runs bc and 23 (counted twice each), -6
            // for the sequences abc and 123. The total of 28 falls in Weak.
            if (wholeScore >= 0 && wholeScore < 20) {
                passwordStrength = PasswordStrengthEnum.VeryWeak;
            } else if (wholeScore >= 20 && wholeScore < 40) {
                passwordStrength = PasswordStrengthEnum.Weak;
            } else if (wholeScore >= 40 && wholeScore < 60) {
                passwordStrength = PasswordStrengthEnum.Good;
            } else if (wholeScore >= 60 && wholeScore < 80) {
                passwordStrength = PasswordStrengthEnum.Strong;
            } else if (wholeScore >= 80 && wholeScore <= 100) {
                passwordStrength = PasswordStrengthEnum.VeryStrong;
            }

            return passwordStrength;
        } catch (Exception ex) {
            ex.printStackTrace();
            return PasswordStrengthEnum.None;
        }
    }

    /**
     * Returns null when the lengths are invalid or no group is selected. Otherwise the length is
     * uniform in [minLength, maxLength].
     */
    public static String generatePassword(int minLength, int maxLength, boolean hasLowerChar, boolean hasUpperChar, boolean hasDigit, boolean hasSymbol) {
        String generatedPassword = null;

        if (minLength <= 0 || maxLength <= 0 || minLength > maxLength) {
            return null;
        }

        // One row per selected group, filled in the fixed order lower, upper, digit, symbol, so
        // the array has 0 to 4 rows.
        char[][] charGroups = new char[(hasLowerChar ? 1 : 0) + (hasUpperChar ? 1 : 0) + (hasDigit ? 1 : 0) + (hasSymbol ? 1 : 0)][];
        int[] charsLeftInGroup = new int[charGroups.length];
        int[] leftGroupsOrder = new int[charGroups.length];

        // With no flags set, the zero-length arrays above are discarded and null is returned.
        if (charGroups.length <= 0) {
            // Must select at least one character group
            return null;
        }

        // Split the required characters into groups
        int i = 0;
        int nextGroupIndex = 0;

        if (hasLowerChar) {
            // toCharArray returns a fresh array, so the swaps below reorder only this call's copy
            // and never the static strings.
            charGroups[nextGroupIndex] = lowerCaseChars.toCharArray();
            nextGroupIndex = nextGroupIndex + 1;
        }

        if (hasUpperChar) {
            charGroups[nextGroupIndex] = upperCaseChars.toCharArray();
            nextGroupIndex = nextGroupIndex + 1;
        }

        if (hasDigit) {
            charGroups[nextGroupIndex] = digitChars.toCharArray();
            nextGroupIndex = nextGroupIndex + 1;
        }

        if (hasSymbol) {
            charGroups[nextGroupIndex] = symbolChars.toCharArray();
        }

        // Initially all characters in each group can be used in the password
        for (i = 0; i < charsLeftInGroup.length; i++) {
            // charsLeftInGroup[g] is the length of group g's unused prefix; characters at later
            // indexes were already drawn in the current pass.
            charsLeftInGroup[i] = charGroups[i].length;
        }

        // Positions 0..lastLeftGroupsOrderIdx of leftGroupsOrder hold the group indexes not yet
        // used in the current round.
        for (i = 0; i < leftGroupsOrder.length; i++) {
            leftGroupsOrder[i] = i;
        }

        Random rand = new SecureRandom();

        char[] pswdChars = null;

        if (minLength < maxLength) {
            // nextInt(maxLength - minLength + 1) yields 0..maxLength - minLength, so minLength 8
            // and maxLength 12 give a length of 8 to 12.
            pswdChars = new char[minLength + rand.nextInt(maxLength - minLength + 1)];
        } else {
            pswdChars = new char[minLength];
        }

        // Indexes of group and char to get the next random character
        int randomGroupIndex;
        int randomCharIdx;
        int lastCharIdx;
        int nextLeftGroupsOrderIndex;
        int lastLeftGroupsOrderIdx = leftGroupsOrder.length - 1;

        for (i = 0; i < pswdChars.length; i++) {
            // With one group left, its slot is taken directly without calling the generator.
            if (lastLeftGroupsOrderIdx == 0) {
                nextLeftGroupsOrderIndex = 0;
            } else {
                nextLeftGroupsOrderIndex = rand.nextInt(lastLeftGroupsOrderIdx + 1);
            }

            // Get the random group/type of character.
            randomGroupIndex = leftGroupsOrder[nextLeftGroupsOrderIndex];

            // lastCharIdx is the last index of the group's unused prefix.
            lastCharIdx = charsLeftInGroup[randomGroupIndex] - 1;

            if (lastCharIdx == 0) {
                randomCharIdx = 0;
            } else {
                randomCharIdx = rand.nextInt(lastCharIdx + 1);
            }

            pswdChars[i] = charGroups[randomGroupIndex][randomCharIdx];

            // Drawing the last unused character refills the group, so a new pass over all of its
            // characters starts. Within a pass no character repeats.
            if (lastCharIdx == 0) {
                charsLeftInGroup[randomGroupIndex] = charGroups[randomGroupIndex].length;
            } else {
                // Swapping the drawn character to the end of the unused prefix and shrinking the
                // prefix keeps it out of later draws until the group refills.
                if (lastCharIdx != randomCharIdx) {
                    char temp;

                    temp = charGroups[randomGroupIndex][lastCharIdx];
                    charGroups[randomGroupIndex][lastCharIdx] = charGroups[randomGroupIndex][randomCharIdx];
                    charGroups[randomGroupIndex][randomCharIdx] = temp;
                }

                charsLeftInGroup[randomGroupIndex] = charsLeftInGroup[randomGroupIndex] - 1;
            }

            // Groups rotate in rounds: each round uses every selected group once, in random order.
            // So when the length is at least the number of groups, every selected group appears.
            // For example, 4 groups and length 8 give exactly two characters from each.
            if (lastLeftGroupsOrderIdx == 0) {
                lastLeftGroupsOrderIdx = leftGroupsOrder.length - 1;
            } else {
                if (lastLeftGroupsOrderIdx != nextLeftGroupsOrderIndex) {
                    int temp;

                    temp = leftGroupsOrder[lastLeftGroupsOrderIdx];
                    leftGroupsOrder[lastLeftGroupsOrderIdx] = leftGroupsOrder[nextLeftGroupsOrderIndex];
                    leftGroupsOrder[nextLeftGroupsOrderIndex] = temp;
                }

                lastLeftGroupsOrderIdx = lastLeftGroupsOrderIdx - 1;
            }
        }

        generatedPassword = String.valueOf(pswdChars);

        return generatedPassword;
    }

    /**
     * Builds the result by prepending each character, so "abc" becomes "cba". It supplies the
     * descending form of each sequence trigram.
     */
    private static String reverseString(String stringToReverse) {
        String reversedString = "";

        for (int i = 0; i < stringToReverse.length(); i++) {
            reversedString = stringToReverse.charAt(i) + reversedString;
        }

        return reversedString;
    }
}
