/*
 * Read-only screen that shows one saved login record: its category with colour, title, expiry
 * marker, last-modified time and non-blank fields in sequence order. onCreate binds the views and
 * reads the record id from the intent only when a user is logged in. onStart then loads the record
 * each time the screen becomes visible, so edits made elsewhere show on return. The options menu
 * offers edit, copy, share and delete. Delete goes through a confirmation dialog whose listener
 * reads loginRepository, userSession and loginId directly, which is why those fields are
 * package-visible.
 */
package com.taltetix.application.personalvault;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetix.application.personalvault.adapter.LoginFieldsAdapter;
import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.sort.LoginFieldSeqComparator;
import com.taltetix.application.personalvault.models.LoginDetailsModel;
import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.personalvault.full.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewLoginDetailsActivity extends BaseActivity {

    /**
     * Set only when the menu is built for an existing record and null otherwise, which is why
     * setShareIntent checks it.
     */
    private ShareActionProvider shareActionProvider;

    private TextView categoryColorView;
    private TextView expiredView;
    private TextView categoryView;
    private TextView titleView;
    private TextView lastModifiedView;
    private RecyclerView recyclerView;
    private LoginFieldsAdapter loginFieldsAdapter;
    /**
     * The adapter shares this same list instance, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<LoginFieldModel> loginFieldList = new ArrayList<>();

    AccountManager loginRepository;
    StatePrefs userSession;
    /**
     * -1 means no record. It only changes when the intent carries a positive KEY_ID; a missing
     * extra or a value of 0 both leave -1.
     */
    int loginId = -1;

    /**
     * Looks up the views and hides the expired, category and title views until a record fills
     * them. Then it attaches the adapter, backed by loginFieldList, to the recycler with a
     * vertical linear layout.
     */
    private void bindViews() {
        categoryColorView = findViewById(R.id.vCategoryColor);
        expiredView = findViewById(R.id.tvExpired);
        categoryView = findViewById(R.id.tvCategory);
        titleView = findViewById(R.id.tvTitle);
        lastModifiedView = findViewById(R.id.tvLastModified);
        recyclerView = findViewById(R.id.rvFormFields);

        expiredView.setVisibility(View.GONE);
        categoryView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);

        loginFieldsAdapter = new LoginFieldsAdapter(this, loginFieldList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(loginFieldsAdapter);
    }

    private void readLoginIdExtra() {
        if (getIntent().hasExtra("KEY_ID")) {
            int id = getIntent().getIntExtra("KEY_ID", -1);
            // Non-positive ids are rejected and keep the -1 default, which hides delete and share
            // in the menu.
            if (id > 0) {
                loginId = id;
            }
        }
    }

    /**
     * Fetches the record using the password stored in the session, fills the header views, and
     * refills loginFieldList with fields that have a non-blank value, sorted by sequence. The list
     * is cleared first and the adapter is notified at the end even when the record is missing. A
     * failed load therefore shows an empty field list along with the error toast.
     */
    private void loadLoginDetails(int loginId) {
        loginFieldList.clear();
        LoginDetailsModel loginDetails
                = loginRepository.getLoginDetails(loginId, userSession.getLoggedInUserPwd());
        if (loginDetails != null) {
            expiredView.setVisibility(loginDetails.isExpired() ? View.VISIBLE : View.GONE);
            String category = loginDetails.getCategory();
            // An empty category hides the label and leaves the colour strip's background
            // untouched.
            if (!category.isEmpty()) {
                categoryView.setText(category);
                categoryView.setVisibility(View.VISIBLE);
                AppPrefs settings = AppPrefs.getInstance(this);
                int categoryColor = settings.getCategoryColor(category);
                // MULTIPLY tints the strip's existing background with the colour saved for this
                // category name.
                categoryColorView.getBackground()
                        .setColorFilter(categoryColor, PorterDuff.Mode.MULTIPLY);
            } else {
                categoryView.setVisibility(View.GONE);
            }
            String title = loginDetails.getTitle();
            if (!title.isEmpty()) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                // The text is cleared as well as hidden, because buildShareText reads titleView
                // and must not pick up a title from an earlier load.
                titleView.setText("");
                titleView.setVisibility(View.GONE);
            }
            if (loginDetails.hasFields()) {
                for (LoginFieldModel field : loginDetails.getFields()) {
                    // Null, empty or whitespace-only values are skipped; for example, a value of
                    // two spaces is dropped, so that field is neither shown nor shared.
                    if (field.getFieldValue() != null
                            && !field.getFieldValue().trim().isEmpty()) {
                        loginFieldList.add(field);
                    }
                }
                int size = loginFieldList.size();
                if (size > 0) {
                    Collections.sort(loginFieldList, new LoginFieldSeqComparator());
                }
            }
            // Day-month-year, then hours 01 to 12 with an AM or PM marker, formatted in the
            // device's default locale.
            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy " +
                    "hh:mm:ss a");
            lastModifiedView.setText(String.format(
                    getString(R.string.text_prefix_last_modified),
                    dateFormat.format(loginDetails.getModifiedOn())));
        } else {
            MessageHelper.showMessageCodeToast(this, MessageCodeEnum.GENERAL_ERROR);
        }
        loginFieldsAdapter.notifyDataSetChanged();
    }

    private String getTrimmedText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Builds plain text for sharing: a title line if titleView shows a title, then one line per
     * listed field that allows sharing and has a non-blank value. Each field line starts with a
     * newline, so with no title the text begins with a newline; with nothing shareable it is
     * empty.
     */
    private String buildShareText() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!getTrimmedText(titleView).trim().isEmpty()) {
            stringBuilder.append(getResources().getString(R.string.base_field_title)
                    + ": " + getTrimmedText(titleView));
        }
        for (int i = 0; i < loginFieldList.size(); i++) {
            if (loginFieldList.get(i).isShareAllowed()
                    && !loginFieldList.get(i).getFieldValue().trim().isEmpty()) {
                stringBuilder.append("\n" + loginFieldList.get(i).getFieldName()
                        + ": " + loginFieldList.get(i).getFieldValue());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Hands the intent to the menu's share provider when one exists; with no provider the call
     * does nothing.
     */
    private void setShareIntent(Intent shareIntent) {
        if (shareActionProvider != null) {
            shareActionProvider.setShareIntent(shareIntent);
        }
    }

    /**
     * Shows a remove or cancel confirmation; the removal itself runs in
     * DeleteLoginConfirmListener. It returns true, so the menu click counts as handled whatever
     * the user picks.
     */
    private boolean confirmDelete() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getString(R.string.alert_delete_confirmation));
        dialog.setPositiveButton(getString(R.string.button_remove), new DeleteLoginConfirmListener(this));
        dialog.setNegativeButton(getString(R.string.button_cancel), new NoOpDialogListener(this));
        dialog.show();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Block screenshots when the build is configured to do so.
        if (getResources().getBoolean(R.bool.is_no_screenshot)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                 WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_view_login_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is not null here because the toolbar was just installed as the
        // action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);

        loginRepository = AccountManager.getInstance(this);
        userSession = StatePrefs.getInstance(this.getApplicationContext());
        // Views and the record id are only set up for a logged-in user. Otherwise loginId stays
        // -1, so onStart loads nothing.
        if (userSession.getLoggedInUserId() != -1) {
            bindViews();
            readLoginIdExtra();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_login_details, menu);
        if (loginId <= 0) {
            // Without an existing login record there is nothing to share or delete.
            menu.findItem(R.id.miDelete).setVisible(false);
            menu.findItem(R.id.miShare).setVisible(false);
        } else {
            // Keep the provider so setShareIntent can pass it the intent built when Share is
            // picked.
            MenuItem shareItem = menu.findItem(R.id.miShare);
            shareActionProvider =
                    (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.miEdit:
                intent = new Intent(this, EditLoginDetailsActivity.class);
                // Only the record id is passed, so the editor opens this record for editing
                // instead of making a copy.
                intent.putExtra("loginId", loginId);
                startActivity(intent);
                break;
            case R.id.miCopy:
                // The demo version blocks copying once the user's number of logins reaches the
                // login_limit resource; in that case a snackbar shows and no editor opens.
                if (AppPrefs.getInstance(this).isDemoVersion()
                        && loginRepository.countLogins(userSession.getLoggedInUserId())
                        >= getResources().getInteger(R.integer.login_limit)) {
                    MessageHelper.showSnackbar(findViewById(android.R.id.content), this,
                            getString(R.string.login_limit_reached),
                            getString(R.string.button_upgrade));
                    break;
                }
                intent = new Intent(this, EditLoginDetailsActivity.class);
                intent.putExtra("loginId", loginId);
                // The same id plus this flag tells the editor to start a new record from this one.
                intent.putExtra("isCopyLoginRecord", true);
                startActivity(intent);
                break;
            case R.id.miDelete:
                return confirmDelete();
            case R.id.miShare:
                // The share text is built at click time from what is on screen. The intent is
                // given to the share provider and then opened through a chooser.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareText());
                shareIntent.setType("text/plain");
                setShareIntent(shareIntent);
                intent = Intent.createChooser(shareIntent,
                        getString(R.string.text_share_via));
                startActivity(intent);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume() {
        // Nothing beyond the base class; loading happens in onStart.
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so returning from the editor shows saved changes; with no user
        // or no record id nothing is loaded.
        if (userSession.getLoggedInUserId() != -1
                && loginId != -1) {
            loadLoginDetails(loginId);
        }
    }
}
