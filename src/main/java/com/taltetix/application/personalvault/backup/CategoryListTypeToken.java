/*
 * Gson type token that captures the generic type List<CategoryModel> and keeps the AppPrefs
 * instance passed to its constructor.
 */
package com.taltetix.application.personalvault.backup;

import com.taltetix.application.personalvault.models.CategoryModel;

import java.util.List;

class CategoryListTypeToken extends com.google.gson.reflect.TypeToken<List<CategoryModel>> {
    final AppPrefs owner;

    CategoryListTypeToken (AppPrefs owner) {
        this.owner = owner;
    }
}
