package com.taltetix.application.personalvault.database;

import com.taltetix.application.personalvault.models.LoginFieldModel;

import java.util.List;

/**
 * Holds the AccountManager that created it in owner, set once here.
 */
class LoginFieldListLoaderB extends com.google.gson.reflect.TypeToken<List<LoginFieldModel>> {
    LoginFieldListLoaderB(AccountManager j0) {
        this.owner = j0;
    }

    final AccountManager owner;

}
