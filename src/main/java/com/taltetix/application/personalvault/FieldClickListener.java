/*
 * Toggles masking on one of GeneratePinActivity's three inputs (password, PIN or confirm PIN) when
 * clicked. It switches the input type and the trailing eye icon, then refocuses the field through
 * the activity.
 */
package com.taltetix.application.personalvault;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.taltetix.personalvault.full.R;

class FieldClickListener implements View.OnClickListener {

    final GeneratePinActivity activity;
    /**
     * Picks which of the activity's fields this click toggles.
     */
    final GeneratePinActivity.FieldKind mode;

    FieldClickListener(GeneratePinActivity activity, GeneratePinActivity.FieldKind mode) {
        this.activity = activity;
        this.mode = mode;
    }

    private void togglePasswordVisibility(EditText editText, boolean isPin) {
        // A field that shows an error is left untouched.
        if (editText.getError() != null && !editText.getError().toString().isEmpty()) {
            return;
        }
        if (isPin) {
            int iTypePIN = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
            int iTypeText = InputType.TYPE_CLASS_NUMBER;
            // Any type other than the exact masked PIN type becomes masked, so the first tap on a
            // plain number field hides its digits and shows the visibility-off icon.
            if (editText.getInputType() != iTypePIN) {
                editText.setInputType(iTypePIN);
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off_black_24dp, 0);
            } else {
                editText.setInputType(iTypeText);
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_black_24dp, 0);
            }
        } else {
            int iTypePassword = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            // Unmasked password text is shown as a person-name text input.
            int iTypeText = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
            if (editText.getInputType() != iTypePassword) {
                editText.setInputType(iTypePassword);
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off_black_24dp, 0);
            } else {
                editText.setInputType(iTypeText);
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_black_24dp, 0);
            }
        }
        // Refocuses the field after its input type changed.
        GeneratePinActivity.focusField(activity, editText);
    }

    @Override
    public void onClick(View v) {
        EditText editText;
        // True for both PIN fields; it is passed as the isPin argument.
        boolean isNumberType = true;
        switch (mode) {
            case PASSWORD:
                editText = activity.passwordField;
                isNumberType = false;
                break;
            case PIN:
                editText = activity.pinField;
                break;
            case CONFIRMPIN:
                editText = activity.confirmPinField;
                break;
            default:
                // Any other mode does nothing.
                return;
        }
        togglePasswordVisibility(editText, isNumberType);
    }
}
