package com.taltetix.application.personalvault.database;

import com.taltetix.application.personalvault.models.PreferenceModel;

/**
 * Holds the AccountManager that created it in owner, set once here.
 */
class PreferenceModelLoader extends com.google.gson.reflect.TypeToken<PreferenceModel> {
    PreferenceModelLoader(AccountManager param) {
        this.owner = param;
    }

    final AccountManager owner;

}
