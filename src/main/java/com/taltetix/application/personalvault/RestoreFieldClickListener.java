package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class RestoreFieldClickListener implements DialogInterface.OnClickListener {
    final ManageCustomFieldsActivity activity;
    final int position;

    RestoreFieldClickListener(ManageCustomFieldsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With a null adapter the click does nothing. The row at position is redrawn, then
        // the rows from position to the current item count.
        if (activity.customFieldAdapter != null) {
            activity.customFieldAdapter.notifyItemChanged(position);
            activity.customFieldAdapter.notifyItemRangeChanged(position, activity.customFieldAdapter.getItemCount());
        }
    }
}
