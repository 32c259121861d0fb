/*
 * Resets the new-custom-field dialog of EditLoginDetailsActivity each time it is shown: title,
 * empty name, first type, and copy and share turned off. It then puts a NewFieldSaveListener on
 * the positive button, replacing AlertDialog's own dismiss-on-click. The dialog therefore stays
 * open when the name is rejected and is closed only by that listener.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.taltetix.personalvault.full.R;

class NewFieldDialogListener implements DialogInterface.OnShowListener {

    final EditLoginDetailsActivity activity;
    final TextView titleView;
    final EditText nameInput;
    final Spinner typeSpinner;
    final SwitchCompat copySwitch;
    final SwitchCompat shareSwitch;

    NewFieldDialogListener(EditLoginDetailsActivity activity, TextView titleView, EditText nameInput, Spinner typeSpinner, SwitchCompat copySwitch, SwitchCompat shareSwitch) {
        this.activity = activity;
        this.titleView = titleView;
        this.nameInput = nameInput;
        this.typeSpinner = typeSpinner;
        this.copySwitch = copySwitch;
        this.shareSwitch = shareSwitch;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        titleView.setText(activity.getString(R.string.dialog_title_new_custom_field));
        nameInput.setText("");
        typeSpinner.setSelection(0);
        copySwitch.setChecked(false);
        shareSwitch.setChecked(false);
        AlertDialog b = (AlertDialog) dialog;
        Button positive = b.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setOnClickListener(new NewFieldSaveListener(NewFieldDialogListener.this));
    }
}
