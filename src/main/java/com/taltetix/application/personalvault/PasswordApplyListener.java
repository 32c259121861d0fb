/*
 * Copies the most recently generated password into the field at position, marks the adapter
 * modified and redraws that row. generatedPassword is read from the edit activity at click time,
 * not when the listener is created.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class PasswordApplyListener implements DialogInterface.OnClickListener {
    final PasswordGeneratorDialog owner;
    final int position;

    PasswordApplyListener(PasswordGeneratorDialog owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.loginFields.get(position).setFieldValue(owner.activity.generatedPassword);
        owner.activity.fieldsAdapter.setModified(true);
        owner.activity.fieldsAdapter.notifyItemChanged(position);
    }

}
