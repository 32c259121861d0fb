/*
 * Click handler that forwards every click on its view to the about activity's showAbout method,
 * whatever view fired it.
 */
package com.taltetix.application.personalvault;

import android.view.View;

class AboutActionClickListener implements View.OnClickListener {
    final AboutActivity aboutActivity;

    AboutActionClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        aboutActivity.showAbout();
    }
}
