/*
 * Gson TypeToken that captures List<LoginFieldModel>, so a JSON array can be read into a typed
 * list despite type erasure.
 */
package com.taltetix.application.personalvault.database;

import com.taltetix.application.personalvault.models.LoginFieldModel;

import java.util.List;

class LoginFieldListTypeToken extends com.google.gson.reflect.TypeToken<List<LoginFieldModel>> {
    LoginFieldListTypeToken(AccountManager owner) {
        this.owner = owner;
    }

    final AccountManager owner;

}
