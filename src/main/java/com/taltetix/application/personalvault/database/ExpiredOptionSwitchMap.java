package com.taltetix.application.personalvault.database;

import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;

class ExpiredOptionSwitchMap {
    static final int $SwitchMap$com$taltetix$application$personalvault$common$Enums$ExpiredOptionEnum[];

    static {
        // Sized by values().length, so every ordinal is in range. All gets no entry and stays 0.
        $SwitchMap$com$taltetix$application$personalvault$common$Enums$ExpiredOptionEnum = new int[ExpiredOptionEnum.values().length];

        // A constant missing at run time leaves its slot 0 instead of failing class setup.
        try {
            $SwitchMap$com$taltetix$application$personalvault$common$Enums$ExpiredOptionEnum[ExpiredOptionEnum.Expired.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$taltetix$application$personalvault$common$Enums$ExpiredOptionEnum[ExpiredOptionEnum.NonExpired.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
