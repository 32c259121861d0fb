/*
 * Passes a row click to the selected-field callback with the model captured when the row was
 * bound, so the callback receives the field shown in that row at that moment.
 */
package com.taltetix.application.personalvault.adapter;

import android.view.View;

import com.taltetix.application.personalvault.models.CustomFieldModel;

class CustomFieldClickListener implements View.OnClickListener {
    final CustomFieldsAdapter.CustomFieldViewHolder holder;
    final CustomFieldsAdapter.OnCustomFieldSelectedListener listener;
    final CustomFieldModel model;

    CustomFieldClickListener(CustomFieldsAdapter.CustomFieldViewHolder holder,
                             CustomFieldsAdapter.OnCustomFieldSelectedListener listener,
                             CustomFieldModel model) {
        this.holder = holder;
        this.listener = listener;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // Only the model is passed on; the holder stored beside it plays no part in the click.
        listener.onSelected(model);
    }
}
