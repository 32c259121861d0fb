/*
 * Opens the edit screen's new-field dialog on each click; that dialog must already be built in the
 * activity.
 */
package com.taltetix.application.personalvault;

import android.view.View;

class EditLoginOptionsClickListener implements View.OnClickListener {
    final EditLoginDetailsActivity activity;

    EditLoginOptionsClickListener(EditLoginDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.newFieldDialog.show();
    }
}
