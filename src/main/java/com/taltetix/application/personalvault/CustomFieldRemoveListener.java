/*
 * Forwards a remove request from the custom-fields adapter to the manage screen, which handles it
 * through confirmDelete; nothing is removed here.
 */
package com.taltetix.application.personalvault;

import com.taltetix.application.personalvault.adapter.CustomFieldsAdapter;

class CustomFieldRemoveListener implements CustomFieldsAdapter.OnCustomFieldRemovedListener {
    final ManageCustomFieldsActivity activity;

    CustomFieldRemoveListener(ManageCustomFieldsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemoved(int position) {
        activity.confirmDelete(position);
    }
}
