/*
 * Positive-button handler for the delete confirmation dialog. It deletes the viewed login record
 * by its id and closes the details screen on success, or shows a general error toast.
 */
package com.taltetix.application.personalvault;

import android.content.DialogInterface;

import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.helpers.MessageHelper;

class DeleteLoginConfirmListener implements DialogInterface.OnClickListener {
    final ViewLoginDetailsActivity viewLoginDetailsActivity;

    DeleteLoginConfirmListener(ViewLoginDetailsActivity viewLoginDetailsActivity) {
        this.viewLoginDetailsActivity = viewLoginDetailsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        long affectedRows = viewLoginDetailsActivity.loginRepository
                .deleteLoginRecord(viewLoginDetailsActivity.loginId);
        // A row count of zero means nothing was deleted, for example when no record has that id,
        // so the screen stays open.
        if (affectedRows > 0) {
            // Tell the session that records must be loaded again, so the deleted entry does not
            // linger in an earlier list.
            viewLoginDetailsActivity.userSession.setForcedLoadRecords(true);
            viewLoginDetailsActivity.finish();
        } else {
            MessageHelper.showMessageCodeToast(viewLoginDetailsActivity, MessageCodeEnum.GENERAL_ERROR);
        }
    }
}
