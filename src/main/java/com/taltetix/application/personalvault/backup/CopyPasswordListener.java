/*
 * Click listener that copies the current text of a given password TextView to the system clipboard
 * as plain text under a fixed clip label.
 */
package com.taltetix.application.personalvault.backup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Listener for click event of button that copies generated password to clipboard.
 */
final class CopyPasswordListener implements View.OnClickListener {
    final TextView passwordView;

    CopyPasswordListener (TextView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onClick(View v) {
        android.content.ClipboardManager clipboard = 
            (android.content.ClipboardManager)v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read at click time, so the clip holds whatever password the view shows now,
        // not the one shown when the listener was created.
        ClipData clipData = ClipData.newPlainText("personalvault", this.passwordView.getText());
        clipboard.setPrimaryClip(clipData);
    }
}
