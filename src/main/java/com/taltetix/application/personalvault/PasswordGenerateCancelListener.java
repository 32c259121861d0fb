/*
 * Closes the generated-password dialog and leaves the field unchanged; generatedPassword in the
 * activity keeps its latest value.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class PasswordGenerateCancelListener implements DialogInterface.OnClickListener {
    final PasswordGeneratorDialog owner;

    PasswordGenerateCancelListener(PasswordGeneratorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
