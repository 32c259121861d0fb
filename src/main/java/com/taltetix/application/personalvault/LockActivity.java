package com.taltetix.application.personalvault;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.application.personalvault.backup.KeystoreCipher;
import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.FingerprintHelper;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.models.FingerprintModel;
import com.taltetix.application.personalvault.models.UserModel;
import com.taltetix.personalvault.full.R;

/**
 * Lock screen over an existing session. It unlocks with a PIN, a password or a fingerprint, and
 * closes itself once the session is no longer locked.
 */
public class LockActivity extends AppCompatActivity {

    private Handler handler = new Handler();
    boolean backPressedOnce;
    /**
     * Created only on API 23 and above. Below that, null is passed to FingerprintHelper.
     */
    final KeystoreCipher keystoreCipher =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new KeystoreCipher() : null;

    private FingerprintHelper fingerprintHelper = new FingerprintHelper(this, keystoreCipher);

    /**
     * Set when using or enrolling the key throws. The next successful PIN or password unlock
     * deletes the key, and the following fingerprint attempt then enrolls a new one.
     */
    private boolean keyInvalidated = false;

    private StatePrefs session;
    private AccountManager loginDataStore;
    AppPrefs appPreferences;

    private LinearLayout fingerprintLayout;
    private TextView welcomeText;
    EditText passwordField;
    TextView usePinOrPasswordLink;
    private Button unlockButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        // Block screenshots if configured
        if (getResources().getBoolean(R.bool.is_no_screenshot)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_lock);

        loginDataStore = AccountManager.getInstance(this);

        appPreferences = AppPrefs.getInstance(this);

        session = StatePrefs.getInstance(getApplicationContext());

        // The demo version always uses the light theme, whatever the session setting.
        if(AppPrefs.getInstance(this).isDemoVersion() ||
                !session.isDarkTheme()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        unlockButton = findViewById(R.id.btnUnlock);
        passwordField = findViewById(R.id.etPassword);

        usePinOrPasswordLink = findViewById(R.id.tvUsePinOrPassword);

        fingerprintLayout = findViewById(R.id.llFingerprintLogin);

        welcomeText = findViewById(R.id.tvWelcome);
        welcomeText.setText(String.format(getString(R.string.text_prefix_welcome), getUsername()));

        if (appPreferences.isUsePin()) {
            passwordField.setHint(getString(R.string.hint_pin));
            // Number keyboard with masked input for the PIN.
            passwordField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            usePinOrPasswordLink.setText(getString(R.string.text_unlock_using_pwd));
        } else {
            passwordField.setHint(getString(R.string.hint_pwd));
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            usePinOrPasswordLink.setText(getString(R.string.text_unlock_using_pin));
        }

        setupListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Closes straight away if the session was unlocked while this screen was in the
        // background.
        if (!session.isLocked()) {
            finish();
        }
    }

    public String getUsername() {
        return session.getLoggedInUsername();
    }

    /**
     * Gets the text entered in the given field
     * without leading and trailing white space
     */
    private String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Handles fingerprint scan result
     *
     * @param fingerprintModel Model which contains information about fingerprint scanning
     * @param isAutoLogin      Specifies if this request is coming during self authentication or auto authentication
     */
    private void handleFingerprintResult(final FingerprintModel fingerprintModel, boolean isAutoLogin) {

        // Except for an "other" error, this always moves on to the fingerprint path. Permission
        // and enablement are checked in startFingerprintAuth.
        if (fingerprintModel.isOtherError()) {
            MessageHelper.showToast(this, fingerprintModel.getErrorMessage());
        } else {
            // Now attempt auto login
            attemptUnlock(true, fingerprintModel, isAutoLogin);
        }
    }

    final void attemptUnlock(boolean usingFingerprint, FingerprintModel fingerprintModel,
                             boolean isAutoLogin) {

        String username = getUsername();
        // Leading and trailing spaces are stripped, so " 1234 " is checked as "1234".
        String password = getTrimmedText(passwordField).trim();

        int loginUserId = -1;

        boolean cancel = false;

        // An empty entry blocks only the PIN or password path. The fingerprint path ignores the
        // field.
        if (!usingFingerprint && TextUtils.isEmpty(password)) {
            passwordField.setError(getString(R.string.field_error_required));
            cancel = true;
        }

        if (!cancel) {
            if (usingFingerprint) {
                startFingerprintAuth(fingerprintModel, isAutoLogin);
            } else {
                // Check if username and password are valid
                if (appPreferences.isUsePin()) {
                    loginUserId = loginDataStore.validatePin(username, password);
                } else loginUserId = loginDataStore.validatePassword(username, password);

                // Login is not valid, so show a message
                if (loginUserId == -1) {
                    MessageHelper.showMessageCodeToast(this,
                            appPreferences.isUsePin() ?
                                    MessageCodeEnum.INVALID_CREDENTIALS_PIN_ERROR
                                    : MessageCodeEnum.INVALID_CREDENTIALS_PASSWORD_ERROR);
                    return;
                }

                // Remove the key that was found to be invalidated
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (keyInvalidated) {
                        keyInvalidated = false;
                        try {
                            fingerprintHelper.saveKey();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // onUnlocked ignores its argument.
                onUnlocked(null);
            }
        }
    }

    /**
     * Starts fingerprint authentication. If fingerprint scanner is not enabled
     * for user then an error is displayed.
     * <p>
     *
     * @param isAutoLogin      - Specifies if this request is coming during
     *                         self authentication or auto authentication
     */
    void startFingerprintAuth(FingerprintModel fingerprintModel,
                                      boolean isAutoLogin) {
        // The toast appears only when isAutoLogin is true. setupFingerprintButton passes false, so
        // the check made when the screen opens stays silent.
        if (!loginDataStore.isFingerprintEnabled(getUsername())) {
            if (isAutoLogin) {
                MessageHelper.showToast(this, getString(R.string.message_error_fingerprint_not_enabled));
            }
            return;
        }

        // If permission has already been granted, then start fingerprint
        // detection
        if (fingerprintModel.isPermissionGranted()) {
            startFingerprintListening();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PackageManager pm = getPackageManager();
            if (pm.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                // Request for permission
                ActivityCompat.requestPermissions(
                        this, new String[]{Manifest.permission.USE_BIOMETRIC}, 1);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request for permission
            ActivityCompat.requestPermissions(
                    this, new String[]{FingerprintHelper.fingerprintPermission()}, 1);
        }
    }

    /**
     * Sets up all listeners for the login action buttons
     */
    private void setupListeners() {
        unlockButton.setOnClickListener(new UnlockClickListener(this));
        usePinOrPasswordLink.setOnClickListener(new TogglePinPasswordClickListener(this));

        passwordField.setOnEditorActionListener(new LockEditorActionListener(this));

        setupFingerprintButton();
    }

    /**
     * Sets up fingerprint authentication for the login screen.
     * The fingerprint option is shown only if the device supports it.
     * <p>
     */
    private void setupFingerprintButton() {
        // Hide fingerprint button by default
        fingerprintLayout.setVisibility(View.GONE);

        // Check if device hardware supports fingerprint option so that
        // the button can be shown/hidden
        if (!appPreferences.isDemoVersion()) {
            FingerprintModel fingerprintModel = FingerprintHelper.checkFingerprintSupport(this);
            if (fingerprintModel.isDeviceSupported()) {
                // Device supports fingerprint scanner
                fingerprintLayout.setVisibility(View.VISIBLE);

                // If fingerprint is enabled, then attempt auto login.
                handleFingerprintResult(fingerprintModel,
                        false);

                fingerprintLayout.setOnClickListener(new FingerprintUnlockClickListener(this));
            }
        }
    }

    /**
     * Starts listening for fingerprints so that whenever a finger is scanned, it
     * invokes the fingerprint listener and processes whether login is successful or not
     */
    @TargetApi(23)
    private void startFingerprintListening() {

        // A stored key means authenticate. No key means enroll first.
        if (fingerprintHelper.loadWrapper() != null) {
            // A key is already stored, so authenticate with it.
            try {

                // Start listening for fingerprint scans
                fingerprintHelper.authenticate(this, new LockBiometricCallback(this));
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure is treated as an unusable key, not only
                // KeyPermanentlyInvalidatedException.
                keyInvalidated = true;

                if(ex instanceof KeyPermanentlyInvalidatedException) {
                    MessageHelper.showMessageCodeToast(this, MessageCodeEnum.NEW_FINGERPRINT_ADDED);
                } else {
                    String errorMessage = String.format(getString(R.string.message_error_unknown), ex.getMessage());
                    MessageHelper.showToast(this, errorMessage);
                }
            }
        } else {
            // No key is stored yet, so enroll.
            try {
                fingerprintHelper.authenticateForEncrypt(LockActivity.this, new LockBiometricEnrollCallback(this));
            } catch (Exception ex) {
                ex.printStackTrace();
                keyInvalidated = true;

                if(ex instanceof KeyPermanentlyInvalidatedException) {
                    MessageHelper.showMessageCodeToast(this, MessageCodeEnum.NEW_FINGERPRINT_ADDED);
                } else {
                    String errorMessage = String.format(getString(R.string.message_error_unknown), ex.getMessage());
                    MessageHelper.showToast(this, errorMessage);
                }
            }
        }
    }

    /**
     * Clears the lock flag before finishing, so onStart of this screen does not reopen the lock.
     */
    public void onUnlocked(UserModel userModel) {
        session.setLocked(false);
        finish();
    }

    /**
     * Invoked when back key is pressed. Shows a message asking
     * user to confirm exit and acts accordingly.
     */
    @Override
    public void onBackPressed() {
        if (!backPressedOnce) {
            MessageHelper.showSnackbar(findViewById(android.R.id.content), this,
                    getString(R.string.exit_message), "");
            backPressedOnce = true;
            // The user has 5000 ms to press back again.
            handler.postDelayed(new ClearUnlockFlagRunnable(this), 5000);
        } else {
            super.onBackPressed();

            if (backPressedOnce) {
                // A second press logs out and closes every activity in this task.
                session.clearLoginState();
                finishAffinity();
            }
            return;
        }
    }

}
