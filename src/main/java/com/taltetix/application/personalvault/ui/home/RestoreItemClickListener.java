/*
 * Negative button of the delete confirmation dialog. The list stays as it is, and the adapter
 * rebinds the row at the stored position and every row after it.
 */
package com.taltetix.application.personalvault.ui.home;

import android.content.DialogInterface;

class RestoreItemClickListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;
    final int position;

    RestoreItemClickListener(HomeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.recordsAdapter != null) {
            fragment.recordsAdapter.notifyItemChanged(position);
            fragment.recordsAdapter.notifyItemRangeChanged(position, fragment.recordsAdapter.getItemCount());
        }
    }
}
