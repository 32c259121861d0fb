/*
 * Screen where the logged-in user changes their password. onCreate binds the three password
 * fields, their icons and a sync link only when prefs report a user id other than -1. The done
 * menu item runs submitChange, which validates every field and re-checks the current password
 * against the database. If that succeeds, it stores the new password and also updates the copy
 * kept in prefs. startBackup asks for storage write permission first, and BackupTask then runs the
 * backup off the main thread with the stored username and password, showing progressDialog while
 * it works; that dialog is created only in bindViews.
 */
package com.taltetix.application.personalvault;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taltetix.application.personalvault.backup.BackupManager;
import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.models.MessageModel;
import com.taltetix.application.personalvault.ui.exceptions.MessageCodeException;
import com.taltetix.personalvault.full.R;

public class ChangePasswordActivity extends BaseActivity {

	private AccountManager database;
	private StatePrefs prefs;
	private ProgressDialog progressDialog;

	EditText passwordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	private TextView syncNowText;

	private ImageView passwordIcon;
	private ImageView newPasswordIcon;
	private ImageView confirmPasswordIcon;

	/**
	 * Identifies which of the three password fields a visibility toggle listener acts on;
	 * copyValues hands back a clone of the values array.
	 */
	enum InputField {
		PASSWORD,
		NEWPASSWORD,
		CONFIRMPASSWORD;

		public static InputField[] copyValues() {
			return (InputField[]) InputField.values().clone();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// FLAG_SECURE keeps the window out of screenshots and non-secure displays whenever the
		// build resource is_no_screenshot is true.
		if(getResources().getBoolean(R.bool.is_no_screenshot)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}

		setContentView(R.layout.activity_change_password);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		database = AccountManager.getInstance(this);

		prefs = StatePrefs.getInstance(getApplicationContext());

		// -1 means no user is logged in; the views, listeners and progressDialog are then left
		// unset.
		if (prefs.getLoggedInUserId() != -1) {

			bindViews();
		}

		// Keeps the keyboard closed when the screen opens, until focusField asks for it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_done, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both handled items return true to consume the event: home closes the screen and miDone
		// submits; any other item goes to the base class.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.miDone:
				submitChange();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	/**
	 * Runs every check instead of stopping at the first, so each bad field shows its error at
	 * once. For example, new 'abcdef' with confirm 'abcdeg' passes both length checks but fails
	 * the match, so only the confirm field is flagged.
	 */
	private boolean validateInputs() {
		boolean hasError = false;

		if (checkPassword(passwordInput, false))
			hasError = true;

		if (checkPassword(newPasswordInput, true))
			hasError = true;

		if (checkPassword(confirmPasswordInput, true))
			hasError = true;

		if (!getTrimmedText(newPasswordInput).equals(getTrimmedText(confirmPasswordInput))) {
			hasError = true;
			showError(confirmPasswordInput, getString(R.string.field_error_password_dont_match));
		}

		return !hasError;
	}

	private void submitChange() {

		if (!validateInputs())
			return;

		// A negative result means the current password is wrong; otherwise the value is the user
		// id passed to changePassword.
		int loggedInUser = database.validatePassword(prefs.getLoggedInUsername(),
                getTrimmedText(passwordInput));
		if (loggedInUser < 0) {
			showError(passwordInput, getString(R.string.field_error_incorrect_password));
		} else {
			String originalPassword = getTrimmedText(passwordInput);
			String newPassword = getTrimmedText(newPasswordInput);
			long result = database.changePassword(loggedInUser, originalPassword, newPassword);
			// Only a non-negative result counts as success, and only then is the new password
			// copied into prefs, where BackupTask reads it.
			if (result >= 0) {
				MessageHelper.showMessageCodeToast(this, MessageCodeEnum.PWD_UPDATED_SUCCESSFULLY);
				prefs.setLoggedInUserPwd(newPassword);
				finish();
			} else {
				MessageHelper.showMessageCodeToast(this, MessageCodeEnum.GENERAL_ERROR);
			}
		}
	}

	/**
	 * What a field holds, without the blanks a keyboard may add, as the login screens read it.
	 */
	private String getTrimmedText(EditText editText) {
		return editText.getText().toString().trim();
	}

	/**
	 * Each field gets its own PasswordVisibilityWatcher bound to that field.
	 */
	private TextWatcher watcherFor(EditText editText) {
		return new PasswordVisibilityWatcher(this, editText);
	}

	private View.OnClickListener clickListenerFor(InputField inputField) {
		return new PasswordVisibilityToggleListener(this, inputField);
	}

	/**
	 * Sets the message without an icon of its own, then puts the error drawable at the right end
	 * of the field.
	 */
	private void showError(EditText et, String error) {
		et.setError(error, null);
		et.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
	}

	/**
	 * Returns true when the field is in error, not when it is valid. Length is counted after
	 * trimming, so '  abc  ' counts as 3 characters and fails the 6-character minimum.
	 */
	private boolean checkPassword(EditText editText, boolean minLengthRequired) {
		String value = getTrimmedText(editText);
		if (value == null || value.isEmpty()) {
			showError(editText, getString(R.string.field_error_required));
			return true;
		} else if (minLengthRequired && value.length() < 6) {
			showError(editText, getString(R.string.field_error_6char_pwd));
			return true;
		}

		return false;
	}

	/**
	 * Only when focus is granted does it move the caret to the end and ask for the keyboard to be
	 * shown.
	 */
	void focusField(EditText field) {
		if (field.requestFocus()) {
			field.setSelection(field.getText().length());
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	/**
	 * Request code 1 links this request to the matching case in onRequestPermissionsResult, which
	 * starts the same task once permission is granted.
	 */
	final void startBackup() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
				PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					1);
		} else {
			new BackupTask().execute();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 1: {
				// An empty grantResults array means the request was cancelled; in that case, as
				// with a denial, no backup runs and nothing is shown.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					new BackupTask().execute();
				}
			}
		}
	}

	/**
	 * doInBackground turns every outcome into a MessageModel for onPostExecute. A
	 * BadPaddingException is reported as a decrypt failure, a MessageCodeException passes on its
	 * own code, and any other exception becomes GENERAL_ERROR carrying the exception's message.
	 */
	public class BackupTask extends AsyncTask<Void, Void, MessageModel> {
		@Override
		protected MessageModel doInBackground(Void... voids) {
			MessageModel mm = null;
			try {
				BackupManager backupManager = new BackupManager(ChangePasswordActivity.this);
				backupManager.runBackup(prefs.getLoggedInUsername(), prefs.getLoggedInUserPwd(), null, BackupManager.BackupAction.BACKUP);
				mm = new MessageModel(MessageCodeEnum.BACKUPANDRESTORE_DATA_BACKEDUP_SUCCESSFULLY, "");
			} catch (javax.crypto.BadPaddingException e) {
				e.printStackTrace();
				mm = new MessageModel(MessageCodeEnum.BACKUPANDRESTORE_FAILED_TO_DECRYPT, "");
			} catch(MessageCodeException mce) {
				mce.printStackTrace();
				mm = new MessageModel(mce.getMessageCode(), "");
			} catch (Exception e) {
				e.printStackTrace();
				mm = new MessageModel(MessageCodeEnum.GENERAL_ERROR, e.getMessage());
			}

			return mm;

		}

		@Override
		protected void onPostExecute(MessageModel result) {
			super.onPostExecute(result);
			// progressDialog was shown in onPreExecute; both calls run on the main thread, around
			// the background work.
			progressDialog.dismiss();

			MessageHelper.showMessage(ChangePasswordActivity.this, result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}
	}

	private void bindViews() {
		// The dialog is indeterminate and cannot be cancelled, so the user waits until the task
		// posts its result.
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getString(R.string.progress_snching));

		syncNowText = findViewById(R.id.tvSyncNow);
		passwordInput = findViewById(R.id.etPassword);
		newPasswordInput = findViewById(R.id.etNewPassword);
		confirmPasswordInput = findViewById(R.id.etConfirmPassword);

		passwordIcon = findViewById(R.id.ivPassword);
		newPasswordIcon = findViewById(R.id.ivNewPassword);
		confirmPasswordIcon = findViewById(R.id.ivConfirmPassword);

		setListeners();
	}

	/**
	 * Each icon gets a toggle listener tied to its own InputField, and each field gets a watcher
	 * tied to its own EditText.
	 */
	private void setListeners() {
		passwordIcon.setOnClickListener(clickListenerFor(InputField.PASSWORD));
		newPasswordIcon.setOnClickListener(clickListenerFor(InputField.NEWPASSWORD));
		confirmPasswordIcon.setOnClickListener(clickListenerFor(InputField.CONFIRMPASSWORD));

		passwordInput.addTextChangedListener(watcherFor(passwordInput));
		newPasswordInput.addTextChangedListener(watcherFor(newPasswordInput));
		confirmPasswordInput.addTextChangedListener(watcherFor(confirmPasswordInput));

		syncNowText.setOnClickListener(new SyncNowClickListener(this));
	}
}
