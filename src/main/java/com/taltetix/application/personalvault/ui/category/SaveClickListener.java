/*
 * Saves a category rename from the dialog. An empty name shows a required-field error and leaves
 * the dialog open. Otherwise the repository is given the logged-in id, username, password, the old
 * name captured on show and the new name; the adapter is then updated in place, the keyboard
 * hidden and the dialog dismissed.
 */
package com.taltetix.application.personalvault.ui.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.taltetix.personalvault.full.R;

class SaveClickListener implements View.OnClickListener {
    final DialogShowListener dialogListener;
    SaveClickListener(DialogShowListener listener) {
        this.dialogListener = listener;
    }

    /**
     * Failures, such as a detached fragment, are printed and ignored, so the save still completes.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager ipmgr = (InputMethodManager)dialogListener.fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            ipmgr.hideSoftInputFromWindow(dialogListener.nameInput.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onClick(View view) {
        String name = dialogListener.nameInput.getText().toString();

        if (TextUtils.isEmpty(name)) {
            dialogListener.fragment.showError(dialogListener.nameInput, dialogListener.fragment.getString(R.string.field_error_required));
        } else {
            dialogListener.fragment.categoryRepository.updateCategory(
                    dialogListener.fragment.sessionPrefs.getLoggedInUserId(),
                    dialogListener.fragment.sessionPrefs.getLoggedInUsername(),
                    dialogListener.fragment.sessionPrefs.getLoggedInUserPwd(),
                    dialogListener.fragment.editingCategory, name);

            // Cleared because a stored filter could still name the category's old name.
            dialogListener.fragment.sessionPrefs.clearCategoryFilter();

            if (dialogListener.fragment.adapter != null) {
                dialogListener.fragment.adapter.renameCategory(dialogListener.fragment.editingCategory, name);
            }

            hideKeyboard();

            dialogListener.fragment.dialog.dismiss();
        }

    }
}
