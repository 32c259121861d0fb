/*
 * Password strength levels, each with an int from 0 (None) to 5 (VeryStrong) that getValue
 * returns.
 */
package com.taltetix.application.personalvault.common.Enums;

public enum PasswordStrengthEnum {
    None(0),
    VeryWeak(1),
    Weak(2),
    Good(3),
    Strong(4),
    VeryStrong(5);

    private int value;

    private PasswordStrengthEnum(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }

}
