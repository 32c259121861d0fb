/*
 * Click handler for the rate dialog's postpone option: it zeroes the launch count and the
 * first-launch time, then closes the dialog.
 */
package com.taltetix.application.personalvault.backup;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 *      Remind me later event listener class.
 *      1. Close popup dialog
 *      2. Reset launch count
 *
 */
final class RemindLaterClickListener implements View.OnClickListener {

    RemindLaterClickListener(SharedPreferences.Editor editor, Dialog dialog){
        this.editor = editor;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        if (editor != null) {
            editor.putLong("launch_count", 0);
            // A zero start time makes the next recordLaunch store a new one, so the prompt waits
            // another 10 launches and 5 days.
            editor.putLong("date_firstlaunch", 0);
            editor.apply();
        }
        dialog.dismiss();
    }

    private final Dialog dialog;
    private final SharedPreferences.Editor editor;
}
