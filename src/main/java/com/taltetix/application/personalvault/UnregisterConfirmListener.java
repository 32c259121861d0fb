/*
 * Confirm button of the settings screen's unregister dialog. It deletes the logged-in user through
 * the settings repository and, if that succeeds, clears the login state and restarts the app at
 * the main screen. A result of -1 counts as failure: only an error toast appears and nothing else
 * changes.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;
import android.content.Intent;

import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.helpers.MessageHelper;

class UnregisterConfirmListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    UnregisterConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        long result = activity.settingsRepository.deleteUser(activity.settings.getLoggedInUserId());

        if (result == -1) {
            MessageHelper.showMessageCodeToast(activity,
                    MessageCodeEnum.GENERAL_ERROR);
            return;
        }

        //clear session
        activity.settings.clearLoginState();
        AppPrefs.getInstance(activity).clearLoginData();

        //redirect to main activity
        Intent i = new Intent(activity.getApplicationContext(),
                MainActivity.class);

        //clear activity stack and start a new task
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);

        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so back
        // cannot return to the deleted account's screens.
        activity.startActivity(i);
        activity.finish();
    }
}
