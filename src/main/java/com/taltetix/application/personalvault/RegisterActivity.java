/*
 * Registration screen where the user enters a username, a password with confirmation, and answers
 * to two different secret questions picked from a resource list. The Done menu item runs
 * attemptRegister, which runs every validation check first so all field errors show together, then
 * stores the account through AccountManager. On success the username is saved in AppPrefs, and a
 * non-cancelable prompt offers to set up a PIN now or later.
 */
package com.taltetix.application.personalvault;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.personalvault.full.R;

public class RegisterActivity extends AppCompatActivity {

    EditText usernameInput;
    /**
     * Question texts from the resource array; the picker values are indexes into this array.
     */
    private String[] secretQuestions;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private EditText secretAnswerInput;
    private EditText secretAnswer2Input;
    private Button registerButton;

    private NumberPicker secretQuestionPicker;
    private NumberPicker secretQuestionPicker2;

    private AccountManager vaultDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getResources().getBoolean(R.bool.is_no_screenshot))
        {
            //To block screen capture
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_register);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        vaultDatabase = AccountManager.getInstance(this);

        initViews();

        // Keeps the soft keyboard from opening by itself when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void initViews() {
        secretQuestions = getResources().getStringArray(R.array.secret_questions_array);

        registerButton = findViewById(R.id.btnRegister);
        usernameInput = findViewById(R.id.etUsername);
        passwordInput = findViewById(R.id.etPassword);
        confirmPasswordInput = findViewById(R.id.etConfirmPassword);
        secretAnswerInput = findViewById(R.id.etSecretAnswer);
        secretAnswer2Input = findViewById(R.id.etSecretAnswer2);
        secretQuestionPicker = findViewById(R.id.npSecretQuestion);
        secretQuestionPicker2 = findViewById(R.id.npSecretQuestion2);

        //Initialize number picker options
        secretQuestionPicker.setMinValue(0);
        // The range matches the array: with five questions the picker spans 0 to 4, and
        // setDisplayedValues shows each question's text instead of its number.
        secretQuestionPicker.setMaxValue(secretQuestions.length - 1);
        secretQuestionPicker.setDisplayedValues(secretQuestions);

        // Both pickers offer the same list; validateForm rejects choosing the same question in
        // both.
        secretQuestionPicker2.setMinValue(0);
        secretQuestionPicker2.setMaxValue(secretQuestions.length - 1);
        secretQuestionPicker2.setDisplayedValues(secretQuestions);

        // The button starts out hidden; in this screen, registration is started from the Done menu
        // item through attemptRegister.
        registerButton.setVisibility(View.GONE);
        registerButton.setOnClickListener(new RegisterClickListener(this));

        onViewsInitialized();
    }

    private void onViewsInitialized() {
    }

    /**
     * Returns true and sets an error on the field when the trimmed text is invalid. Empty text
     * gets the required error. For passwords, fewer than 6 characters gets the length error: "
     * abc12 " trims to 5 characters and fails. Otherwise it returns false without touching the
     * field's error.
     */
    private boolean validateField(EditText input, boolean isPassword) {
        String inputValue = input.getText().toString().trim();
        int errorResourceId = 0;

        if (inputValue.isEmpty()) {
            errorResourceId = R.string.field_error_required;
        } else if (isPassword && inputValue.length() < 6) {
            errorResourceId = R.string.field_error_6char_pwd;
        } else {
            return false;
        }

        input.setError(getString(errorResourceId));
        return true;
    }

    /**
     * Runs the full validation, then either shows the one message code it returns or registers the
     * account.
     */
    final void attemptRegister() {
        MessageCodeEnum result = validateForm();

        if (result != MessageCodeEnum.NONE) {
            MessageHelper.showMessageCodeToast(this, result);
        } else {
            registerAccount();
        }
    }

    /**
     * Registers using the trimmed inputs and the selected question texts. Any exception is logged
     * and leaves result at 0, so it is reported the same way as a failed insert; only a positive
     * result counts as success.
     */
    private void registerAccount() {
        long result = 0;

        try {
            result = vaultDatabase.registerUser(
                    getTrimmedText(usernameInput),
                    getTrimmedText(passwordInput),
                    secretQuestions[secretQuestionPicker.getValue()],
                    getTrimmedText(secretAnswerInput),
                    secretQuestions[secretQuestionPicker2.getValue()],
                    getTrimmedText(secretAnswer2Input));

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result > 0) {
            MessageHelper.showMessageCodeToast(this, MessageCodeEnum.REGISTERED_SUCCESSFULLY);
            // Saves the new username as the last logged-in user before showing the PIN prompt.
            AppPrefs.getInstance(this).setLastLoggedInUsername(getTrimmedText(usernameInput));

            showGeneratePinPrompt(); // show prompt to generate pin
        } else {
            MessageHelper.showMessageCodeToast(this, MessageCodeEnum.GENERAL_ERROR);
        }
    }

    public String getTrimmedText(EditText input) {
        return input.getText().toString().trim();
    }

    /**
     * Every check runs even after an earlier one fails, so all field errors appear together. The
     * code starts as VALIDATION_ERROR, is replaced by SECRET_QUESTIONS_ERROR, and then by
     * USERNAME_EXISTS_ERROR, so when both problems occur the username code is returned. NONE means
     * the form is valid.
     */
    private MessageCodeEnum validateForm() {
        MessageCodeEnum messageCode = MessageCodeEnum.VALIDATION_ERROR;

        boolean hasError = validateField(usernameInput, false);

        if (validateField(passwordInput, true)) {
            hasError = true;
        }

        if (validateField(confirmPasswordInput, true)) {
            hasError = true;
        }

        // Check if passwords match
        if (!passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
            // The raw, untrimmed texts are compared, so "secret1" and "secret1 " fail this check.
            confirmPasswordInput.setError(getString(R.string.field_error_password_dont_match));
            hasError = true;
        }

        // Validations for secret questions
        if (validateField(secretAnswerInput, false)) {
            hasError = true;
        }

        if (validateField(secretAnswer2Input, false)) {
            hasError = true;
        }

        // The question texts are compared, not the picker indexes, so two positions that hold
        // identical text are also rejected.
        if (secretQuestions[secretQuestionPicker.getValue()].equals(secretQuestions[secretQuestionPicker2.getValue()])) {
            messageCode = MessageCodeEnum.SECRET_QUESTIONS_ERROR;
            hasError = true;
        }

        // getUserId gives -1 for an unknown username; any other value means the trimmed name is
        // already taken.
        if (vaultDatabase.getUserId(getTrimmedText(usernameInput)) != -1) {
            usernameInput.setError(getString(R.string.field_error_username_exists));
            hasError = true;
            messageCode = MessageCodeEnum.USERNAME_EXISTS_ERROR;
        }

        return (hasError) ? messageCode : MessageCodeEnum.NONE;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;

            // Done runs validation and then registration, while home closes the screen without
            // registering.
            case R.id.miDone:
                attemptRegister();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Non-cancelable, so the user must pick a button: Now goes to StartPinSetupListener and Later
     * to NavigateToMainListener.
     */
    private void showGeneratePinPrompt() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setMessage(getString(R.string.alert_generate_pin_confirmation));
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton(getString(R.string.button_now), new StartPinSetupListener(this));
        alertBuilder.setNegativeButton(getString(R.string.button_later), new NavigateToMainListener(this));

        alertBuilder.show();
    }
}
