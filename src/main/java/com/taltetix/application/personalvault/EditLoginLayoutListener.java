package com.taltetix.application.personalvault;

import android.view.ViewTreeObserver;

class EditLoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EditLoginDetailsActivity activity;

    EditLoginLayoutListener(EditLoginDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The touch helper is attached in setupListeners; this runs once, after the first layout pass.
        activity.formFieldsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
