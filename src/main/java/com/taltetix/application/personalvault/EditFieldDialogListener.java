/*
 * Fills the shared custom-field dialog of ManageCustomFieldsActivity each time it is shown. A null
 * model gives a blank form for a new field; otherwise the form is loaded from the existing
 * CustomFieldModel. When editing, the type spinner is narrowed to types of the same kind, so text
 * fields stay text and number fields stay numbers. Base fields show a note and have the save
 * button disabled. The views and the adapter come in through the constructor, and
 * EditFieldSaveListener reads them back when saving.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;
import com.taltetix.application.personalvault.helpers.BaseFieldResolver;
import com.taltetix.application.personalvault.models.CustomFieldModel;
import com.taltetix.personalvault.full.R;

class EditFieldDialogListener implements DialogInterface.OnShowListener {

    final ManageCustomFieldsActivity activity;
    final CustomFieldModel model;
    final TextView titleView;
    final SwitchCompat syncSwitch;
    final EditText nameInput;
    final Spinner typeSpinner;
    /**
     * Removals in onShow change the contents of this adapter itself.
     */
    final ArrayAdapter typeAdapter;
    final SwitchCompat copySwitch;
    final SwitchCompat shareSwitch;
    final TextView baseFieldNote;

    EditFieldDialogListener(ManageCustomFieldsActivity activity, CustomFieldModel model, TextView titleView, SwitchCompat syncSwitch, EditText nameInput, Spinner typeSpinner, ArrayAdapter typeAdapter, SwitchCompat copySwitch, SwitchCompat shareSwitch, TextView baseFieldNote) {
        this.activity = activity;
        this.model = model;
        this.titleView = titleView;
        this.syncSwitch = syncSwitch;
        this.nameInput = nameInput;
        this.typeSpinner = typeSpinner;
        this.typeAdapter = typeAdapter;
        this.copySwitch = copySwitch;
        this.shareSwitch = shareSwitch;
        this.baseFieldNote = baseFieldNote;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        final boolean isNew = model == null;

        if (isNew) {
            titleView.setText(activity.getString(R.string.dialog_title_new_custom_field));
            // The sync switch is hidden for a new field and shown only when editing.
            syncSwitch.setVisibility(View.GONE);
            nameInput.setText("");
            typeSpinner.setAdapter(typeAdapter);
            typeSpinner.setSelection(0);
            copySwitch.setChecked(false);
            shareSwitch.setChecked(false);
        } else {
            // Base fields can be viewed but not saved: the note is shown and the positive button
            // is disabled, so its click listener never fires.
            if (model.isBaseField()) {
                baseFieldNote.setVisibility(View.VISIBLE);
                AlertDialog b = (AlertDialog) dialog;
                Button positive = b.getButton(DialogInterface.BUTTON_POSITIVE);
                positive.setEnabled(false);
            }
            titleView.setText(activity.getString(R.string.dialog_title_edit_custom_field));
            syncSwitch.setVisibility(View.VISIBLE);
            nameInput.setText(model.getFieldName());
            // Only allow switching between types of the same kind (text or number)
            switch (model.getFieldType()) {
                case STRING:
                case STRINGMULTILINE:
                case PASSWORDTEXT:
                case WEBSITE:
                    typeAdapter.remove(BaseFieldResolver.getFieldTypeName(activity, FieldTypeEnum.NUMBER));
                    typeAdapter.remove(BaseFieldResolver.getFieldTypeName(activity, FieldTypeEnum.PASSWORDNUMBER));
                    break;
                case NUMBER:
                case PASSWORDNUMBER:
                    typeAdapter.remove(BaseFieldResolver.getFieldTypeName(activity, FieldTypeEnum.STRING));
                    typeAdapter.remove(BaseFieldResolver.getFieldTypeName(activity, FieldTypeEnum.STRINGMULTILINE));
                    typeAdapter.remove(BaseFieldResolver.getFieldTypeName(activity, FieldTypeEnum.PASSWORDTEXT));
                    typeAdapter.remove(BaseFieldResolver.getFieldTypeName(activity, FieldTypeEnum.WEBSITE));
                    break;
            }
            typeSpinner.setAdapter(typeAdapter);
            // The selection is found by the display name of the model's current type; none of the
            // removals above drop a model's own type.
            typeSpinner.setSelection(typeAdapter.getPosition(BaseFieldResolver.getFieldTypeName(activity, model.getFieldType())));
            copySwitch.setChecked(model.isCopyAllowed());
            shareSwitch.setChecked(model.isShareAllowed());
        }
        AlertDialog b = (AlertDialog) dialog;
        Button positive = b.getButton(DialogInterface.BUTTON_POSITIVE);

        // Setting the listener after the dialog is shown replaces AlertDialog's own
        // dismiss-on-click, so the dialog stays open when validation fails; isNew tells the
        // listener whether to append the saved model.
        positive.setOnClickListener(new EditFieldSaveListener(EditFieldDialogListener.this, isNew));
    }
}
