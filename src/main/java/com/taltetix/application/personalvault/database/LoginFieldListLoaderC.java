package com.taltetix.application.personalvault.database;

import com.taltetix.application.personalvault.models.LoginFieldModel;

import java.util.List;

/**
 * Holds the AccountManager that created it in owner, set once here.
 */
class LoginFieldListLoaderC extends com.google.gson.reflect.TypeToken<List<LoginFieldModel>> {
    LoginFieldListLoaderC(AccountManager j0) {
        this.owner = j0;
    }

    final AccountManager owner;

}
