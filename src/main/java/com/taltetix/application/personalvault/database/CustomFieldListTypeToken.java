/*
 * Gson TypeToken that captures List<CustomFieldModel>, so a JSON array can be read into a typed
 * list despite type erasure.
 */
package com.taltetix.application.personalvault.database;

import com.taltetix.application.personalvault.models.CustomFieldModel;

import java.util.List;

class CustomFieldListTypeToken extends com.google.gson.reflect.TypeToken<List<CustomFieldModel>> {
    CustomFieldListTypeToken(AccountManager owner) {
        this.owner = owner;
    }

    final AccountManager owner;

}
