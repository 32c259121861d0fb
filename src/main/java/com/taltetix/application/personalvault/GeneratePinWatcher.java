/*
 * Text watcher for a field on GeneratePinActivity that, once the field holds text, picks the icon
 * shown at its right end from the field's input type.
 */
package com.taltetix.application.personalvault;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.taltetix.personalvault.full.R;

class GeneratePinWatcher implements TextWatcher {

    final GeneratePinActivity activity;
    final EditText editText;

    GeneratePinWatcher(GeneratePinActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Nothing changes when the text becomes empty, so the last icon stays. The input type must
        // equal the class plus password variation exactly; with any extra flag added, the field
        // counts as unmasked.
        if (editable.length() > 0) {
            // Masked number or masked text input shows the "hide" icon
            editText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                editText.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                        || editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                ? R.drawable.ic_visibility_off_black_24dp :  R.drawable.ic_visibility_black_24dp,
                    0);
        }
    }
}
