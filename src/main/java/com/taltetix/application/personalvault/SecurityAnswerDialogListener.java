/*
 * Dialog button handler for password recovery. It sends the user name and both trimmed security
 * answers to the main activity's database. When a password comes back, it shows it in a toast
 * built from a format string; a null result shows an incorrect-answers error instead.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;
import android.widget.EditText;

import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.personalvault.full.R;

class SecurityAnswerDialogListener implements DialogInterface.OnClickListener {
    final String userName;
    final EditText firstAnswerField;
    final EditText secondAnswerField;
    final MainActivity mainActivity;

    SecurityAnswerDialogListener(MainActivity mainActivity, String userName, EditText firstAnswerField,
                                 EditText secondAnswerField) {
        this.mainActivity = mainActivity;
        this.userName = userName;
        this.firstAnswerField = firstAnswerField;
        this.secondAnswerField = secondAnswerField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming drops spaces typed around each answer before the answers are checked.
        String password = mainActivity.database.recoverPassword(userName,
                mainActivity.getTrimmedText(firstAnswerField),
                mainActivity.getTrimmedText(secondAnswerField));
        // Null is the only failure signal checked, so an empty password string would still be
        // shown as a success.
        if (password != null) {
            MessageHelper.showToast(mainActivity, String.format(
                    mainActivity.getString(R.string.text_prefix_your_pwd), password));
        } else {
            MessageHelper.showMessageCodeToast(mainActivity, MessageCodeEnum.INCORRECT_ANSWERS_ERROR);
        }
    }
}
