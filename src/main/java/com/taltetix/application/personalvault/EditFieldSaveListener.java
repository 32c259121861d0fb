/*
 * Handles the save button of the custom-field dialog. After the name check, it writes the name,
 * type and copy and share flags either into the matching entry of the activity's customFields,
 * found by guid, or into a new model. It then saves that model through vaultDatabase for the
 * logged-in user. On success a new model is appended, the list adapter is refreshed and, if the
 * sync switch is on, UpdateRecordsTask runs with the model; a failed save shows a general error
 * toast. The keyboard is hidden and the dialog dismissed after any save attempt, but not when
 * validation fails.
 */
package com.taltetix.application.personalvault;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.helpers.BaseFieldResolver;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.models.CustomFieldModel;
import com.taltetix.personalvault.full.R;

import java.util.Iterator;

class EditFieldSaveListener implements View.OnClickListener {

    final EditFieldDialogListener dialog;
    final boolean isNew;

    EditFieldSaveListener(EditFieldDialogListener dialog, boolean isNew) {
        this.dialog = dialog;
        this.isNew = isNew;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) dialog.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(dialog.nameInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Names are compared ignoring case, with the input trimmed. An entry whose name matches
     * originalFieldName is skipped, so renaming 'Pin' to 'PIN' passes, but renaming it to 'Email'
     * fails when another field is called 'email'.
     */
    private boolean validateName(String originalFieldName) {
        final String name = dialog.nameInput.getText().toString().trim();
        boolean hasError = false;
        if (name.isEmpty()) {
            hasError = true;
            dialog.nameInput.setError(dialog.activity.getString(R.string.field_error_required));
        } else {
            for (int i = 0; i < dialog.activity.customFields.size(); i++) {
                // The field being edited may keep its own name
                if (!(!TextUtils.isEmpty(originalFieldName) && dialog.activity.customFields.get(i).getFieldName().toLowerCase().equals(originalFieldName.toLowerCase())) &&
                        (dialog.activity.customFields.get(i).getFieldName().toLowerCase().equals(name.toLowerCase()))) {
                    hasError = true;
                    dialog.nameInput.setError(dialog.activity.getString(R.string.field_error_field_name_exists));
                    break;
                }
            }
        }

        return !hasError;
    }

    @Override
    public void onClick(View v) {
        if(!validateName(dialog.model != null ? dialog.model.getFieldName() : null))
            return;

        CustomFieldModel newModel = null;
        if (dialog.model != null) {
            // The list entry is edited in place, so notifyDataSetChanged is enough to show the new
            // values and nothing is added.
            Iterator<CustomFieldModel> iterator = dialog.activity.customFields.iterator();
            while (iterator.hasNext()) {
                CustomFieldModel existing = iterator.next();
                if (TextUtils.equals(existing.getGuid(), dialog.model.getGuid())) {
                    newModel = existing;
                    break;
                }
            }
        } else {
            newModel = new CustomFieldModel();
        }
        newModel.setFieldName(dialog.nameInput.getText().toString().trim());
        // The type is read back from the spinner's display name, the same name
        // EditFieldDialogListener used to build the choices.
        newModel.setFieldType(BaseFieldResolver.parseFieldType(dialog.activity, dialog.typeSpinner.getSelectedItem().toString()));
        newModel.setCopyAllowed(dialog.copySwitch.isChecked());
        newModel.setShareAllowed(dialog.shareSwitch.isChecked());

        final long newCustomFieldId = dialog.activity.vaultDatabase.saveCustomField(dialog.activity.session.getLoggedInUserId(), newModel);

        // -1 is the failure result from saveCustomField; any other id counts as saved.
        if (newCustomFieldId != -1) {
            if (isNew)
                dialog.activity.customFields.add(newModel);

            dialog.activity.customFieldAdapter.notifyDataSetChanged();

            if (dialog.syncSwitch.isChecked()) {
                dialog.activity.new UpdateRecordsTask().execute(newModel);
            }
        } else {
            MessageHelper.showMessageCodeToast(dialog.activity, MessageCodeEnum.GENERAL_ERROR);
        }

        hideKeyboard();
        dialog.activity.promptDialog.dismiss();
    }
}
