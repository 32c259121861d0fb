/*
 * Click handler for the rate dialog's accept option: it opens the store link from DelimiterHelper
 * with an ACTION_VIEW intent, sets dontshowagain so RateAppPrompt stops prompting, and closes the
 * dialog.
 */
package com.taltetix.application.personalvault.backup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.taltetix.application.personalvault.helpers.DelimiterHelper;

/**
 *      Rate our app event listener class.
 *      1. Close popup dialog
 *      2. Redirect to store
 *      3. Don't show again in future.
 *
 */
final class RateNowClickListener implements View.OnClickListener {

    RateNowClickListener(Context context, SharedPreferences.Editor editor, Dialog dialog){
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v){
        // The activity starts before the preference write, so if startActivity throws, the flag
        // stays unset and the dialog stays open.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DelimiterHelper.getStoreLink(context))));
        if (editor != null) {
            // This key must match PREF_DONT_SHOW in RateAppPrompt.
            editor.putBoolean("dontshowagain", true);
            editor.apply();
        }
        dialog.dismiss();
    }

    private final Context context;
    private final Dialog dialog;
    private final SharedPreferences.Editor editor;
}
