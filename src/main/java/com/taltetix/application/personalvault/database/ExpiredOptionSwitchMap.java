/*
 * Lookup array indexed by ExpiredOptionEnum ordinal that gives switch case numbers: Expired is 1,
 * NonExpired is 2, and All stays 0; a NoSuchFieldError also leaves its slot at 0.
 */
package com.taltetix.application.personalvault.database;

import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;

class ExpiredOptionSwitchMap {
    static final int CASE_NUMBERS[];

    static {
        CASE_NUMBERS = new int[ExpiredOptionEnum.values().length];

        try {
            CASE_NUMBERS[ExpiredOptionEnum.Expired.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            CASE_NUMBERS[ExpiredOptionEnum.NonExpired.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
