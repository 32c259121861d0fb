/*
 * Holds the rules for generated passwords: a minimum and maximum length, and whether lowercase,
 * uppercase, digits and special characters are allowed. A new instance starts with lengths of 8
 * and 8 and all four character classes on; each setter changes one value independently.
 */
package com.taltetix.application.personalvault.models;

public class PasswordPreferenceModel {

    /**
     * The DEFAULT_ fields are read only by the constructor; with both lengths at 8, a fresh model
     * allows exactly one length.
     */
    private int DEFAULT_MIN_LENGTH = 8;
    private int DEFAULT_MAX_LENGTH = 8;
    private boolean DEFAULT_ALLOW_UPPERCASE = true;
    private boolean DEFAULT_ALLOW_LOWERCASE = true;
    private boolean DEFAULT_ALLOW_NUMERIC = true;
    private boolean DEFAULT_ALLOW_SPECIAL = true;

    private int minPasswordLength;
    private int maxPasswordLength;
    private boolean allowLowerCase;
    private boolean allowUpperCase;
    private boolean allowNumeric;
    private boolean allowSpecial;

    /**
     * Copies each default into its working field, so later setters change only this instance.
     */
    public PasswordPreferenceModel() {
        minPasswordLength = DEFAULT_MIN_LENGTH;
        maxPasswordLength = DEFAULT_MAX_LENGTH;
        allowLowerCase = DEFAULT_ALLOW_LOWERCASE;
        allowUpperCase = DEFAULT_ALLOW_UPPERCASE;
        allowNumeric = DEFAULT_ALLOW_NUMERIC;
        allowSpecial = DEFAULT_ALLOW_SPECIAL;
    }

    public int getMaxPasswordLength() {
        return maxPasswordLength;
    }

    public int getMinPasswordLength() {
        return minPasswordLength;
    }

    public boolean isAllowLowerCase() {
        return allowLowerCase;
    }

    public boolean isAllowNumeric() {
        return allowNumeric;
    }

    public boolean isAllowSpecial() {
        return allowSpecial;
    }

    public boolean isAllowUpperCase() {
        return allowUpperCase;
    }

    public void setAllowLowerCase(boolean allowLowerCase) {
        this.allowLowerCase = allowLowerCase;
    }

    public void setAllowNumeric(boolean allowNumeric) {
        this.allowNumeric = allowNumeric;
    }

    public void setAllowSpecial(boolean allowSpecial) {
        this.allowSpecial = allowSpecial;
    }

    public void setAllowUpperCase(boolean allowUpperCase) {
        this.allowUpperCase = allowUpperCase;
    }

    /**
     * Each length is stored as given, with no check against the other bound.
     */
    public void setMaxPasswordLength(int maxPasswordLength) {
        this.maxPasswordLength = maxPasswordLength;
    }

    public void setMinPasswordLength(int minPasswordLength) {
        this.minPasswordLength = minPasswordLength;
    }
}
