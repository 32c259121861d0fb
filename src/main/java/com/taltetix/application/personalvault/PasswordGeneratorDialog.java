/*
 * Generates a password for one field and asks the user whether to use it. onResult loads the
 * signed-in user's password preference and calls showGeneratedPassword. That method stores the
 * result in the activity's shared generatedPassword and offers OK, Cancel and Generate buttons. OK
 * applies the stored value to the field at position. Generate dismisses the dialog and calls
 * showGeneratedPassword again with the same preference, overwriting generatedPassword.
 */
package com.taltetix.application.personalvault;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.taltetix.application.personalvault.auth.IntResultListener;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.helpers.PasswordHelper;
import com.taltetix.application.personalvault.models.PasswordPreferenceModel;
import com.taltetix.personalvault.full.R;

class PasswordGeneratorDialog implements IntResultListener {
    final EditLoginDetailsActivity activity;

    PasswordGeneratorDialog(EditLoginDetailsActivity activity) {
        this.activity = activity;
    }

    final void showGeneratedPassword(int position, PasswordPreferenceModel model) {
        activity.generatedPassword = PasswordHelper.generatePassword(model.getMinPasswordLength(),
                model.getMaxPasswordLength(), model.isAllowLowerCase(),
                model.isAllowUpperCase(), model.isAllowNumeric(), model.isAllowSpecial());

        // A null or empty result only shows a toast; no dialog opens, so there is nothing to apply
        // to the field.
        if (TextUtils.isEmpty(activity.generatedPassword)) {
            MessageHelper.showToast(activity, activity.getString(R.string.message_info_no_generated_password));
        } else {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
            // The format string receives the password as its single argument, so the user sees the
            // value before accepting it.
            alertBuilder.setMessage(String.format(activity.getString(R.string.alert_generate_password_confirmation),
                    activity.generatedPassword));
            alertBuilder.setPositiveButton(activity.getString(R.string.button_ok), new PasswordApplyListener(this, position));
            alertBuilder.setNegativeButton(activity.getString(R.string.button_cancel), new PasswordGenerateCancelListener(this));
            alertBuilder.setNeutralButton(activity.getString(R.string.button_generate), new PasswordRegenerateListener(this, position, model));
            alertBuilder.show();
        }
    }

    @Override
    public void onResult(int position) {
        // The signed-in user's saved password preference is read at the moment of the result.
        showGeneratedPassword(position, activity.loginRepository.getPasswordPreference(activity.session.getLoggedInUserId()));
    }
}
