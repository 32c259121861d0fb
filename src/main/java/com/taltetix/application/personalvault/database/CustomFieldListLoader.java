package com.taltetix.application.personalvault.database;

import com.taltetix.application.personalvault.models.CustomFieldModel;

import java.util.List;

/**
 * Holds the AccountManager that created it in owner, set once here.
 */
class CustomFieldListLoader extends com.google.gson.reflect.TypeToken<List<CustomFieldModel>> {
    CustomFieldListLoader(AccountManager param) {
        this.owner = param;
    }

    final AccountManager owner;

}
