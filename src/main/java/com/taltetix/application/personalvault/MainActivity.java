package com.taltetix.application.personalvault;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.application.personalvault.backup.KeystoreCipher;
import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.common.Enums.UserModeEnum;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.FingerprintHelper;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.models.FingerprintModel;
import com.taltetix.application.personalvault.models.UserModel;
import com.taltetix.personalvault.full.R;
import com.static_.laucher;

import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {

	/**
	 * Runs the database upgrades off the UI thread once a login has been saved. It reads the user
	 * id and password from the session, so saveLoggedInUser must fill the session before execute
	 * is called. It opens the login details screen only when the upgrade succeeds.
	 */
	public class UpgradeTask extends AsyncTask<MainActivity.UpgradeType, Integer, MessageCodeEnum> {

		@Override
		protected MessageCodeEnum doInBackground(MainActivity.UpgradeType... arg0) {
			try {
				// Only the first argument is read. Every caller in this class passes exactly one
				// value.
				UpgradeType type = arg0[0];
				switch (type) {
					case OnetimeUpgrade:
						applyOnetimeUpgrade();
						break;
					case EverytimeUpgrade:
						applyEverytimeUpgrade();
						break;
					case BothUpgrade:
						applyOnetimeUpgrade();
						applyEverytimeUpgrade();
						break;
				}
			} catch (AssertionError assertionError) {
				assertionError.printStackTrace();
				return MessageCodeEnum.UPGRADE_FAILED_TO_UPGRADE;
			} catch (Exception ex) {
				ex.printStackTrace();
				return MessageCodeEnum.UPGRADE_FAILED_TO_UPGRADE;
			}
			return MessageCodeEnum.UPGRADE_SUCCESSFULLY;
		}

		private void applyEverytimeUpgrade() {
			database.upgradeEverytime(
					session.getLoggedInUserId(),
					session.getLoggedInUserPwd());
			// This upgrade reports no steps of its own and jumps straight to 100. For BothUpgrade,
			// the one-time progress arrives first through ProgressCallbackAdapter, then this 100.
			publishProgress(100);
		}

		void reportProgress(int value) {
			publishProgress(value);
		}

		private void applyOnetimeUpgrade() {
			database.upgradeOnetime(
					session.getLoggedInUserId(),
					session.getLoggedInUserPwd(),
					new ProgressCallbackAdapter(this));
		}

		@Override
		protected void onPostExecute(MessageCodeEnum result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			MessageHelper.showMessageCodeToast(MainActivity.this, result);
			if (result == MessageCodeEnum.UPGRADE_SUCCESSFULLY)
				navigateToLoginDetails();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// The dialog's max is 100, so values are percentages, e.g. 40 fills 40 of 100.
			progressDialog.setProgress(values[0]);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage(getString(R.string.progress_upgrading_database));
			progressDialog.show();
		}

	}

	enum UpgradeType {
		OnetimeUpgrade,
		EverytimeUpgrade,
		BothUpgrade
	}
	/**
	 * Private member variables.
	 */
	// Context.
	final Context context = this;
	// Database object.
	AccountManager database;
	// Shared preferences.
	AppPrefs preferences;
	// Session preferences.
	private StatePrefs session;
	// User mode.
	private UserModeEnum userMode;
	// Username for login.
	String username;
	// Flag to tell if Fingerprint Login was failed.
	private boolean fingerprintFailed = false;
	// Number picker to select a user.
	private NumberPicker userPicker;
	// Prompt dialog.
	AlertDialog promptDialog;
	// Flag to decide whether to enable PIN or password entry.
	boolean pinMode;
	// Progress dialog.
	private ProgressDialog progressDialog;
	// Keystore cipher, only available from API 23.
	final KeystoreCipher keystoreCipher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new KeystoreCipher() : null;
	// Custom fingerprint manager.
	private FingerprintHelper fingerprintHelper = new FingerprintHelper(this, keystoreCipher);

	/**
	 * Private members representing controls.
	 */
	// Login button.
	private Button loginButton;
	// Image button for "help".
	private ImageView helpImage;
	// New user register text.
	private TextView registerText;
	// Forgot Password text.
	TextView forgotPasswordText;
	// Welcome user text.
	private TextView welcomeText;
	// Change Login As text.
	private TextView loginAsDifferentUserText;
	// Version.
	private TextView versionText;
	// Password or Pin input.
	EditText passwordInput;
	// Using PIN or Using password text.
	TextView usePinOrPasswordText;
	// Fingerprint layout.
	private LinearLayout fingerprintLoginLayout;
	// Login layout.
	private LinearLayout loginLayout;
	// No user text.
	private TextView noUserText;

	/**
	 * Initialize controls to display login screen.
	 */
	private void initViews() {
		// Clear the session.
		session.clearLoginState();

		// Built once per screen, with a horizontal bar from 0 to 100. It cannot be cancelled, so
		// it stays up until onPostExecute dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);

		// Stores the demo flag from resources each time the screen is built.
		// setupFingerprintLogin, called later from bindListeners, reads it back from AppPrefs.
		applyDemoSetting();

		// Get controls.
		passwordInput = findViewById(R.id.etPassword);
		loginButton = findViewById(R.id.btnLogin);
		forgotPasswordText = findViewById(R.id.tvForgotPassword);
		registerText = findViewById(R.id.tvRegister);
		welcomeText = findViewById(R.id.tvWelcome);
		loginAsDifferentUserText = findViewById(R.id.tvLoginAsDiffUser);
		versionText = findViewById(R.id.tvVersion);
		usePinOrPasswordText = findViewById(R.id.tvUsePinOrPassword);
		fingerprintLoginLayout = findViewById(R.id.llFingerprintLogin);
		helpImage = findViewById(R.id.ivHelp);
		loginLayout = findViewById(R.id.llLogin);
		// Every view must be found before resolveUserMode below, because it calls
		// updateLoginViews, which touches these views.
		noUserText = findViewById(R.id.tvNoUserExists);

		// Add listener to help image.
		helpImage.setOnClickListener(new HelpClickListener(this));

		// Show the version number.
		boolean isLocal = getResources().getBoolean(R.bool.is_local);
		String version = String.format(getString(R.string.text_prefix_version), getResources().getString(R.string.version));
		// Local builds wrap the version string in an extra suffix. Other builds show it as is.
		versionText.setText(isLocal ? String.format(getString(R.string.text_suffix_local), version) : version);

		// Resolve the user mode.
		resolveUserMode();

		// Check if PIN is set, otherwise assume its a password.
		if (preferences.isUsePin()) {
			// Show the PIN input controls.
			pinMode = true;
			// PIN mode uses a numeric masked input. pinMode also sends the forgot link to the PIN
			// reset flow instead of the secret questions.
			passwordInput.setHint(getString(R.string.hint_pin));
			passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			forgotPasswordText.setText(getString(R.string.text_forgot_pin));
			usePinOrPasswordText.setText(getString(R.string.text_login_using_pwd));
		} else {
			pinMode = false;
			passwordInput.setHint(getString(R.string.hint_pwd));
			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			forgotPasswordText.setText(getString(R.string.text_forgot_pwd));
			usePinOrPasswordText.setText(getString(R.string.text_login_using_pin));
		}
	}

	/**
	 * Update the text in Login buttons based on current settings.
	 */
	final void updateLoginViews() {
		// Hide "No user exists" notice.
		noUserText.setVisibility(View.GONE);

		// Update visibility and text on login view.
		if (userMode == UserModeEnum.NoUser) {
			loginButton.setVisibility(View.GONE);
			loginLayout.setVisibility(View.GONE);
			forgotPasswordText.setVisibility(View.GONE);

			noUserText.setVisibility(View.VISIBLE);
		} else {
			loginButton.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.VISIBLE);
			forgotPasswordText.setVisibility(View.VISIBLE);
			welcomeText.setVisibility(View.VISIBLE);
			// Switching users makes sense only when more than one user exists.
			loginAsDifferentUserText.setVisibility(userMode == UserModeEnum.SingleUser ? View.GONE : View.VISIBLE);

			welcomeText.setText(String.format(getString(R.string.text_prefix_welcome), getUsername()));

			// A successful focus also forces the soft keyboard visible, through focusEditText.
			focusEditText(passwordInput);
		}
	}

	/**
	 * Get a trimmed text from the given edit text.
	 */
	String getTrimmedText(EditText inputBox) {
		// Credentials are checked trimmed, so leading and trailing spaces in a password are
		// ignored.
		return inputBox.getText().toString().trim();
	}

	/**
	 * Bind all the listeners for the controls.
	 */
	private void bindListeners() {
		// Add listener to login button.
		loginButton.setOnClickListener(new MainLoginClickListener(this));
		// Add listener to forgot password text.
		forgotPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));
		// Add listener to register text.
		registerText.setOnClickListener(new RegisterLimitClickListener(this));
		// Add listener to use PIN or password text.
		usePinOrPasswordText.setOnClickListener(new LoginModeToggleListener(this));
		// Add listener for keyboard enter button.
		passwordInput.setOnEditorActionListener(new MainEditorActionListener(this));

		// Setup fingerprint layout.
		setupFingerprintLogin();
	}

	/**
	 * Setup fingerprint login.
	 */
	private void setupFingerprintLogin() {
		// Don't show the fingerprint layout by default and show it whenever allowed.
		fingerprintLoginLayout.setVisibility(View.GONE);

		// Don't display fingerprint option if the app is demo version.
		if (preferences.isDemoVersion())
			return;

        // Make sure a user exists before proceeding.
        if (userMode == UserModeEnum.NoUser)
        	return;

		// Show the fingerprint layout and start listening for scans.
		FingerprintModel fingerprintModel = FingerprintHelper.checkFingerprintSupport(this);
		// The layout stays hidden unless the device supports fingerprints. The first attempt
		// passes false, so it stays silent if fingerprint is not enabled for the user.
		if (fingerprintModel.isDeviceSupported()) {
			fingerprintLoginLayout.setVisibility(View.VISIBLE);
			// Start fingerprint login silently if it is available.
			handleFingerprintModel(fingerprintModel, false);

			// Add click listener for fingerprint.
			fingerprintLoginLayout.setOnClickListener(new FingerprintClickListener(this));
		}
	}

	/**
	 * Handle model from fingerprint manager.
	 */
	void handleFingerprintModel(FingerprintModel model, boolean startFingerprintListening) {
		// Any other error stops here with its message, and no login is attempted.
		if (model.isOtherError()) {
			MessageHelper.showToast(MainActivity.this, model.getErrorMessage());
			return;
		}

		// Handle success for both custom and device supported fingerprint.
		attemptLogin(true, model, startFingerprintListening);
	}

	/**
	 * Navigate to the login details after successful login.
	 */
	private void navigateToLoginDetails() {
		// Navigate to list login details.
		Intent intent = new Intent(MainActivity.this, ListLoginDetailsActivity.class);
		startActivity(intent);
		// Finishing removes the login screen, so Back from the list does not return here.
		finish();
	}

	/**
	 * Handle action when user presses Forget Password/Forgot PIN link.
	 */
	final void showForgotPasswordDialog() {
		// Get the username to recover.
		String username = getUsername();
		// Check if "PIN" is used as a "Forgot PIN".
		if (pinMode) {
			// In PIN mode the forgot link offers to reset or generate a PIN, not the secret
			// questions.
			showPinPrompt(username);
		} else {
			// Show forgot password prompt.
			View promptView = LayoutInflater.from(context).inflate(R.layout.prompt_forgot_password, null);
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
			dialogBuilder.setView(promptView);

			TextView secretQuestionText = promptView.findViewById(R.id.tvSecretQuestion);
			final EditText secretAnswerInput = promptView.findViewById(R.id.etInputSecretAnswer);

			TextView secretQuestionText2 = promptView.findViewById(R.id.tvSecretQuestion2);
			final EditText secretAnswerInput2 = promptView.findViewById(R.id.etInputSecretAnswer2);

			// Set dialog buttons.
			dialogBuilder.setPositiveButton(
					getString(R.string.button_ok),
					new SecurityAnswerDialogListener(this, username, secretAnswerInput, secretAnswerInput2));
			dialogBuilder.setNegativeButton(getString(R.string.button_cancel),
					new DialogCancelListener(this));

			// Get the secret question against the username.
			String[] sq = database.getSecretQuestions(username);
			// Null means no questions could be read for this user. Otherwise at least two entries
			// are read, sq[0] and sq[1].
			if (sq != null) {
				// Create and show alert dialog.
				AlertDialog dialog = dialogBuilder.create();
				Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBackgroundPrompt)));
				secretQuestionText.setText(sq[0]);
				secretQuestionText2.setText(sq[1]);
				dialog.show();
			} else {
				MessageHelper.showMessageCodeToast(this, MessageCodeEnum.GENERAL_ERROR);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		laucher.check(this);

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		// Check if no screenshot is needed and set the flag if needed.
		if (getResources().getBoolean(R.bool.is_no_screenshot)) {
			// Blocks screenshots and recent-apps previews of this window. It is set before
			// setContentView.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);
		}
		this.setContentView(R.layout.activity_main);
		// Initialize all the private members.
		database = AccountManager.getInstance(this);
		preferences = AppPrefs.getInstance(this);
		session = StatePrefs.getInstance(getApplicationContext());

		// The dark theme applies only outside the demo version. The demo version always uses light
		// mode.
		if (!AppPrefs.getInstance(this).isDemoVersion() && session.isDarkTheme())
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		else
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

		// Loop through controls and provide appropriate action.
		initViews();
		bindListeners();
		// This only builds the selection dialog; it is not shown here.
		showUserSelectionDialog();

		// Setup keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismiss active dialogs.
		if (promptDialog != null && promptDialog.isShowing()) {
			// A dialog left showing while the activity pauses is dismissed, so it does not outlive
			// the window.
			promptDialog.dismiss();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Request code 1 matches the requestPermissions calls in requestFingerprintAccess.
		if (grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& requestCode == 1) {
			// Start fingerprint authentication.
			startFingerprintAuth();
		}
	}

	/**
	 * Start fingerprint authentication.
	 */
	private void startFingerprintAuth() {
		// The key store is null below API 23, so nothing is attempted there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (fingerprintHelper.loadWrapper() != null) {
				// Listen for fingerprint scans.
				try {
					fingerprintHelper.authenticate(
							this,
							new MainBiometricCallback(this)
					);
					// Listening has started.
					return;
				} catch (Exception e) {
					e.printStackTrace();
					fingerprintFailed = true;
					// An invalidated key falls through to the "new fingerprint added" toast. Any
					// other error shows its message and returns. fingerprintFailed is set either
					// way, so the next password login resets the key.
					if (!(e instanceof KeyPermanentlyInvalidatedException)) {
						MessageHelper.showToast(this, String.format(getString(R.string.message_error_unknown), e.getMessage()));
						return;
					}
				}
			} else {
				// Show the enrollment intent to activate fingerprint scans.
				try {
					fingerprintHelper.authenticateForEncrypt(
							this,
							new BiometricEnrollCallback(this)
					);
					// Enrollment has started.
					return;
				} catch (Exception e) {
					e.printStackTrace();
					fingerprintFailed = true;
					if (!(e instanceof KeyPermanentlyInvalidatedException)) {
						MessageHelper.showToast(this, String.format(getString(R.string.message_error_unknown), e.getMessage()));
						return;
					}
				}
			}
			// The key was invalidated, tell the user a new fingerprint was added.
			MessageHelper.showMessageCodeToast(this, MessageCodeEnum.NEW_FINGERPRINT_ADDED);
		}
	}

	/**
	 * Refresh the user mode whenever the screen starts.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Re-reads the users every time the screen becomes visible, so users added elsewhere show
		// up.
		resolveUserMode();
	}

	/**
	 * Resolve user mode set for this installation.
	 */
	private void resolveUserMode() {
		// Starts from NoUser with an empty name. A null or empty list keeps it that way.
		username = "";
		userMode = UserModeEnum.NoUser;
		loginAsDifferentUserText.setOnClickListener(new ShowDialogClickListener(this));

		// Resolve the number of users available.
		List<String> users = AccountManager.getInstance(context).getUsernames();
		if (users != null && users.size() == 1) {
			userMode = UserModeEnum.SingleUser;
			username = users.get(0);
		}
		else if (users != null && users.size() > 1) {
			// With several users, the last logged-in user wins if one is stored. Otherwise the
			// first name in the list is used.
			userMode = UserModeEnum.MultiUser;
			// Login with last login user if available.
			username = !TextUtils.isEmpty(preferences.getLastLoggedInUsername())
					? preferences.getLastLoggedInUsername()
					: users.get(0);
		}

        // Display the current user details.
        updateLoginViews();
	}

	/**
	 * Build the dialog to select the username.
	 */
	private void showUserSelectionDialog() {
		View promptView = LayoutInflater.from(this).inflate(R.layout.prompt_select_user, null);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setView(promptView);
		// Setup number picker to select user.
		userPicker = promptView.findViewById(R.id.npUsers);
		TextView selectUsertextView = promptView.findViewById(R.id.tvSelectUserTitle);
		// Setup buttons of the dialog.
		dialogBuilder.setPositiveButton(getString(R.string.button_ok), new SelectUserConfirmListener(this));
		dialogBuilder.setNegativeButton(getString(R.string.button_cancel), new MainDialogCancelListener(this));

		promptDialog = dialogBuilder.create();
		Objects.requireNonNull(promptDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBackgroundPrompt)));
        promptDialog.setOnShowListener(arg0 -> {
            // Set number picker data source.
            userPicker.setDisplayedValues(null);
            selectUsertextView.setText(getString(R.string.prompt_select_user));
            List<String> list = AccountManager.getInstance(context).getUsernames();
            // With no users, the picker keeps whatever range and values it had.
            if (list != null && list.size() > 0) {
                userPicker.setMinValue(0);
                userPicker.setMaxValue(list.size() - 1);
                // For example, 3 users give the range 0 to 2 and a 3-entry array.
                String[] nums = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    nums[i] = list.get(i);
                }
                userPicker.setDisplayedValues(nums);
            }
        });
	}

	/**
	 * Get the username to log in with.
	 */
	public String getUsername() {
		// Never returns null; an unset name gives "".
		return !TextUtils.isEmpty(username) ? username : "";
	}

	final String getSelectedUsername() {
		// Setup the selected username.
		String selected = userPicker.getDisplayedValues()[userPicker.getValue()];
		// An empty entry is reported as null, not as "".
		return TextUtils.isEmpty(selected) ? null : selected;
	}

	/**
	 * Validate credentials and log the user in.
	 */
	final void attemptLogin(boolean isFingerprint, FingerprintModel fingerprintModel, boolean startFingerprintListening) {
		// Get the credentials.
		String username = getUsername();
		String password = getTrimmedText(passwordInput);

		// Error control.
		boolean cancel = false;

		// Check for password/pin in case of normal login,
		// otherwise assume fingerprint login and proceed.
		if (!isFingerprint && TextUtils.isEmpty(password)) {
			passwordInput.setError(getString(R.string.field_error_required));
			cancel = true;
		}

		// Initiate verification of the credentials.
		if (!cancel) {
			if (isFingerprint) {
				// startFingerprintListening is false for the silent attempt at screen start. A
				// user without fingerprint enabled then gets no toast.
				requestFingerprintAccess(fingerprintModel, startFingerprintListening);
			} else {
				// Normal login.
				int userId = preferences.isUsePin()
						? database.validatePin(username, password)
						: database.validatePassword(username, password);

				// Check if the credentials are valid.
				if (userId != -1) {
					// After a fingerprint failure, a good password or PIN login resets the
					// fingerprint key. A reset error is only logged, and the login goes on.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && fingerprintFailed) {
						fingerprintFailed = false;
						try {
							fingerprintHelper.saveKey();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// If login successful, transfer control to the list
					// activity while passing the username.
					UserModel user = new UserModel();
					user.setUserId(userId);
					user.setUsername(username);
					// Update entered password.
					user.setPassword(preferences.isUsePin()
							? database.getUserPassword(userId)
							: getTrimmedText(passwordInput));

					// Save logged in user details in user session.
					saveLoggedInUser(user);
				} else {
					MessageHelper.showMessageCodeToast(this,
							preferences.isUsePin()
									? MessageCodeEnum.INVALID_CREDENTIALS_PIN_ERROR
									: MessageCodeEnum.INVALID_CREDENTIALS_PASSWORD_ERROR);
				}
			}
		}
	}

	/**
	 * Save logged in user details in user session.
	 */
	public void saveLoggedInUser(UserModel user) {
		// Save the details in the user session.
		session.setLoggedInUserId(user.getUserId());
		session.setLoggedInUsername(user.getUsername());
		session.setLoggedInUserPwd(user.getPassword());
		session.setExpiredOption(ExpiredOptionEnum.NonExpired);
		// Update last logged in user.
		preferences.setLastLoggedInUsername(getUsername());
		// Upgrade database if needed.
		boolean onetimeUpgrade = !database.isOnetimeUpgradeDone(user.getUserId());
		AccountManager.UserRecord record = database.getUserRecord(user.getUserId());
		boolean everytimeUpgrade = record != null && record.isUpgradeRequired();
        // Check if database needs upgrade.
        if (onetimeUpgrade && everytimeUpgrade) {
            new UpgradeTask().execute(UpgradeType.BothUpgrade);
        } else if (onetimeUpgrade) {
            new UpgradeTask().execute(UpgradeType.OnetimeUpgrade);
        } else if (everytimeUpgrade) {
            new UpgradeTask().execute(UpgradeType.EverytimeUpgrade);
        } else {
			navigateToLoginDetails();
		}
	}

	/**
	 * Focus on edit text.
	 */
	private void focusEditText(EditText element) {
		// If focus is refused, the selection and keyboard are left unchanged.
		if (element.requestFocus()) {
			element.setSelection(element.getText().length());
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	/**
	 * Confirm resetting or generating the PIN.
	 */
	private void showPinPrompt(final String username) {
		// Picks the prompt text: reset an existing PIN, or generate one if none is set.
		final boolean pinExists = database.isPinSet(username);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage(getString(pinExists
				? R.string.alert_reset_pin_confirmation
				: R.string.alert_no_pin_generate_now_confirmation));
		alertDialog.setPositiveButton(getString(R.string.button_ok),
				new ResetPinDialogListener(this, username, pinExists));
		// Setup cancel button.
		alertDialog.setNegativeButton(getString(R.string.button_cancel),
				new MainDialogDismissListener(this));
		// Show the dialog.
		alertDialog.show();
	}

	/**
	 * Check if the device supports fingerprint. If so, get fingerprint access to login.
	 */
	private void requestFingerprintAccess(FingerprintModel firstAccessModel, boolean startFingerprintListening) {
		// Check if the current user has fingerprint enabled.
		if (database.isFingerprintEnabled(getUsername())) {
			// Check if the permission has been granted.
			if (firstAccessModel.isPermissionGranted()) {
				startFingerprintAuth();
			} else {
				PackageManager packageManager = getPackageManager();
				// From API 29 on, the permission is requested only when the device reports a
				// fingerprint scanner.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					// Request permission to use Fingerprint only if the device has a fingerprint scanner.
					if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
						// Request permission to use the biometric hardware.
						ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.USE_BIOMETRIC }, 1);
					}
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// Request permission to use the biometric hardware.
					ActivityCompat.requestPermissions(this, new String[] { FingerprintHelper.fingerprintPermission() }, 1);
				}
			}
		} else {
			// Display an error message asking user to enable fingerprint.
			if (startFingerprintListening)
				MessageHelper.showToast(this, getString(R.string.message_error_fingerprint_not_enabled));
		}
	}

	/**
	 * Apply demo settings.
	 */
	private void applyDemoSetting() {
		// The demo flag comes from build resources and overwrites any stored value.
		boolean isDemo = getResources().getBoolean(R.bool.is_demo);
		AppPrefs.getInstance(this).setDemoVersion(isDemo);
	}
}
