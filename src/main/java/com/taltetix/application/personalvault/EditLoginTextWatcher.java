package com.taltetix.application.personalvault;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the form modified when the category or title changes, as FieldValueWatcher does for the
 * fields.
 */
class EditLoginTextWatcher implements TextWatcher {
    final EditLoginDetailsActivity activity;

    EditLoginTextWatcher(EditLoginDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.fieldsAdapter.setModified(true);
    }
}
