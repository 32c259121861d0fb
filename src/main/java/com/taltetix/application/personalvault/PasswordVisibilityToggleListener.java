/*
 * Toggles one of three password inputs on the change-password screen between hidden and plain
 * text. The field enum chosen at construction picks the input on each click. The toggle then flips
 * the input type, sets the matching eye icon at the end of the field and returns focus through
 * focusField.
 */
package com.taltetix.application.personalvault;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.taltetix.personalvault.full.R;

/**
 * Show/hide password toggle button listener.
 */
class PasswordVisibilityToggleListener implements View.OnClickListener {
    final ChangePasswordActivity activity;
    final ChangePasswordActivity.InputField field;

    PasswordVisibilityToggleListener(ChangePasswordActivity activity, ChangePasswordActivity.InputField field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void onClick(View view) {
        EditText editText;
        switch (field) {
            case PASSWORD:
                editText = activity.passwordInput;
                break;
            case NEWPASSWORD:
                editText = activity.newPasswordInput;
                break;
            case CONFIRMPASSWORD:
                editText = activity.confirmPasswordInput;
                break;
            // Any other enum value leaves every input untouched.
            default:
                return;
        }

        toggleVisibility(editText);
    }

    private void toggleVisibility(EditText editText) {
        // Disable show password if text field has error
        if (editText.getError() != null && !editText.getError().toString().isEmpty()) {
            return;
        }

        int inputType = editText.getInputType();
        // Only the exact text-password type counts as hidden; any other type, such as
        // number-password, is switched to text-password on the next click.
        if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            // The person-name variation shows the characters in clear while the field stays a text
            // input.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            editText.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, R.drawable.ic_visibility_black_24dp, 0);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, R.drawable.ic_visibility_off_black_24dp, 0);
        }

        activity.focusField(editText);
    }

}
