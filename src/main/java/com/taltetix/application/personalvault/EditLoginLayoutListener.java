package com.taltetix.application.personalvault;

import android.view.ViewTreeObserver;

class EditLoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EditLoginDetailsActivity activity;

    EditLoginLayoutListener(EditLoginDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.fieldAdapter.attachTouchHelper(activity.touchHelper);
        // Removed after the first layout pass so the touch helper is attached exactly once.
        activity.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
