/*
 * Screen for creating, editing or copying a login record made of a category, a title and an
 * ordered list of fields. onCreate builds the views only for a logged-in user: initViews puts the
 * base fields and the user's custom fields into customFields, binds loginFields to the
 * RecyclerView, and fills the form from the record named by the "loginId" extra or with five empty
 * base fields. Then two dialogs are built, one for picking a field for adding or replacing and one
 * for defining a custom field. Saving validates the category and title, renumbers the fields, and
 * inserts or updates through AccountManager. Leaving asks about saving only when the adapter
 * reports changes.
 */
package com.taltetix.application.personalvault;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetix.application.personalvault.adapter.LoginFieldAdapter;
import com.taltetix.application.personalvault.adapter.StringListAdapter;
import com.taltetix.application.personalvault.auth.IntEventListener;
import com.taltetix.application.personalvault.backup.GeneratePasswordDialog;
import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.BaseFieldResolver;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.models.CustomFieldModel;
import com.taltetix.application.personalvault.models.LoginDetailsModel;
import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.personalvault.full.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EditLoginDetailsActivity extends BaseActivity {

    // <editor-fold defaultstate="collapsed" desc="UI Views">
    /**
     * Autocomplete view for the category.
     */
    private AutoCompleteTextView categoryView;
    /**
     * Text view for the title.
     */
    private EditText titleView;
    /**
     * Created by showNewFieldDialog; getSelectedCustomField reads its displayed names, so it stays
     * null until that dialog exists.
     */
    private NumberPicker fieldPicker;
    private Button addFieldButton;

    /**
     * Tells performExit whether to run the default back handling or just finish.
     */
    enum EditLoginAction {
        BACKPRESSED,
        HOMEPRESSED
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Private variables">
    /**
     * Used to handle preferences and settings.
     */
    StatePrefs session;
    /**
     * User specified if the record is archived.
     */
    private boolean archived;
    /**
     * Id of the record being edited, -1 for a new record.
     */
    private int loginId;
    /**
     * The root view.
     */
    View rootView;
    /**
     * The adapter for list of login fields.
     */
    LoginFieldAdapter fieldsAdapter;
    /**
     * Dialog for adding new field.
     */
    AlertDialog newFieldDialog;
    /**
     * Built by showCustomFieldDialog and dismissed in onPause; stays null when no user is logged
     * in.
     */
    AlertDialog customFieldDialog;
    /**
     * The recycler view.
     */
    RecyclerView formFieldsView;
    // </editor-fold>

    /**
     * Used to save and get information from the database.
     */
    AccountManager loginRepository;
    String extraText;
    /**
     * Copy from existing record.
     */
    boolean copyRecord;
    /**
     * Flag set when editing an existing field.
     */
    boolean isEditing;
    /**
     * Index into loginFields of the row tapped for editing; it is set together with isEditing, and
     * the picker treats -1 as "nothing selected".
     */
    int selectedFieldIndex;
    /**
     * The last password that the generator made, for PasswordApplyListener.
     */
    String generatedPassword;
    /**
     * Builds the dialog for adding a new field or changing an existing one.
     */
    private void showNewFieldDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.prompt_new_field, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);

        fieldPicker = v.findViewById(R.id.npNewFields);
        TextView tvAddFieldTitle = v.findViewById(R.id.tvAddFieldTitle);

        builder.setPositiveButton(getString(R.string.button_ok), new EditLoginAddFieldListener(this));
        builder.setNegativeButton(getString(R.string.button_cancel), new EditLoginResetListener(this));

        // create alert dialog
        newFieldDialog = builder.create();

        // set the dialog background
        Objects.requireNonNull(newFieldDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBackgroundPrompt)));

        // The picker's names are rebuilt on every show, because isEditing and selectedFieldIndex
        // can change between shows.
        newFieldDialog.setOnShowListener(arg0 -> {
            // Clearing the old names first lets the new range be set without the picker still
            // holding an array sized for the old range.
            fieldPicker.setDisplayedValues(null);
            // When editing, only fields of a compatible kind are offered. The text kinds (STRING,
            // STRINGMULTILINE, PASSWORDTEXT, WEBSITE) form one group and the number kinds (NUMBER,
            // PASSWORDNUMBER) another. For example, editing a WEBSITE field lists every text-kind
            // field and no NUMBER field. A selected field of any other kind adds nothing.
            if (isEditing && (selectedFieldIndex != -1)) {
                tvAddFieldTitle.setText(getString(R.string.dialog_title_edit_field));
                List<String> fieldList = new ArrayList<>();
                LoginFieldModel selectedField = loginFields.get(selectedFieldIndex);
                for (int i = 0; i < customFields.size(); i++) {
                    CustomFieldModel field = customFields.get(i);
                    switch (selectedField.getFieldType()) {
                        case STRING:
                        case STRINGMULTILINE:
                        case PASSWORDTEXT:
                        case WEBSITE:
                            if (field.getFieldType() == FieldTypeEnum.STRING    ||
                                    field.getFieldType() == FieldTypeEnum.STRINGMULTILINE   ||
                                    field.getFieldType() == FieldTypeEnum.PASSWORDTEXT   ||
                                    field.getFieldType() == FieldTypeEnum.WEBSITE) {
                                fieldList.add(field.getFieldName());
                            }
                            break;
                        case NUMBER:
                        case PASSWORDNUMBER:
                            if (field.getFieldType() == FieldTypeEnum.NUMBER ||
                                    field.getFieldType() == FieldTypeEnum.PASSWORDNUMBER) {
                                fieldList.add(field.getFieldName());
                            }
                            break;
                    }
                }
                fieldPicker.setMinValue(0);
                // The range runs from 0 to size-1; with three names the picker values are 0, 1 and
                // 2, one for each name.
                fieldPicker.setMaxValue(fieldList.size() - 1);
                String[] values = new String[fieldList.size()];
                for (int i = 0; i < fieldList.size(); i++) {
                    values[i] = fieldList.get(i);
                }
                fieldPicker.setDisplayedValues(values);
            } else {
                // When adding, every entry in customFields is offered, base fields first.
                tvAddFieldTitle.setText(getString(R.string.prompt_add_field));
                fieldPicker.setMinValue(0);
                fieldPicker.setMaxValue(customFields.size() - 1);
                String[] values = new String[customFields.size()];
                for (int i = 0; i < customFields.size(); i++) {
                    values[i] = customFields.get(i).getFieldName();
                }
                fieldPicker.setDisplayedValues(values);
            }
        });
    }

    /**
     * Builds the dialog for defining a custom field; its views go to NewFieldDialogListener, which
     * runs each time the dialog is shown. Any exception is printed and then rethrown, so onCreate
     * fails with it.
     */
    private void showCustomFieldDialog() {
        try {
            View v = LayoutInflater.from(this).inflate(R.layout.prompt_custom_field, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(v);

            TextView tvCustomFieldTitle = v.findViewById(R.id.tvCustomFieldTitle);
            EditText etFieldName = v.findViewById(R.id.etFieldName);
            Spinner spinner = v.findViewById(R.id.spinnerFieldType);
            SwitchCompat swAllowCopy = v.findViewById(R.id.swAllowCopy);
            SwitchCompat swAllowShare = v.findViewById(R.id.swAllowShare);

            // The type spinner lists the entries of field_type_array.
            spinner.setAdapter(new EditLoginDetailsAdapter(this, this,
                    android.R.layout.simple_spinner_dropdown_item,
                    getResources().getStringArray(R.array.field_type_array)));

            // The buttons get no click handlers here; the dialog is only created, not shown.
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setNegativeButton(android.R.string.cancel, null);

            customFieldDialog = builder.create();
            Objects.requireNonNull(customFieldDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBackgroundPrompt)));
            customFieldDialog.setOnShowListener(new NewFieldDialogListener(this, tvCustomFieldTitle, etFieldName, spinner, swAllowCopy, swAllowShare));

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
    /**
     * Fields in display order; saveLogin derives each field's sequence number from its position in
     * this list.
     */
    List<LoginFieldModel> loginFields = new ArrayList<>();
    /**
     * Base field models followed by the logged-in user's custom fields; the source of the field
     * picker's names.
     */
    List<CustomFieldModel> customFields;

    /**
     * Display the details on the form.
     */
    private void loadLoginDetails(LoginDetailsModel loginDetails) {
        // An existing record's fields are appended in its order. Without a record, five empty base
        // fields are added with sequence numbers 1 to 5: url, username, password, notes and tags.
        if (loginDetails != null) {
            loginFields.addAll(loginDetails.getFields());
        } else {

            LoginFieldModel url = new LoginFieldModel();
            url.setFieldSeq(1);
            url.setCustomField(BaseFieldResolver.createBaseField(this,
                    this.getResources().getString(R.string.base_field_url)));
            url.setFieldValue("");
            loginFields.add(url);

            LoginFieldModel username = new LoginFieldModel();
            username.setFieldSeq(2);
            username.setCustomField(BaseFieldResolver.createBaseField(this,
                    this.getResources().getString(R.string.base_field_username)));
            username.setFieldValue("");
            loginFields.add(username);

            LoginFieldModel password = new LoginFieldModel();
            password.setFieldSeq(3);
            password.setCustomField(BaseFieldResolver.createBaseField(this,
                    this.getResources().getString(R.string.base_field_password)));
            password.setFieldValue("");
            loginFields.add(password);

            LoginFieldModel notes = new LoginFieldModel();
            notes.setFieldSeq(4);
            notes.setCustomField(BaseFieldResolver.createBaseField(this,
                    this.getResources().getString(R.string.base_field_notes)));
            notes.setFieldValue("");
            loginFields.add(notes);

            LoginFieldModel tags = new LoginFieldModel();
            tags.setFieldSeq(5);
            tags.setCustomField(BaseFieldResolver.createBaseField(this,
                    this.getResources().getString(R.string.base_field_tags)));
            tags.setFieldValue("");
            loginFields.add(tags);
        }

        // Redraws the whole list, since fields were appended in bulk.
        fieldsAdapter.notifyDataSetChanged();
    }
    /**
     * Returns the custom field chosen in the field picker, or null if none matches.
     */
    final CustomFieldModel getSelectedCustomField() {
        // The picker's value indexes its displayed names. The first custom field whose name
        // matches, ignoring case, is returned, so "Email" shown in the picker finds a field named
        // "email". An empty name or no match gives null.
        String selectedName = fieldPicker.getDisplayedValues()[fieldPicker.getValue()];
        if (!TextUtils.isEmpty(selectedName)) {
            for (CustomFieldModel field : customFields) {
                if (TextUtils.equals(field.getFieldName().toLowerCase(), selectedName.toLowerCase())) {
                    return field;
                }
            }
            return null;
        }
        return null;
    }
    /**
     * Show the password generator dialog.
     */
    private void openPasswordGenerator() {
        GeneratePasswordDialog.showPasswordDialog(this);
    }
    /**
     * Save the record and close if successful.
     */
    final void saveAndClose() {
        // A blank category or title stops here, before anything is written.
        if (!validateInputs()) return;
        if (saveLogin()) {
            // Runs only after a successful save; a failed save leaves the screen open with the
            // error toast.
            session.setForcedLoadRecords(true);
            finish();
        }
    }
    private boolean saveLogin() {
        long savedLoginId;

        if (loginFields != null && !loginFields.isEmpty()) {
            // Renumbers from 1 in list order, so drags and deletions leave no gaps; after a drag,
            // [password, url] is saved as password=1, url=2.
            for (int i = 0; i < loginFields.size(); i++) {
                loginFields.get(i).setFieldSeq(i + 1);
            }
        }

        // A copy, or an id of 0 or less, inserts a new record; copying record 12 inserts a new one
        // and leaves 12 unchanged. Anything else updates loginId.
        boolean createNew = copyRecord || loginId <= 0;
        if (createNew) {
            savedLoginId = loginRepository.insertLogin(
                    session.getLoggedInUserId(),
                    session.getLoggedInUserPwd(),
                    null,
                    archived,
                    getTrimmedText(categoryView),
                    getTrimmedText(titleView),
                    loginFields);
        } else {
            savedLoginId = loginRepository.updateLogin(
                    session.getLoggedInUserPwd(),
                    loginId,
                    archived,
                    getTrimmedText(categoryView),
                    getTrimmedText(titleView),
                    loginFields);
        }
        // -1 from the repository marks a failed insert or update.
        if (savedLoginId == -1L) {
            MessageHelper.showMessageCodeToast(this, MessageCodeEnum.GENERAL_ERROR);
            return false;
        }
        MessageHelper.showMessageCodeToast(
                this,
                MessageCodeEnum.SAVED_SUCCESSFULLY);
        return true;
    }
    /**
     * Both fields are checked before returning, so every missing value shows its error at once.
     * The check uses the trimmed text, as the save does.
     */
    private boolean validateInputs() {
        boolean hasError = false;
        if (getTrimmedText(categoryView).isEmpty()) {
            categoryView.setError(getString(R.string.field_error_required));
            hasError = true;
        }
        if (getTrimmedText(titleView).isEmpty()) {
            titleView.setError(getString(R.string.field_error_required));
            hasError = true;
        }
        return !hasError;
    }

    /**
     * Trims both ends, so "  Bank " is checked and saved as "Bank".
     */
    private String getTrimmedText(AutoCompleteTextView a) {
        return a.getText().toString().trim();
    }
    private String getTrimmedText(EditText e) {
        return e.getText().toString().trim();
    }
    /**
     * Prompt to save records before exiting.
     * @param action       Action to perform on exit.
     */
    private void confirmExit(EditLoginAction action) {
        // With no changes reported, the screen exits at once without a prompt.
        if (!fieldsAdapter.isModified()) {
            performExit(action);
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(getString(R.string.alert_save_confirmation));
        alertDialog.setNeutralButton(getString(R.string.button_cancel), new EditLoginDismissListener(this));
        alertDialog.setPositiveButton(getString(R.string.button_yes), new EditLoginCancelListener(this));
        // Only the No button's listener is given the action; the other two listeners get just the
        // activity.
        alertDialog.setNegativeButton(getString(R.string.button_no), new DeleteFieldConfirmListener(this, action));
        alertDialog.show();
    }

    /**
     * Gives the dialog listeners access to the private performExit.
     */
    static void performExit(EditLoginDetailsActivity activity, EditLoginAction action) {
        activity.performExit(action);
    }

    /**
     * Attach listeners to the views.
     */
    private void setupListeners() {
        TextWatcher textWatcher = new EditLoginTextWatcher(this);
        categoryView.addTextChangedListener(textWatcher);
        titleView.addTextChangedListener(textWatcher);
        addFieldButton.setOnClickListener(new EditLoginOptionsClickListener(this));
        // The callback's own movement flags allow long-press drags up and down; swipes are off.
        CustomFieldDragCallback customFieldDragCallback = new CustomFieldDragCallback(this, 0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        ItemTouchHelper touchHelperCustomiedField = new ItemTouchHelper(customFieldDragCallback);
        touchHelperCustomiedField.attachToRecyclerView(formFieldsView);
    }
    private void focusAndSelect(EditText editText) {
        // Moves the cursor to the end and asks for the keyboard only when the view actually took
        // focus.
        if (editText.requestFocus()) {
            editText.setSelection(editText.getText().length());;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    @Override
    public void onBackPressed() {
        confirmExit(EditLoginAction.BACKPRESSED);
    }
    private void performExit(EditLoginAction action) {
        // BACKPRESSED calls super.onBackPressed, because this class's own onBackPressed goes to
        // confirmExit and would prompt again.
        switch (action) {
            case BACKPRESSED:
                super.onBackPressed();
                break;
            case HOMEPRESSED:
                this.finish();
                break;
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Menu">
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_login_details, menu);
        return true;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Shows the unarchive icon for an archived record and the archive icon otherwise.
        if (menu != null) {
            MenuItem mi = menu.findItem(R.id.miArchive);
            mi.setIcon(ContextCompat.getDrawable(this,
                    archived ? R.drawable.ic_unarchive_white_24dp : R.drawable.ic_archive_white_24dp));

        }
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.miDone:
                saveAndClose();
                break;
            case R.id.miGeneratePassword:
                openPasswordGenerator();
                break;
            case R.id.miArchive:
                // Toggling marks the form modified, so leaving asks about saving; the new flag
                // reaches the database only on save.
                archived = !archived;
                fieldsAdapter.setModified(true);
                item.setIcon(ContextCompat.getDrawable(this,
                        archived ? R.drawable.ic_unarchive_white_24dp : R.drawable.ic_archive_white_24dp));
                break;
            case android.R.id.home:
                confirmExit(EditLoginAction.HOMEPRESSED);
                break;
            default:
                // Unhandled items go to the superclass, and its result is returned instead of
                // true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    // </editor-fold>

    private void initViews() {
        // A new record starts unarchived; an existing record's state may replace this further
        // down.
        archived = false;
        categoryView = findViewById(R.id.actvCategory);
        titleView = findViewById(R.id.etTitle);
        getSupportActionBar().setTitle(getString(R.string.actionbar_title_new));
        rootView = findViewById(R.id.activity_edit_login_details);

        StringListAdapter adapter = new StringListAdapter(this, session.getLoggedInUserId(),
                android.R.layout.simple_dropdown_item_1line);
        categoryView.setAdapter(adapter);

        formFieldsView = findViewById(R.id.rvFormFields);
        addFieldButton = findViewById(R.id.btnAddField);

        // Base field models come first, then the user's own fields; a null result from the
        // repository leaves only the base fields.
        customFields = BaseFieldResolver.getNewFieldModels(this, false);
        List<CustomFieldModel> customUserFields = loginRepository.getCustomFields(session.getLoggedInUserId());
        if (customUserFields != null) customFields.addAll(customUserFields);

        formFieldsView.getViewTreeObserver().addOnGlobalLayoutListener(new EditLoginLayoutListener(this));
        // Tapping a row opens the field picker in edit mode for that row's position.
        IntEventListener intEventListener = position -> {
            isEditing = true;
            selectedFieldIndex = position;
            newFieldDialog.show();
        };
        PasswordGeneratorDialog passwordGeneratorDialog = new PasswordGeneratorDialog(this);
        fieldsAdapter = new LoginFieldAdapter(this, loginFields, intEventListener, passwordGeneratorDialog);
        LinearLayoutManager customFieldLayoutManager = new LinearLayoutManager(getApplicationContext());
        formFieldsView.setLayoutManager(customFieldLayoutManager);
        formFieldsView.setAdapter(fieldsAdapter);
        setupListeners();

        // -1 marks a new record unless the intent carries a loginId.
        loginId = -1;
        if (getIntent().hasExtra("loginId")) {
            loginId = getIntent().getIntExtra("loginId", -1);
            // Only a positive id loads a record; the copy flag is read only in this case.
            if (loginId > 0) {
                if (getIntent().hasExtra("isCopyLoginRecord")) {
                    copyRecord = getIntent().getBooleanExtra("isCopyLoginRecord", false);
                }
                if (!copyRecord) {
                    getSupportActionBar().setTitle(getString(R.string.actionbar_title_edit_details));
                }
                LoginDetailsModel existing = loginRepository.getLoginDetails(
                        loginId, session.getLoggedInUserPwd());
                if (existing != null) {
                    // A copy always starts unarchived; an edit takes the stored isExpired value.
                    archived = !copyRecord && existing.isExpired();
                    categoryView.setText(existing.getCategory());
                    focusAndSelect(categoryView);
                    // Setting the text can open the suggestion list, so it is closed again.
                    categoryView.dismissDropDown();
                    // A copy's title is the original title formatted into text_suffix_copy.
                    titleView.setText(copyRecord ?
                            String.format(getString(R.string.text_suffix_copy), existing.getTitle())
                            : existing.getTitle());
                    loadLoginDetails(existing);
                } else {
                    // If the record is missing, the toast shows and the form stays without fields,
                    // because loginId is positive and no base fields are added below.
                    MessageHelper.showMessageCodeToast(this, MessageCodeEnum.GENERAL_ERROR);
                }
            }
        } else {
            // A new record takes its category from the current category filter, if there is one.
            if (!copyRecord && !TextUtils.isEmpty(session.getCategoryFilter())) {
                categoryView.setText(session.getCategoryFilter());
                focusAndSelect(categoryView);
                categoryView.dismissDropDown();
            }
        }

        // Base fields are added only when loginId is exactly -1.
        if (loginId == -1) {
            loadLoginDetails(null);
        }
        // Filling the form is no change of the user's.
        fieldsAdapter.setModified(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        if (getResources().getBoolean(R.bool.is_no_screenshot)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_edit_login_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        loginRepository = AccountManager.getInstance(this);
        session = StatePrefs.getInstance(getApplicationContext());
        // Without a logged-in user, no views or dialogs are built, and BaseActivity.onStart then
        // finishes the screen while lockEnabled is true.
        if (session.getLoggedInUserId() != -1) {
            initViews();
            // The dialogs are built after initViews, because the picker's show listener reads
            // customFields and loginFields.
            showNewFieldDialog();
            showCustomFieldDialog();
        }
        // Runs after initViews, so it replaces the always-visible keyboard mode that
        // focusAndSelect may have set.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
    /**
     * Dismiss any open dialogs.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The null checks cover a screen whose dialogs were never built because no user was logged
        // in.
        if (newFieldDialog != null && newFieldDialog.isShowing()) newFieldDialog.dismiss();
        if (customFieldDialog != null && customFieldDialog.isShowing()) customFieldDialog.dismiss();
    }
}
