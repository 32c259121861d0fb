/*
 * Keeps the eye icon of one password input in step with its input type after each edit. A hidden
 * input gets the visibility-off icon, and any other type gets the visibility icon. It sets the
 * same icons as the toggle listener but never changes the input type itself.
 */
package com.taltetix.application.personalvault;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.taltetix.personalvault.full.R;

/**
 * Password visibility text watcher.
 */
class PasswordVisibilityWatcher implements TextWatcher {
    final ChangePasswordActivity activity;
    final EditText editText;

    PasswordVisibilityWatcher(ChangePasswordActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the text becomes empty, the icon is left as it was.
        if (s.length() > 0) {
            int inputType = editText.getInputType();
            if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                editText.setCompoundDrawablesWithIntrinsicBounds(0,
                        0, R.drawable.ic_visibility_off_black_24dp, 0);
            } else {
                editText.setCompoundDrawablesWithIntrinsicBounds(0,
                        0, R.drawable.ic_visibility_black_24dp, 0);
            }
        }
    }

}
