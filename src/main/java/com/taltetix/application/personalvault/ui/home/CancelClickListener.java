/*
 * Dialog button handler that cancels the dialog it belongs to; it is the sort dialog's negative
 * button.
 */
package com.taltetix.application.personalvault.ui.home;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final HomeFragment host;

    CancelClickListener(HomeFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
