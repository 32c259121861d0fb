/*
 * Click handler that shows the main activity's prompt dialog, which must already be built before
 * the click.
 */
package com.taltetix.application.personalvault;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ShowDialogClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.promptDialog.show();
    }
}
