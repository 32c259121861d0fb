/*
 * Opens the help link from the string resources in whatever app handles ACTION_VIEW for it,
 * started from the main screen.
 */
package com.taltetix.application.personalvault;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.taltetix.personalvault.full.R;

/**
 * Opens the help page.
 */
class HelpClickListener implements View.OnClickListener {
    final MainActivity activity;

    HelpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.help_link))));
    }
}
