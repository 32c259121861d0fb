/*
 * Handles the Generate button: it closes the current dialog and opens a fresh one for the same
 * field and preference, and each round replaces the activity's generatedPassword.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

import com.taltetix.application.personalvault.models.PasswordPreferenceModel;

class PasswordRegenerateListener implements DialogInterface.OnClickListener {
    final PasswordGeneratorDialog owner;
    final int position;
    final PasswordPreferenceModel model;

    PasswordRegenerateListener(PasswordGeneratorDialog owner, int position, PasswordPreferenceModel model) {
        this.owner = owner;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first so only the new dialog stays on screen.
        dialog.dismiss();
        owner.showGeneratedPassword(position, model);
    }
}
