package com.taltetix.application.personalvault.database;

import com.taltetix.application.personalvault.models.LoginFieldModel;

import java.util.List;

/**
 * Holds the AccountManager that created it in owner, set once here.
 */
class LoginFieldListLoaderE extends com.google.gson.reflect.TypeToken<List<LoginFieldModel>> {
    LoginFieldListLoaderE(AccountManager param) {
        this.owner = param;
    }

    final AccountManager owner;

}
