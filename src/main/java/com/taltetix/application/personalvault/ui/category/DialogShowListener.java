/*
 * On every show, resets the rename field and its error, prefills the field with the category at
 * the fragment's editPosition, and replaces the OK button's click handler with SaveClickListener.
 * Replacing the handler after show keeps the dialog open when validation fails, since only
 * SaveClickListener dismisses it explicitly.
 */
package com.taltetix.application.personalvault.ui.category;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.taltetix.application.personalvault.models.CategoryItemModel;

class DialogShowListener implements DialogInterface.OnShowListener {
    final CategoryFragment fragment;
    final EditText nameInput;

    DialogShowListener(CategoryFragment fragment, EditText text) {
        this.fragment = fragment;
        this.nameInput = text;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        nameInput.setText("");
        fragment.clearError(nameInput);

        // With -1 the field stays blank and editingCategory keeps its previous value.
        if (fragment.editPosition != -1) {
            CategoryItemModel editItem = fragment.categories.get(fragment.editPosition);
            fragment.editingCategory = editItem.getCategory();
            nameInput.setText(fragment.editingCategory);
        }

        ((AlertDialog) dialogInterface)
                .getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new SaveClickListener(this));
    }
}
