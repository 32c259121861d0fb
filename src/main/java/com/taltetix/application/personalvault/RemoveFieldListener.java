/*
 * Dialog button handler that asks the activity to remove the custom field at the position captured
 * when the listener was built, whichever button was pressed.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class RemoveFieldListener implements DialogInterface.OnClickListener
{
    final ManageCustomFieldsActivity activity;
    final int position;

    RemoveFieldListener(ManageCustomFieldsActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.removeCustomField(position);
    }
}
