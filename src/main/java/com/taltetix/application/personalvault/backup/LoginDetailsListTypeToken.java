/*
 * Gson TypeToken that captures the generic type List<LoginDetailsModel>, so a JSON array can be
 * read into that typed list.
 */
package com.taltetix.application.personalvault.backup;

import com.taltetix.application.personalvault.models.LoginDetailsModel;

import java.util.List;

class LoginDetailsListTypeToken extends com.google.gson.reflect.TypeToken<List<LoginDetailsModel>> {
    LoginDetailsListTypeToken(BackupManager owner) {
        this.owner = owner;
    }

    final BackupManager owner;
}
