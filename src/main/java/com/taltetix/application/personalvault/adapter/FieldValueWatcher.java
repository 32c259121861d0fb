/*
 * Keeps the field models in step with what the user types in a row's value box. After each edit it
 * finds the model whose GUID matches the view's tag and stores the new text. It marks the adapter
 * modified when the text differs, and for password-text fields it refreshes the strength bar. The
 * watcher is attached once when the holder is created and stays on it while the holder is rebound
 * to other fields, so it looks the field up through the tag every time.
 */
package com.taltetix.application.personalvault.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.util.Coalesce;

import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;
import com.taltetix.application.personalvault.common.Enums.PasswordStrengthEnum;
import com.taltetix.application.personalvault.helpers.PasswordHelper;
import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.personalvault.full.R;

class FieldValueWatcher implements TextWatcher
{
    final LoginFieldAdapter.LoginFieldViewHolder holder;
    final LoginFieldAdapter adapter;

    FieldValueWatcher(LoginFieldAdapter.LoginFieldViewHolder holder,
                      LoginFieldAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // The tag holds the GUID of the field bound to this view
        if ((holder.valueEdit.getTag(R.id.etFieldValue) != null) &&
            (holder.valueEdit.getTag(R.id.etFieldValue) != null))
        {
            String id = holder.valueEdit.getTag(R.id.etFieldValue).toString();
            // Linear search over the adapter's shared list. The first matching GUID wins and the
            // loop stops there; if no GUID matches, the text is not stored anywhere.
            for (LoginFieldModel field : adapter.fields)
            {
                if (TextUtils.equals(field.getGuid(), id))
                {
                    // Only a new value marks the adapter modified, so the setText done while
                    // binding a row does not. A null value is shown as "".
                    if (!TextUtils.equals(Coalesce.firstNonNull(field.getFieldValue(), ""), s.toString()))
                    {
                        adapter.modified = true;
                    }
                    field.setFieldValue(s.toString());

                    if (field.getFieldType() == FieldTypeEnum.PASSWORDTEXT)
                    {
                        PasswordStrengthEnum strength =
                                PasswordHelper.evaluateStrength(field.getFieldValue());
                        // The bar's progress is set to the strength enum's numeric value.
                        holder.strengthBar.setProgress(strength.getValue());
                    }
                    break;
                }
            }
        }
    }
}
