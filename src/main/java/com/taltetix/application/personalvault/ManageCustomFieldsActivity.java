/*
 * Screen that lists the base fields followed by the logged-in user's custom fields, and lets the
 * user add, edit and delete them. onCreate gets the database and session singletons and builds the
 * list only when a user id other than -1 is stored. The shared customFields list feeds the
 * adapter, so each change to it is paired with an adapter notification and an empty-state refresh.
 * Row selection, removal and the add/edit dialog are handled by separate listener classes that
 * call back into this activity. UpdateRecordsTask copies an edited field's settings into every
 * stored login record that uses it.
 */
package com.taltetix.application.personalvault;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetix.application.personalvault.adapter.CustomFieldsAdapter;
import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.ui.exceptions.MessageCodeException;
import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.BaseFieldResolver;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.models.CustomFieldModel;
import com.taltetix.application.personalvault.models.LoginDetailsModel;
import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.personalvault.full.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ManageCustomFieldsActivity extends BaseActivity {

    private View contentView;
    private RelativeLayout noRecordsLayout;
    private RecyclerView recyclerView;

    /**
     * Created in initViews and null until then, which is why removeCustomField checks it before
     * notifying.
     */
    CustomFieldsAdapter customFieldAdapter;
    private DividerItemDecoration dividerDecoration;
    private ProgressDialog progressDialog;

    /**
     * Passed to CustomFieldsAdapter when it is built; base fields come first, followed by the
     * user's stored fields.
     */
    List<CustomFieldModel> customFields = new ArrayList<>();

    ImageView helpIcon;
    AccountManager vaultDatabase;
    StatePrefs session;
    /**
     * The latest add/edit prompt, kept so that onPause can dismiss it if it is still showing.
     */
    AlertDialog promptDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A resource flag decides whether FLAG_SECURE is set; the flag also keeps the window
        // content out of the recent-apps preview.
        if(getResources().getBoolean(R.bool.is_no_screenshot))
        {
            //To block screen capture
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_manage_custom_fields);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        vaultDatabase = AccountManager.getInstance(this);
        session = StatePrefs.getInstance(getApplicationContext());

        // -1 means no user is logged in; initViews is then skipped, and the adapter, progress
        // dialog and list views stay unset.
        if (session.getLoggedInUserId() != -1) {
            initViews();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initViews() {
        // Indeterminate and non-cancelable, so the user cannot dismiss it while UpdateRecordsTask
        // rewrites records; the task shows it and later dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        contentView = findViewById(R.id.content_home);
        noRecordsLayout = findViewById(R.id.rlNoRecords);
        recyclerView = findViewById(R.id.rvCustomFields);
        helpIcon = findViewById(R.id.ivHelp);

        helpIcon.setOnClickListener(new ManageFieldsTooltipClickListener(this));

        //set adapter
        customFieldAdapter = new CustomFieldsAdapter(customFields,
                new CustomFieldSelectListener(this),
                new CustomFieldRemoveListener(this));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(customFieldAdapter);

        //add divider
        dividerDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        recyclerView.addItemDecoration(dividerDecoration);

        //load base fields
        customFields.addAll(BaseFieldResolver.getNewFieldModels(this, true));

        //load user specific fields
        List<CustomFieldModel> fields = vaultDatabase.getCustomFields(session.getLoggedInUserId());

        // getCustomFields may return null or an empty list; in either case only the base fields
        // are listed.
        if(fields != null && fields.size() > 0) {
            customFields.addAll(fields);
        }

        // A single full refresh runs after both batches are added; updateEmptyState then chooses
        // between the list and the no-records layout.
        customFieldAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Shows the no-records layout when the list is empty and the RecyclerView otherwise; call it
     * after every change to customFields.
     */
    private void updateEmptyState() {
        // update empty state
        if (customFields == null || customFields.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noRecordsLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noRecordsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks before deleting the field at this adapter position. Remove hands the position to
     * RemoveFieldListener and Cancel to RestoreFieldClickListener.
     */
    final void confirmDelete(final int position) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setMessage(getString(R.string.alert_delete_confirmation));
        alertBuilder.setPositiveButton(getString(R.string.button_remove),
                new RemoveFieldListener(this, position));
        alertBuilder.setNegativeButton(getString(R.string.button_cancel),
                new RestoreFieldClickListener(this, position));

        alertBuilder.show();
    }

    /**
     * Deletes the field at this position from the database for the logged-in user, matched by its
     * guid. The row leaves the list only if exactly one database row was deleted. Any other count
     * shows a general error and re-binds the rows from this position onward, so the item is drawn
     * again with its unchanged data.
     */
    final void removeCustomField(int position) {
        if(customFields != null && customFields.size() >= position) {

            CustomFieldModel field = customFields.get(position);
            int rows = vaultDatabase.deleteCustomField(session.getLoggedInUserId(), field.getGuid());

            // Exactly one deleted row counts as success; any other count, for example 0 when no
            // stored row has that guid, takes the error branch.
            if (rows == 1) {
                if (customFieldAdapter != null) {
                    // The removal is announced before the item leaves the list; both happen in
                    // this one UI-thread call, so the next layout pass sees the shorter list.
                    customFieldAdapter.notifyItemRemoved(position);
                }

                customFields.remove(position);
                updateEmptyState();

                MessageHelper.showMessageCodeToast(ManageCustomFieldsActivity.this,
                        MessageCodeEnum.DELETED_SUCCESSFULLY);
            } else {
                MessageHelper.showMessageCodeToast(this, MessageCodeEnum.GENERAL_ERROR);
                if (customFieldAdapter != null) {
                    customFieldAdapter.notifyItemChanged(position);
                    customFieldAdapter.notifyItemRangeChanged(position, customFieldAdapter.getItemCount());
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_custom_field, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;

            // In the demo build, adding a field is blocked: a snackbar offers an upgrade instead
            // of opening the dialog.
            case R.id.miAddCustomField:
                if (AppPrefs.getInstance(this).isDemoVersion()) {
                    MessageHelper.showSnackbar(contentView,
                            this,
                            getString(R.string.pro_functionality),
                            getString(R.string.button_upgrade));
                } else {
                    // Passing null opens the prompt with no selected field; other callers pass a
                    // model to open the same prompt for that field.
                    showCustomFieldDialog(null);
                }
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Builds the prompt from prompt_custom_field and hands its views, the type adapter and the
     * selected field to EditFieldDialogListener, which runs once the dialog is shown.
     */
    void showCustomFieldDialog(final CustomFieldModel selectedField) {
        try {
            View promptView = LayoutInflater.from(this).inflate(R.layout.prompt_custom_field, null);
            final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setView(promptView);

            final TextView baseFieldDescription = promptView.findViewById(R.id.tvCustomFieldMessage);
            final TextView modalTitle = promptView.findViewById(R.id.tvCustomFieldTitle);
            final EditText etCustomFieldName = promptView.findViewById(R.id.etFieldName);
            final Spinner spFieldType = promptView.findViewById(R.id.spinnerFieldType);
            final SwitchCompat swAllowCopy = promptView.findViewById(R.id.swAllowCopy);
            final SwitchCompat swAllowShare = promptView.findViewById(R.id.swAllowShare);
            final SwitchCompat swApplyAllRecords = promptView.findViewById(R.id.swApplyAllRecords);

            //Prepare drawable
            Drawable infoDrawable = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M ?
                    androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(getResources(),
                            R.drawable.ic_info_gray_24dp,
                            baseFieldDescription.getContext().getTheme()) :
                    getResources().getDrawable(R.drawable.ic_info_gray_24dp, baseFieldDescription.getContext().getTheme());

            // Below API 23 the info icon is built through VectorDrawableCompat, and from API 23 on
            // through the themed framework getDrawable. In both cases it is drawn at the start
            // edge of the description: left in left-to-right layouts, right in right-to-left ones.
            baseFieldDescription.setCompoundDrawablesRelativeWithIntrinsicBounds(infoDrawable, null, null, null);

            // The field type names come from a resource array; the adapter receives a growable
            // ArrayList copy rather than the fixed-size Arrays.asList view.
            String[] fieldTypeArray = getResources().getStringArray(R.array.field_type_array);
            List<String> fieldTypes = new ArrayList<String>(Arrays.asList(fieldTypeArray));

            ManageFieldsAdapter adapter = new ManageFieldsAdapter(this, this,
                    android.R.layout.simple_spinner_dropdown_item,
                    fieldTypes);

            // The buttons get no listeners of their own here, so a click falls back to the
            // dialog's standard behaviour of closing it.
            alertBuilder.setPositiveButton(android.R.string.ok, null);
            alertBuilder.setNegativeButton(android.R.string.cancel, null);

            // create an alert dialog
            promptDialog = alertBuilder.create();
            // Applies the prompt background colour to the dialog window; requireNonNull throws
            // right here if create() returned a dialog without a window.
            Objects.requireNonNull(promptDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBackgroundPrompt)));

            promptDialog.setOnShowListener(new EditFieldDialogListener(this, selectedField, modalTitle, swApplyAllRecords, etCustomFieldName, spFieldType, adapter, swAllowCopy, swAllowShare, baseFieldDescription));
            promptDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
            // The exception is logged and rethrown unchanged; throw (ex) needs no throws clause
            // because the try body can only throw unchecked exceptions.
            throw (ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismissing on pause keeps the prompt from outliving the visible activity; any text typed
        // into it is lost.
        if (promptDialog != null) {
            if (promptDialog.isShowing()) {
                promptDialog.dismiss();
            }
        }
    }

    /**
     * Background job that copies an edited custom field's name, type, and share and copy flags
     * into every login record of the logged-in user that contains that field, then rewrites those
     * records. Only newCustomFields[0] is read. The progress dialog is shown in onPreExecute and
     * dismissed in onPostExecute, both on the UI thread, and a toast then reports the resulting
     * message code.
     */
    public class UpdateRecordsTask extends AsyncTask<CustomFieldModel, Void, MessageCodeEnum> {

        @Override
        protected MessageCodeEnum doInBackground(CustomFieldModel... newCustomFields) {
            try {
                // Loads all records whatever their expiry state (ExpiredOptionEnum.All), using the
                // session password, which updateLogin also takes.
                List<LoginDetailsModel> loginDetails = vaultDatabase.getLoginDetails(session.getLoggedInUserId(), session.getLoggedInUserPwd(), ExpiredOptionEnum.All);

                if (loginDetails != null && loginDetails.size() > 0) {
                    for (LoginDetailsModel record : loginDetails) {
                        boolean isUpdateCustomField = false;
                        List<LoginFieldModel> loginFields = record.getFields();

                        if(loginFields != null && loginFields.size() > 0) {
                            for(LoginFieldModel field : loginFields) {
                                // A record can hold more than one field with the same guid; each
                                // match is updated in place, and the record is written once
                                // afterwards.
                                if(field.isCustomFieldExists(newCustomFields[0].getGuid())) {
                                    //set properties
                                    field.setFieldName(newCustomFields[0].getFieldName());
                                    field.setFieldType(newCustomFields[0].getFieldType());
                                    field.setShareAllowed(newCustomFields[0].isShareAllowed());
                                    field.setCopyAllowed(newCustomFields[0].isCopyAllowed());
                                    isUpdateCustomField = true;
                                }
                            }
                        }

                        //if property update, update database
                        if(isUpdateCustomField) {
                            // Only records with a matching field reach this write; the whole
                            // record goes back with its existing expiry, category and title plus
                            // the fields list edited above.
                            long rows = vaultDatabase.updateLogin(session.getLoggedInUserPwd(), record.getId(), record.isExpired(), record.getCategory(), record.getTitle(), record.getFields());

                            // Fewer than one updated row throws, which stops processing at this
                            // record and is mapped to the failure code by the catch below.
                            if(rows < 1)
                                throw new MessageCodeException(ManageCustomFieldsActivity.this, MessageCodeEnum.CUSTOMFIELDS_FAILED_TO_UPDATE_RECORDS);
                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception, including the MessageCodeException above, maps to the same
                // failure code; a null or empty record list falls through to the success code.
                ex.printStackTrace();
                return MessageCodeEnum.CUSTOMFIELDS_FAILED_TO_UPDATE_RECORDS;
            }

            return MessageCodeEnum.CUSTOMFIELDS_RECORDS_UPDATED_SUCCESSFULLY;
        }

        @Override
        protected void onPostExecute(MessageCodeEnum messageCode) {
            super.onPostExecute(messageCode);
            // onPostExecute runs on the UI thread, so the dialog can be dismissed and the toast
            // shown directly.
            progressDialog.dismiss();

            //Show toaster
            MessageHelper.showMessageCodeToast(ManageCustomFieldsActivity.this, messageCode);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The message is set before show so the dialog opens with the updating text; this runs
            // on the UI thread before doInBackground starts.
            progressDialog.setMessage(getString(R.string.progress_updating_records));
            progressDialog.show();
        }
    }
}
