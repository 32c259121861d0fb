/*
 * Gson TypeToken for PreferenceModel that supplies the type to read JSON into; the owner reference
 * is only stored.
 */
package com.taltetix.application.personalvault.database;

import com.taltetix.application.personalvault.models.PreferenceModel;

class PreferenceModelTypeToken extends com.google.gson.reflect.TypeToken<PreferenceModel> {
    PreferenceModelTypeToken(AccountManager owner) {
        this.owner = owner;
    }

    final AccountManager owner;

}
