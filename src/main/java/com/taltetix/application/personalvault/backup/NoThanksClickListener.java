/*
 * Click handler for the rate dialog's decline option: it sets dontshowagain, which makes
 * RateAppPrompt stop counting launches and showing the prompt, and then closes the dialog.
 */
package com.taltetix.application.personalvault.backup;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 *      No Thanks event listener class.
 *      1. Close popup dialog
 *      2. Don't show again in future.
 *
 */
final class NoThanksClickListener implements View.OnClickListener {

    NoThanksClickListener(SharedPreferences.Editor editor, Dialog dialog){
        this.editor = editor;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // A null editor only skips the write; the dialog is still dismissed.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.apply();
        }
        dialog.dismiss();
    }

    private final Dialog dialog;
    private final SharedPreferences.Editor editor;
}
