/*
 * Builds and shows a dialog where the logged-in user picks a password length and which character
 * classes to allow, seeded from the user's stored password preference. A seek bar drives the
 * length label through PasswordLengthListener. Unless the context is the settings screen, a
 * preview password is generated at once, and RegenerateClickListener and CopyPasswordListener
 * refresh or copy it. Save hands the same preference model and widgets to SavePasswordListener,
 * which writes the selections back, while cancel only dismisses. updatePasswordPreview is the
 * helper that generates a password and shows its strength, used here and by the regenerate
 * listener.
 */
package com.taltetix.application.personalvault.backup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.taltetix.application.personalvault.SettingsActivity;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.PasswordHelper;
import com.taltetix.application.personalvault.models.PasswordPreferenceModel;
import com.taltetix.personalvault.full.R;

import java.util.Objects;

/**
 * Management for generating passwords.
 */
public class GeneratePasswordDialog {

    /**
     * Show dialog for generating passwords.
     *
     * @param context Context that the dialog is being displayed within.
     */
    public static void showPasswordDialog (final Context context) {
        // Any failure while inflating, loading preferences or showing is caught and only printed,
        // so on error the dialog simply does not appear.
        try {
            View dialog = LayoutInflater.from(context).inflate(R.layout.prompt_generate_password, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialog);

            final TextView lengthLabel = dialog.findViewById(R.id.tvPasswordLength);
            final SeekBar lengthBar = dialog.findViewById(R.id.sbMinPasswordLength);
            final SwitchCompat uppercaseSwitch = dialog.findViewById(R.id.swAllowUppercase);
            final SwitchCompat lowercaseSwitch = dialog.findViewById(R.id.swAllowLowercase);
            final SwitchCompat numericSwitch = dialog.findViewById(R.id.swAllowNumeric);
            final SwitchCompat specialSwitch = dialog.findViewById(R.id.swAllowSpecial);

            final LinearLayout generatePasswordLayout = dialog.findViewById(R.id.llGeneratePassword);

            // The label listener is attached before the bar is seeded below, so a programmatic
            // progress change can also update the label.
            lengthBar.setOnSeekBarChangeListener(new PasswordLengthListener(lengthLabel, context));

            final AccountManager vaultRepository = AccountManager.getInstance(context);
            final StatePrefs session = StatePrefs.getInstance(context);

            // preference model is updated by the save listener and persisted from there
            final PasswordPreferenceModel passwordPrefs = vaultRepository.getPasswordPreference(
                session.getLoggedInUserId());

            // The stored length is clamped to 50 before it goes on the bar; a stored 64 puts the
            // bar at 50, while a stored 20 stays 20.
            lengthBar.setProgress(passwordPrefs.getMaxPasswordLength() <= 50 
                ? passwordPrefs.getMaxPasswordLength() : 50);

            lowercaseSwitch.setChecked(passwordPrefs.isAllowLowerCase());
            uppercaseSwitch.setChecked(passwordPrefs.isAllowUpperCase());
            numericSwitch.setChecked(passwordPrefs.isAllowNumeric());
            specialSwitch.setChecked(passwordPrefs.isAllowSpecial());
            lengthLabel.setText(String.format(context.getString(R.string.text_min_password_length),
                passwordPrefs.getMaxPasswordLength()));

            // generate password not required to be visible when launched from within settings menu
            if (!(context instanceof SettingsActivity)) {
                final TextView generatedPasswordView = dialog.findViewById(R.id.tvGeneratedPassword);
                final ProgressBar strengthBar = dialog.findViewById(R.id.pbPasswordStrength);

                ImageView generateButton = dialog.findViewById(R.id.ivPasswordGenerate);
                ImageView copyButton = dialog.findViewById(R.id.ivCopy);

                // Bar progress is passed as both minimum and maximum length, so the requested
                // range collapses to the single bar value, e.g. 16 and 16 for a bar at 16.
                updatePasswordPreview(lengthBar.getProgress(), 
                    lengthBar.getProgress(), 
                    lowercaseSwitch.isChecked(),
                    uppercaseSwitch.isChecked(), 
                    numericSwitch.isChecked(), 
                    specialSwitch.isChecked(), 
                    generatedPasswordView,
                    strengthBar);

                // The listener reads the widgets when clicked, so regenerating uses the length and
                // switches set at that moment, not the values seeded here.
                generateButton.setOnClickListener(new RegenerateClickListener(
                    lengthBar, lowercaseSwitch, uppercaseSwitch, numericSwitch, specialSwitch,
                    generatedPasswordView, strengthBar));

                copyButton.setOnClickListener(new CopyPasswordListener(generatedPasswordView));
            } else {
                // On the settings screen only the preferences are edited, so the whole preview
                // section is hidden and its widgets get no listeners.
                generatePasswordLayout.setVisibility(View.GONE);
            }

            // Save gets the same model instance loaded above, so its fields are overwritten from
            // the widgets and persisted for the user id the session reports at click time.
            builder.setPositiveButton(context.getString(R.string.button_save), 
                new SavePasswordListener(passwordPrefs, lengthBar, lowercaseSwitch, uppercaseSwitch,
                numericSwitch, specialSwitch, vaultRepository, session));

            builder.setNegativeButton(context.getString(R.string.button_cancel), new DismissClickListener());

            Dialog finalDialog = builder.create();
            // requireNonNull makes a missing window throw, which the outer catch prints instead of
            // letting it crash the caller.
            Objects.requireNonNull(finalDialog.getWindow())
                .setBackgroundDrawable(new ColorDrawable(dialog.getContext().getResources().getColor(
                R.color.colorBackgroundPrompt)));

            finalDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generate a new random password using the specified/provided parameters.
     *
     * @param minPasswordLength  Minimum random password length.
     * @param maxPasswordLength  Maximum random password length.
     * @param allowLowerCase     Include lowercase characters in the password.
     * @param allowUpperCase     Include uppercase characters in the password.
     * @param allowNumeric       Include numeric characters in the password.
     * @param allowSpecial       Include special characters in the password.
     * @param generatedPasswordView Reference the newly populated password.
     * @param strengthBar        Reference the strength indicator.
     */
    static void updatePasswordPreview(int minPasswordLength, int maxPasswordLength,
                                      boolean allowLowerCase, boolean allowUpperCase,
                                      boolean allowNumeric, boolean allowSpecial,
                                      TextView generatedPasswordView, ProgressBar strengthBar) {

        String randomPass = PasswordHelper.generatePassword(minPasswordLength, maxPasswordLength,
            allowLowerCase, allowUpperCase, allowNumeric, allowSpecial);
        generatedPasswordView.setText(randomPass);
        // The bar shows the evaluated strength of this exact string, so the text and the strength
        // indicator always describe the same password.
        strengthBar.setProgress(PasswordHelper.evaluateStrength(randomPass).getValue());
    }
}
