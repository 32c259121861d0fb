/*
 * Saves a new custom field from the dialog and adds it at once to the login being edited. After
 * the name check, it builds a CustomFieldModel from the inputs and stores it through
 * loginRepository for the logged-in user. It then appends the model to customFields and a new
 * LoginFieldModel to loginFields, marking the fields adapter as modified. The keyboard is hidden
 * and the dialog dismissed after both a successful and a failed save.
 */
package com.taltetix.application.personalvault;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.helpers.BaseFieldResolver;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.models.CustomFieldModel;
import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.personalvault.full.R;

class NewFieldSaveListener implements View.OnClickListener {

    final NewFieldDialogListener dialogHolder;

    NewFieldSaveListener(NewFieldDialogListener dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) dialogHolder.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(dialogHolder.nameInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * No name is exempt here: any existing field matching after trimming and ignoring case, such
     * as 'PIN' against 'Pin', is rejected.
     */
    private boolean validateName() {
        final String name = dialogHolder.nameInput.getText().toString().trim();
        boolean hasError = false;
        if (name.isEmpty()) {
            hasError = true;
            dialogHolder.nameInput.setError(dialogHolder.activity.getString(R.string.field_error_required));
        } else {
            for (int i = 0; i < dialogHolder.activity.customFields.size(); i++) {
                if (dialogHolder.activity.customFields.get(i).getFieldName().toLowerCase().equals(name.toLowerCase())) {
                    hasError = true;
                    dialogHolder.nameInput.setError(dialogHolder.activity.getString(R.string.field_error_field_name_exists));
                    break;
                }
            }
        }

        return !hasError;
    }
    @Override
    public void onClick(View v) {
        if(!validateName())
            return;

        CustomFieldModel model = new CustomFieldModel();
        model.setFieldName(dialogHolder.nameInput.getText().toString().trim());
        model.setFieldType(BaseFieldResolver.parseFieldType(dialogHolder.activity, dialogHolder.typeSpinner.getSelectedItem().toString()));
        model.setCopyAllowed(dialogHolder.copySwitch.isChecked());
        model.setShareAllowed(dialogHolder.shareSwitch.isChecked());

        long newCustomFieldId = dialogHolder.activity.loginRepository.saveCustomField(dialogHolder.activity.session.getLoggedInUserId(), model);

        if (newCustomFieldId != -1) {
            dialogHolder.activity.customFields.add(model);

            LoginFieldModel saf = new LoginFieldModel();
            // The sequence is taken before the new row is added, so it is one past the existing
            // count, for example 4 after 3 rows. The insert notice is sent after the add and names
            // the last position.
            saf.setFieldSeq(dialogHolder.activity.fieldsAdapter.getItemCount()+1);
            saf.setCustomField(model);
            dialogHolder.activity.loginFields.add(saf);
            dialogHolder.activity.fieldsAdapter.setModified(true);
            dialogHolder.activity.fieldsAdapter.notifyItemInserted(dialogHolder.activity.fieldsAdapter.getItemCount()-1);
        } else {
            // The new field is added to neither list, so the login's fields stay as they were.
            MessageHelper.showMessageCodeToast(dialogHolder.activity, MessageCodeEnum.GENERAL_ERROR);
        }

        hideKeyboard();
        dialogHolder.activity.customFieldDialog.dismiss();
    }
}
