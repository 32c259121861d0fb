package com.taltetix.application.personalvault;

import android.content.DialogInterface;

import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.models.CustomFieldModel;
import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.personalvault.full.R;

class EditLoginAddFieldListener implements DialogInterface.OnClickListener {
    final EditLoginDetailsActivity activity;

    EditLoginAddFieldListener(EditLoginDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        try {
            // Edit only when both flags agree; selectedFieldIndex -1 always means add.
            if (activity.isEditing && activity.selectedFieldIndex != -1) {
                // Edit custom field
                CustomFieldModel customField = activity.getSelectedCustomField();
                // selectedFieldIndex must be a valid index in loginFields; the existing field keeps its
                // sequence and only its custom field is replaced.
                LoginFieldModel field = activity.loginFields.get(activity.selectedFieldIndex);
                field.setCustomField(customField);
                activity.fieldsAdapter.setModified(true);
                activity.fieldsAdapter.notifyItemChanged(activity.selectedFieldIndex);
            } else {
                // Add custom field
                LoginFieldModel field = new LoginFieldModel();
                // The sequence is one-based from the adapter count, e.g. three rows give sequence
                // 4.
                field.setFieldSeq(activity.fieldsAdapter.getItemCount() + 1);
                CustomFieldModel customField = activity.getSelectedCustomField();
                // A field of type NONE is never added to the list.
                if (customField.getFieldType() != FieldTypeEnum.NONE) {
                    field.setCustomField(customField);
                    activity.loginFields.add(field);
                    activity.fieldsAdapter.setModified(true);
                    activity.fieldsAdapter.notifyItemInserted(activity.fieldsAdapter.getItemCount() - 1);
                } else {
                    // Functionality only available for pro version
                    AppPrefs preferences = AppPrefs.getInstance(activity);
                    if (preferences.isDemoVersion()) {
                        MessageHelper.showSnackbar(activity.rootView, activity,
                                activity.getString(R.string.pro_functionality),
                                activity.getString(R.string.button_upgrade));
                    } else {
                        dialog.cancel();
                        activity.customFieldDialog.show();
                    }
                }
            }
        } finally {
            // Runs even if getSelectedCustomField throws, so a failed edit never leaves the next
            // dialog in edit mode.
            activity.isEditing = false;
            activity.selectedFieldIndex = -1;
        }
    }
}
