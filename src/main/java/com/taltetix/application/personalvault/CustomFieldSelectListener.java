/*
 * Passes a custom field picked in the adapter straight to the manage screen's
 * showCustomFieldDialog; the listener keeps no state beyond the activity reference.
 */
package com.taltetix.application.personalvault;

import com.taltetix.application.personalvault.adapter.CustomFieldsAdapter;
import com.taltetix.application.personalvault.models.CustomFieldModel;

class CustomFieldSelectListener implements CustomFieldsAdapter.OnCustomFieldSelectedListener {
    final ManageCustomFieldsActivity activity;

    CustomFieldSelectListener(ManageCustomFieldsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(CustomFieldModel field) {
        activity.showCustomFieldDialog(field);
    }
}
