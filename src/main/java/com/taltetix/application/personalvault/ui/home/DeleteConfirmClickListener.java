/*
 * Positive button of the delete confirmation dialog. It keeps the chosen list position and passes
 * it to HomeFragment.removeLoginWithUndo, which only queues the real deletion.
 */
package com.taltetix.application.personalvault.ui.home;

import android.content.DialogInterface;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;
    final int position;

    DeleteConfirmClickListener(HomeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.removeLoginWithUndo(position);
    }
}
