/*
 * Confirms a user choice on the login screen: the selected name becomes the active username and is
 * saved as the last logged-in user, and then the login views are refreshed to match.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

class SelectUserConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    SelectUserConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        activity.username = activity.getSelectedUsername();
        activity.preferences.setLastLoggedInUsername(activity.username);
        activity.updateLoginViews();
    }
}
