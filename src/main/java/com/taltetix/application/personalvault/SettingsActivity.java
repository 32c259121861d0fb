/*
 * Shows the logged-in user's settings screen and wires each row, switch and button to a listener
 * that receives this activity. Backup and restore share one path: a listener sets backupMode,
 * startBackupOrRestore checks storage permission, and then either requests it with code 1 or runs
 * BackupRestoreTask. That task calls BackupManager off the main thread and reports through a
 * message, or through a file-password prompt when decryption fails. Fingerprint state is rechecked
 * on every onStart and may request permission with code 2. onRequestPermissionsResult routes
 * results by code, and a code 3 result saves the auto-backup switch.
 */
package com.taltetix.application.personalvault;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.application.personalvault.backup.BackupManager;
import com.taltetix.application.personalvault.ui.exceptions.MessageCodeException;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.FingerprintHelper;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.models.FingerprintModel;
import com.taltetix.application.personalvault.models.MessageModel;
import com.taltetix.personalvault.full.R;

import java.util.Objects;

import javax.crypto.BadPaddingException;

public class SettingsActivity extends BaseActivity {
    private LinearLayout changePasswordLayout;
    private LinearLayout generatePinLayout;
    private LinearLayout customFieldsLayout;
    private LinearLayout importExportLayout;
    private LinearLayout fingerprintLayout;
    private LinearLayout generatePasswordLayout;
    private LinearLayout shareBackupLayout;
    private TextView fingerprintMessageView;
    private Button unregisterButton;
    private Button backupButton;
    private Button restoreButton;

    /**
     * Package-private so listeners in this package can read and change the switches.
     */
    SwitchCompat fingerprintSwitch;
    SwitchCompat autoBackupSwitch;
    SwitchCompat darkThemeSwitch;

    /**
     * Per-user store for the auto-backup flag, keyed by user id, and the fingerprint flag, keyed
     * by username.
     */
    AccountManager settingsRepository;
    /**
     * Shared state that holds the logged-in user's id, username and password, the theme choice and
     * the forced-load flag.
     */
    StatePrefs settings;
    /**
     * Created only in initViews, so it exists only for a logged-in user; the task shows it in
     * onPreExecute and dismisses it in onPostExecute.
     */
    private ProgressDialog progressDialog;
    /**
     * Listeners set this before calling startBackupOrRestore. BackupRestoreTask reads it for the
     * runBackup call and again to pick the success message.
     */
    BackupManager.BackupAction backupMode = BackupManager.BackupAction.BACKUP;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays when the
        // resource flag is on.
        if (this.getResources().getBoolean(R.bool.is_no_screenshot)) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull fails here with a NullPointerException if the theme gives no action bar,
        // instead of at a later use.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        settings = StatePrefs.getInstance(getApplicationContext());
        settingsRepository = AccountManager.getInstance(this);
        // An id of -1 means no user is logged in; views then stay unbound and no listeners are
        // attached.
        if (settings.getLoggedInUserId() != -1) { //User is logged in
            initViews();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home is the up arrow enabled in onCreate; finishing returns to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the user can't dismiss it while the task runs; only onPostExecute
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_snching));

        generatePinLayout = findViewById(R.id.llGeneratePin);
        changePasswordLayout = findViewById(R.id.llChangePassword);
        unregisterButton = findViewById(R.id.btnUnregister);
        customFieldsLayout = findViewById(R.id.llManageCustomFields);
        shareBackupLayout = findViewById(R.id.llShareBackup);
        backupButton = findViewById(R.id.btnCreateBackup);
        restoreButton = findViewById(R.id.btnRestoreBackup);
        importExportLayout = findViewById(R.id.llImportExport);
        generatePasswordLayout = findViewById(R.id.llGeneratePassword);
        fingerprintLayout = findViewById(R.id.llFingerprint);
        fingerprintMessageView = findViewById(R.id.tvFingerprintMsg);
        fingerprintSwitch = findViewById(R.id.swFingerprint);
        autoBackupSwitch = findViewById(R.id.swAutoBackup);
        darkThemeSwitch = findViewById(R.id.swDarkTheme);

        autoBackupSwitch.setChecked(settingsRepository.isAutoBackupEnabled(settings.getLoggedInUserId()));
        // The demo version always shows the dark theme switch off, whatever the saved preference.
        darkThemeSwitch.setChecked(!AppPrefs.getInstance(this).isDemoVersion() && settings.isDarkTheme());

        bindClickListeners();
    }

    /**
     * Each listener gets this activity, through which it can reach the package-private switches,
     * backupMode and methods.
     */
    private void bindClickListeners() {
        changePasswordLayout.setOnClickListener(new ChangePasswordClickListener(this));
        generatePinLayout.setOnClickListener(new ChangePinClickListener(this));
        unregisterButton.setOnClickListener(new UnregisterClickListener(this));
        customFieldsLayout.setOnClickListener(new OpenCustomFieldsClickListener(this));
        autoBackupSwitch.setOnClickListener(new AutoBackupClickListener(this));
        darkThemeSwitch.setOnClickListener(new DarkModeToggleClickListener(this));
        shareBackupLayout.setOnClickListener(new ExportBackupClickListener(this));
        backupButton.setOnClickListener(new BackupModeClickListener(this));
        restoreButton.setOnClickListener(new RestoreModeClickListener(this));
        importExportLayout.setOnClickListener(new OpenImportExportListener(this));
        generatePasswordLayout.setOnClickListener(new GeneratePasswordClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Code 1 comes from startBackupOrRestore and runs the task it held back, code 2 comes
            // from updateFingerprintState and reruns the check, and code 3 turns the auto-backup
            // switch on.
            switch (requestCode) {
                case 1:
                    // The logged-in password is passed as both the account password and the file
                    // password, as in startBackupOrRestore.
                    new BackupRestoreTask().execute(settings.getLoggedInUsername(), settings.getLoggedInUserPwd(), settings.getLoggedInUserPwd());
                    break;
                case 2:
                    updateFingerprintState();
                    break;
                case 3:
                    autoBackupSwitch.setChecked(true);
                    break;
            }
        } else {
            // A denial for code 3 turns the switch off; a denial for code 1 or 2 does nothing, so
            // no task starts and the fingerprint section keeps its state.
            if (requestCode == 3) {
                autoBackupSwitch.setChecked(false);
            }
        }

        // Runs after both branches, so after any code 3 result the stored setting matches the
        // switch: a denial stores false, a grant stores true.
        if (requestCode == 3) {
            settingsRepository.setAutoBackupEnabled(settings.getLoggedInUserId(), autoBackupSwitch.isChecked());
        }
    }

    /**
     * Runs runBackup off the main thread and turns every outcome, including exceptions, into
     * a MessageModel for onPostExecute.
     */
    public class BackupRestoreTask extends AsyncTask<String, Void, MessageModel> {

        @Override
        protected MessageModel doInBackground(String... strings) {
            // A BadPaddingException from decryption, for example with the wrong key, gets its own
            // code so that onPostExecute can ask for the file password.
            try {
                new BackupManager(SettingsActivity.this).runBackup(strings[0], strings[1], strings[2], backupMode);
            } catch (BadPaddingException e) {
                e.printStackTrace();
                return new MessageModel(MessageCodeEnum.BACKUPANDRESTORE_FAILED_TO_DECRYPT, "");
            } catch (MessageCodeException ex) {
                ex.printStackTrace();
                return new MessageModel(ex.getMessageCode(), "");
            } catch (Exception e) {
                e.printStackTrace();
                // Only the general error carries the exception text as detail; every other message
                // passes an empty string.
                return new MessageModel(MessageCodeEnum.GENERAL_ERROR, e.getMessage());
            }

            if (backupMode == BackupManager.BackupAction.BACKUP) {
                return new MessageModel(MessageCodeEnum.BACKUPANDRESTORE_DATA_BACKEDUP_SUCCESSFULLY, "");
            } else {
                return new MessageModel(MessageCodeEnum.BACKUPANDRESTORE_DATA_RESTORED_SUCCESSFULLY, "");
            }
        }

        @Override
        protected void onPostExecute(MessageModel message) {
            super.onPostExecute(message);
            SettingsActivity.this.progressDialog.dismiss();

            // A decrypt failure skips the normal message and opens the file-password prompt
            // instead.
            if (message.getMessageCodeEnum() == MessageCodeEnum.BACKUPANDRESTORE_FAILED_TO_DECRYPT) {
                showDecryptFailedDialog();
            } else {
                MessageHelper.showMessage(SettingsActivity.this, message);

                if (message.getMessageCodeEnum() == MessageCodeEnum.BACKUPANDRESTORE_DATA_RESTORED_SUCCESSFULLY) {
                    // Only a successful restore sets the forced-load flag in the shared state; a
                    // backup leaves it unchanged.
                    SettingsActivity.this.settings.setForcedLoadRecords(true);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, and because the dialog isn't
            // cancelable it covers the screen until onPostExecute.
            SettingsActivity.this.progressDialog.show();
        }
    }

    /**
     * Package-private so listeners can open it; the Yes and No buttons go to the fingerprint
     * warning listeners.
     */
    final void showFingerprintWarning() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(getString(R.string.message_warning_fingerprint_enabled_for_other_user));
        alertDialog.setPositiveButton(getString(R.string.button_yes), new FingerprintWarningConfirmListener(this));
        alertDialog.setNegativeButton(getString(R.string.button_no), new FingerprintWarningCancelListener(this));
        alertDialog.show();
    }

    /**
     * OK goes to BackupConfirmListener, which sets BACKUP mode and calls startBackupOrRestore;
     * Cancel goes to SettingsDismissListener.
     */
    final void showBackupConfirmation() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(getString(R.string.alert_backup_confirmation));
        alertDialog.setPositiveButton(getString(R.string.button_ok), new BackupConfirmListener(this));
        alertDialog.setNegativeButton(getString(R.string.button_cancel), new SettingsDismissListener(this));
        alertDialog.show();
    }

    private void showUnregisterConfirmation(final View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(getString(R.string.alert_unregister_confirmation));
        // The dialog's Unregister button goes to UnregisterConfirmListener, and Cancel goes to
        // SettingsNoOpListener.
        alertDialog.setPositiveButton(getString(R.string.button_unregister), new UnregisterConfirmListener(this));
        alertDialog.setNegativeButton(getString(R.string.button_cancel), new SettingsNoOpListener(this));
        alertDialog.show();
    }

    // Lets the unregister button's listener open the private confirmation dialog.
    static void onUnregisterClicked(SettingsActivity activity, View view) {
        activity.showUnregisterConfirmation(view);
    }

    /**
     * The checks run in a fixed order. An unsupported device hides the section. Any other error,
     * such as no enrolled fingerprint, shows its message and disables the switch. A missing
     * permission is requested with code 2, and the grant calls this method again. Otherwise the switch reflects the stored setting
     * for the logged-in username.
     */
    private void updateFingerprintState() {
        FingerprintModel state = FingerprintHelper.checkFingerprintSupport(SettingsActivity.this);
        if (!state.isDeviceSupported()) {
            fingerprintLayout.setVisibility(View.GONE);
        }
        else if (state.isOtherError()) {
            fingerprintMessageView.setText(state.getErrorMessage());
            fingerprintMessageView.setVisibility(View.VISIBLE);
            fingerprintSwitch.setEnabled(false);
            fingerprintSwitch.setEnabled(false);
        }
        else if (!state.isPermissionGranted()) {
            // ask for permission
            ActivityCompat.requestPermissions(this, new String[]{FingerprintHelper.fingerprintPermission()}, 2);
        } else {
            fingerprintMessageView.setVisibility(View.GONE);
            fingerprintSwitch.setEnabled(true);
            fingerprintSwitch.setChecked(settingsRepository.isFingerprintEnabled(settings.getLoggedInUsername()));
            // The listener is attached after setChecked, so loading the stored value doesn't reach
            // it as a user change; each call attaches a new instance in place of the previous one.
            fingerprintSwitch.setOnCheckedChangeListener(new FingerprintSwitchListener(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the screen becomes visible, so the fingerprint check is repeated,
        // for example after the user returns from system settings; the demo version hides the
        // section instead.
        if (settings.getLoggedInUserId() != -1) { // user is logged in
            if (AppPrefs.getInstance(this).isDemoVersion()) {
                fingerprintLayout.setVisibility(View.GONE);
            } else {
                updateFingerprintState();
            }
        }
    }

    private void showDecryptFailedDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(SettingsActivity.this);
        // Inflating with a null parent needs the lint suppression; the dialog supplies the view's
        // container.
        @SuppressLint("InflateParams")
        View promptView = layoutInflater.inflate(R.layout.prompt_failed_to_decrypt, null);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(SettingsActivity.this);
        alertBuilder.setView(promptView);
        final EditText filePasswordInput = promptView.findViewById(R.id.etFilePassword);
        // The EditText is handed over so the confirm listener can read the password typed at the
        // moment OK is tapped.
        alertBuilder.setPositiveButton(getString(R.string.button_ok), new FilePasswordConfirmListener(this, filePasswordInput));
        alertBuilder.setNegativeButton(getString(R.string.button_cancel), new FilePasswordCancelListener(this));
        Dialog alertDialog = alertBuilder.create();
        // The window exists once create has run; the prompt background is set on it before the
        // dialog is shown.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBackgroundPrompt)));
        alertDialog.show();
    }

    final void startBackupOrRestore() {
        // Only the write permission is checked, but read and write are requested together with
        // code 1, and a grant resumes the task in onRequestPermissionsResult.
        boolean needsStoragePermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

        if (needsStoragePermission)
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        else
            new BackupRestoreTask().execute(settings.getLoggedInUsername(), settings.getLoggedInUserPwd(), settings.getLoggedInUserPwd());
    }
}
