package com.taltetix.application.personalvault;

import android.content.DialogInterface;

/**
 * Resets the edit flags and then cancels the field dialog. With selectedFieldIndex at -1, the next
 * field dialog opens in add mode rather than edit mode.
 */
class EditLoginResetListener implements DialogInterface.OnClickListener {
    final EditLoginDetailsActivity activity;

    EditLoginResetListener(EditLoginDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        activity.isEditing = false;
        activity.selectedFieldIndex = -1;
        dialog.cancel();
    }
}
