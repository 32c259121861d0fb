/*
 * Turns message codes into localized text and shows feedback to the user as short toasts, or as a
 * long snackbar whose action opens a store link. getMessageText maps a MessageCodeEnum to a string
 * resource and resolves it through the given Context. showMessageCodeToast and showMessage build
 * on that lookup, and showToast is the shared display step for both. showMessage uses the model's
 * own text only for a general error that carries a non-empty message.
 */
package com.taltetix.application.personalvault.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.models.MessageModel;
import com.taltetix.personalvault.full.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Holds only static methods and no state, so callers can use it from any Context without creating
 * an instance.
 */
public class MessageHelper {
    /**
     * Returns a more friendly message
     */
    public static String getMessageText(Context context, MessageCodeEnum messageCodeEnum) {
        // Each case assigns a resource id, so the single getString call at the end resolves
        // whichever id was chosen.
        int messageStringId;
        // Switching on a null enum throws a NullPointerException, so callers must pass a non-null
        // code.
        switch (messageCodeEnum) {
            case NONE:
                messageStringId = R.string.message_successful;

                break;
            case BACKUPANDRESTORE_DATA_BACKEDUP_SUCCESSFULLY:
                messageStringId = R.string.message_successful_backup;

                break;
            case BACKUPANDRESTORE_DATA_RESTORED_SUCCESSFULLY:
                messageStringId = R.string.message_successful_restoration;

                break;
            case BACKUPANDRESTORE_DATA_SYNCED_SUCCESSFULLY:
                messageStringId = R.string.message_successful_sync;

                break;
            case BACKUPANDRESTORE_FAILED_TO_DECRYPT:
                messageStringId = R.string.message_error_failed_to_decrypt;

                break;
            case BACKUPANDRESTORE_NO_RECORDS_TO_BACKUP:
                messageStringId = R.string.message_error_no_records_to_backup;

                break;
            case BACKUPANDRESTORE_NO_RECORDS_TO_RESTORE:
                messageStringId = R.string.message_error_no_records_to_restore;

                break;
            case CUSTOMFIELDS_FAILED_TO_UPDATE_RECORDS:
                messageStringId = R.string.message_error_failed_to_update;

                break;
            case CUSTOMFIELDS_RECORDS_UPDATED_SUCCESSFULLY:
                messageStringId = R.string.message_successful_update;

                break;
            case UPGRADE_FAILED_TO_UPGRADE:
                messageStringId = R.string.message_error_failed_to_upgrade;

                break;
            case UPGRADE_SUCCESSFULLY:
                messageStringId = R.string.message_successful_upgrade;

                break;
            case SAVED_SUCCESSFULLY:
                messageStringId = R.string.message_successful_save;

                break;
            case REGISTERED_SUCCESSFULLY:
                messageStringId = R.string.message_successful_registration;

                break;
            case DELETED_SUCCESSFULLY:
                messageStringId = R.string.message_successful_deletion;

                break;
            case IMPORTEXPORT_DATA_IMPORTED_SUCCESSFULLY:
                messageStringId = R.string.message_successful_import;

                break;
            case IMPORTEXPORT_DATA_EXPORTED_SUCCESSFULLY:
                messageStringId = R.string.message_successful_export;

                break;
            case IMPORTEXPORT_FILE_NOT_FOUND:
                messageStringId = R.string.message_error_import_file_not_found;

                break;
            case IMPORTEXPORT_MISSING_REQUIRED_FIELDS:
                messageStringId = R.string.message_error_import_missing_required_fields;

                break;
            case IMPORTEXPORT_NO_RECORDS_TO_IMPORT:
                messageStringId = R.string.message_error_import_no_records;

                break;
            case IMPORTEXPORT_NO_RECORDS_TO_EXPORT:
                messageStringId = R.string.message_error_export_no_records;

                break;
            case IMPORTEXPORT_LOGIN_LIMIT_REACHED:
                messageStringId = R.string.login_limit_reached;

                break;
            case PIN_SAVED_SUCCESSFULLY:
                messageStringId = R.string.message_successful_pin_saved;

                break;
            case ARCHIVED_SUCCESSFULLY:
                messageStringId = R.string.message_successful_archive;

                break;
            case UNARCHIVED_SUCCESSFULLY:
                messageStringId = R.string.message_successful_unarchive;

                break;
            case PWD_UPDATED_SUCCESSFULLY:
                messageStringId = R.string.message_successful_pwd_update;

                break;
            case MISSING_USERNAME_ERROR:
                messageStringId = R.string.message_error_username_missing;

                break;
            case USERNAME_EXISTS_ERROR:
                messageStringId = R.string.message_error_username_exists;

                break;
            case SECRET_QUESTIONS_ERROR:
                messageStringId = R.string.message_error_same_secret_questions;

                break;
            case INVALID_CREDENTIALS_PASSWORD_ERROR:
                messageStringId = R.string.message_error_invalid_creds_pwd;

                break;
            case INVALID_CREDENTIALS_PIN_ERROR:
                messageStringId = R.string.message_error_invalid_creds_pin;

                break;
            case INCORRECT_ANSWERS_ERROR:
                messageStringId = R.string.message_error_incorrect_answers;

                break;
            case VALIDATION_ERROR:
                messageStringId = R.string.message_error_validation;

                break;
            case NEW_FINGERPRINT_ADDED:
                messageStringId = R.string.message_error_new_fingerprint_registered;

                break;
            // GENERAL_ERROR shares the default branch, so any code not listed above also shows the
            // general error text instead of failing.
            case GENERAL_ERROR:
            default:
                messageStringId = R.string.message_error_general;

                break;
        }

        // getString resolves the id against the Context's current resources, so the text follows
        // the device language.
        return context.getString(messageStringId);
    }

    /**
     * Custom text wins only when the code is GENERAL_ERROR and the message is non-empty. For
     * example, code SAVED_SUCCESSFULLY with message "x" still shows the save resource text, and
     * GENERAL_ERROR with an empty message falls back to the generic error string.
     */
    public static void showMessage(Context context, MessageModel model) {
        if (!TextUtils.isEmpty(model.getMessage()) && model.getMessageCodeEnum() == MessageCodeEnum.GENERAL_ERROR) {
            showToast(context, model.getMessage());
        } else {
            showMessageCodeToast(context, model.getMessageCodeEnum());
        }
    }

    /**
     * Uses Toast.LENGTH_SHORT for every message shown through this helper, including the mapped
     * code messages.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message for Snackbar.LENGTH_LONG with one action button labelled actionText.
     * Tapping the button opens the store link from DelimiterHelper in whatever app handles
     * ACTION_VIEW for that URI.
     */
    public static void showSnackbar(View view, final Context context, String message, String actionText) {
        Snackbar snackbar = Snackbar.make(
                view,
                message,
                Snackbar.LENGTH_LONG);

        // The lambda captures context, which is why the parameter is final. The store link is
        // built only when the action is tapped, not when the snackbar is shown.
        snackbar.setAction(actionText, v -> {
            try {
                Intent openStoreIntent = new Intent(Intent.ACTION_VIEW);
                openStoreIntent.setData(Uri.parse(DelimiterHelper.getFullStoreLink(context)));
                context.startActivity(openStoreIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        snackbar.show();
    }

    /**
     * Convenience path for callers that have only a code: resolves its text and shows it as a
     * short toast.
     */
    public static void showMessageCodeToast(Context context, MessageCodeEnum messageCodeEnum) {
        showToast(context, getMessageText(context, messageCodeEnum));
    }
}
