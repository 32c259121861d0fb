/*
 * Builds the two things the androidx biometric prompt needs for an activity: the dialog text as
 * PromptInfo, and the BiometricPrompt itself. The prompt's results go to a BiometricCallback that
 * is given the caller's listener. A caller shows the dialog by passing the info to the prompt's
 * authenticate.
 */
package com.taltetix.application.personalvault.helpers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.taltetix.application.personalvault.auth.BiometricResultListener;
import com.taltetix.personalvault.full.R;

import java.util.concurrent.Executor;

public class BiometricHelper
{
    public static final BiometricHelper INSTANCE = new BiometricHelper();

    private BiometricHelper()
    {
    }

    public final BiometricPrompt.PromptInfo createPromptInfo(final AppCompatActivity activity)
    {
        final BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
        builder.setTitle(activity.getString(R.string.prompt_info_title));
        builder.setDescription(activity.getString(R.string.prompt_info_description));
        // No extra confirm tap is asked after a passive match, such as a face.
        builder.setConfirmationRequired(false);
        // The builder needs negative button text when device credentials are not allowed; without
        // it, build() throws.
        builder.setNegativeButtonText(activity.getString(R.string.prompt_info_use_app_password));
        return builder.build();
    }

    public final BiometricPrompt createBiometricPrompt(
            final AppCompatActivity activity, final BiometricResultListener handler)
    {

        // The main executor makes the callback run on the UI thread.
        final Executor executor = ContextCompat.getMainExecutor(activity);
        final BiometricCallback biometricCallback = new BiometricCallback(this, handler);
        return new BiometricPrompt(activity, executor, biometricCallback);
    }
}
