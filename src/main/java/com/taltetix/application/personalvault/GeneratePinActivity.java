/*
 * Lets a user set or reset a PIN. The password is checked against the stored one, and the PIN must
 * be typed the same way twice. Intent extras supply the user name, the title choice and whether
 * the session lock applies. On save, blank fields are flagged first; the password, the match of
 * the two PIN entries and the database write are then checked in that order, and the first failure
 * stops the save.
 */
package com.taltetix.application.personalvault;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.personalvault.full.R;

/**
 * Sets or resets a user's PIN: the password is checked, and the PIN is typed twice. Opened from
 * the login or register screen there is no session, so the logged-in check is off.
 */
public class GeneratePinActivity extends BaseActivity {

    /**
     * Names which of the three inputs a FieldClickListener was attached to.
     */
    enum FieldKind {
        PASSWORD,
        PIN,
        CONFIRMPIN
    }

    EditText passwordField;
    EditText pinField;
    EditText confirmPinField;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate. When the extra is absent the default true keeps the
        // logged-in check.
        lockEnabled = getIntent().getBooleanExtra("isSessionApplicable", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_pin);
        userName = getIntent().getStringExtra("userName");
        // The isResetPin extra, false by default, picks the reset title over the generate title.
        setTitle(getString(getIntent().getBooleanExtra("isResetPin", false)
                ? R.string.alert_reset_pin_confirmation : R.string.alert_generate_pin_confirmation));

        passwordField = findViewById(R.id.etPassword);
        pinField = findViewById(R.id.etPin);
        confirmPinField = findViewById(R.id.etConfirmPin);
        passwordField.setOnClickListener(new FieldClickListener(this, FieldKind.PASSWORD));
        pinField.setOnClickListener(new FieldClickListener(this, FieldKind.PIN));
        confirmPinField.setOnClickListener(new FieldClickListener(this, FieldKind.CONFIRMPIN));
        pinField.addTextChangedListener(new GeneratePinWatcher(this, pinField));
        confirmPinField.addTextChangedListener(new GeneratePinWatcher(this, confirmPinField));
        Button saveButton = findViewById(R.id.btnSavePin);
        saveButton.setOnClickListener(v -> savePin());
        focusField(this, passwordField);
    }

    /**
     * The cursor is moved to the end only when the field actually took the focus.
     */
    static void focusField(GeneratePinActivity activity, EditText field) {
        if (field.requestFocus()) {
            field.setSelection(field.getText().length());
        }
    }

    /**
     * Text that is only blanks counts as missing. The field then gets the required error, and true
     * is returned.
     */
    private boolean isMissing(EditText field) {
        if (TextUtils.isEmpty(field.getText().toString().trim())) {
            field.setError(getString(R.string.field_error_required));
            return true;
        }
        return false;
    }

    final void savePin() {
        String password = passwordField.getText().toString().trim();
        String pin = pinField.getText().toString().trim();
        // Non-short-circuit | calls isMissing on all three fields, so every empty field shows its
        // error at once rather than only the first.
        boolean missing = isMissing(passwordField) | isMissing(pinField) | isMissing(confirmPinField);
        if (missing) {
            return;
        }
        AccountManager database = AccountManager.getInstance(this);
        // -1 means the password does not open this user's account. savePin below checks the
        // password again before writing.
        if (database.validatePassword(userName, password) == -1) {
            passwordField.setError(getString(R.string.field_error_incorrect_password));
            focusField(this, passwordField);
        } else if (!pin.equals(confirmPinField.getText().toString().trim())) {
            confirmPinField.setError(getString(R.string.field_error_password_dont_match));
            focusField(this, confirmPinField);
        } else if (database.savePin(userName, password, pin) > 0) {
            MessageHelper.showMessageCodeToast(this, MessageCodeEnum.PIN_SAVED_SUCCESSFULLY);
            finish();
        } else {
            MessageHelper.showMessageCodeToast(this, MessageCodeEnum.GENERAL_ERROR);
        }
    }
}
