/*
 * Click handler for the close button on the what's-new screen; it finishes that activity and
 * ignores which view was clicked.
 */
package com.taltetix.application.personalvault;

import android.view.View;

class WhatsNewCloseClickListener implements View.OnClickListener {
    final WhatsNewActivity whatsNewActivity;

    WhatsNewCloseClickListener(WhatsNewActivity whatsNewActivity) {
        this.whatsNewActivity = whatsNewActivity;
    }

    @Override
    public void onClick(View v) {
        whatsNewActivity.finish();
    }
}
