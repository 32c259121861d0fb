/*
 * Main list screen after login: it sets up the drawer and bottom navigation, shows drawer counts
 * of non-expired and expired entries, and handles logout, exit and a pending restore. Logout, or a
 * second back press, goes through backupAndClose, which either starts BackupRestoreTask in BACKUP
 * mode or clears the login state and finishes at once. A restore runs the same task in RESTORE
 * mode, either directly or after the storage permission request with code 1 is granted. The shared
 * operation field picks the task's branch, so it is set just before each execute, and session
 * supplies the user id, name and password passed to the task.
 */
package com.taltetix.application.personalvault;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.taltetix.application.personalvault.backup.BackupManager;
import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.application.personalvault.backup.RateAppPrompt;
import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.ui.exceptions.MessageCodeException;
import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.models.MessageModel;
import com.taltetix.personalvault.full.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

import javax.crypto.BadPaddingException;

public class ListLoginDetailsActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set by the first back press while the drawer is closed; while it is true, the next back
     * press finishes the activity and runs backupAndClose. A ListLoginDetailsResetRunnable is
     * posted 5000 ms after it is set.
     */
    boolean backPressedOnce;
    private Context context;
    /**
     * Created with the no-argument constructor during activity construction, so it posts to the
     * main thread's looper; it is used only for the delayed back-press runnable.
     */
    private Handler handler = new Handler();

    private AccountManager loginDataStore;
    /**
     * BackupRestoreTask reads this field directly in onPreExecute, doInBackground and
     * onPostExecute, so a value assigned while a task runs also changes that task's progress text
     * and its post-run branch. Defaults to BACKUP.
     */
    BackupManager.BackupAction operation = BackupManager.BackupAction.BACKUP;

    StatePrefs session;
    private AppPrefs appPreferences;
    /**
     * Built once in onCreate as an indeterminate, non-cancelable dialog; each task shows it in
     * onPreExecute and dismisses it in onPostExecute, and onDestroy dismisses it if it is still
     * showing.
     */
    private ProgressDialog progressDialog;

    // Navigation related
    DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /**
     * Action views of the Home and Archive drawer items, assigned in setupNavigation; updateCounts
     * writes into them and would throw a NullPointerException if called before setupNavigation.
     */
    private TextView homeCountView;
    private TextView archiveCountView;

    /**
     * OK goes to LoginDetailsConfirmListener and Cancel to ListLoginDismissListener; show does not
     * block, so onCreate returns while the dialog is still open.
     */
    private void showRestoreConfirmation() {
        // Ask the user whether the data should be restored
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(getString(R.string.alert_restoration_confirmation));
        dialogBuilder.setPositiveButton(getString(R.string.button_ok), new LoginDetailsConfirmListener(this));
        dialogBuilder.setNegativeButton(getString(R.string.button_cancel), new ListLoginDismissListener(this));
        dialogBuilder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Block screenshots if configured
        if (getResources().getBoolean(R.bool.is_no_screenshot)) {
            // FLAG_SECURE stops screenshots and hides the window content in the recent apps view;
            // it is set before setContentView, so the first frame is already covered.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_list_login_details);

        // Find the toolbar view inside the activity layout
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        RateAppPrompt.showPromptIfDue(this);

        loginDataStore = AccountManager.getInstance(this);
        session = StatePrefs.getInstance(getApplicationContext());

        appPreferences = AppPrefs.getInstance(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // The application context outlives this activity; onNavigationItemSelected uses it to
        // build the Settings and About intents.
        context = getApplicationContext();

        // Must run after session is assigned, because it reads the username and the expired option
        // from it.
        setupNavigation(toolbar);

        setupBottomNavigation();

        showWhatsNewIfUpdated();

        RateAppPrompt.recordLaunch(this);

        // A user id of -1 means nobody is logged in. The pending flag is cleared before the prompt
        // is shown, so a later onCreate does not prompt again unless the flag is set again,
        // whether or not the user confirms.
        if (session.getLoggedInUserId() != -1 && loginDataStore.isRestorePending(session.getLoggedInUserId())) {
            loginDataStore.clearRestorePending(session.getLoggedInUserId());

            // Prompt to confirm whether data should be restored
            showRestoreConfirmation();
        }
    }

    private void showWhatsNewIfUpdated() {
        // updateVersion receives the current version resource; only when it returns true can the
        // rating prompt be reset and the what's-new screen started, each gated by its own boolean
        // resource.
        if(appPreferences.updateVersion(getResources().getString(R.string.version)))
        {
            if(getResources().getBoolean(R.bool.clear_rating_pref)) {
                RateAppPrompt.resetPrompt(this);
            }

            if(getResources().getBoolean(R.bool.show_whats_new)) {
                Intent whatsNewIntent = new Intent(this, WhatsNewActivity.class);
                // A failure to start the activity is logged and then rethrown, so the exception
                // still propagates out of onCreate.
                try {
                    startActivity(whatsNewIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps it from outliving its window when the
        // activity is destroyed while a task is running.
        if(progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private void setupBottomNavigation() {
        BottomNavigationView navView = findViewById(R.id.nav_bottom_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.

        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_category)
                .build();
        // The content layout must contain nav_host_fragment; findNavController throws if no
        // NavController is found for that id.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navView, navController);
    }

    private void setupNavigation(Toolbar toolbar) {
        drawerLayout = findViewById(R.id.drawer_layout);
        // ListLoginDrawerToggle receives this activity in two argument positions; syncState below
        // then matches the toolbar icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ListLoginDrawerToggle(this, this,
                drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(toggle);

        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Set username in menu drawer
        View headerView = navigationView.getHeaderView(0);
        TextView headerText = headerView.findViewById(R.id.tvUsername);
        headerText.setText(session.getLoggedInUsername());

        // Set menu selection
        MenuItem defaultItem = (session.getExpiredOption() ==
                ExpiredOptionEnum.Expired) ?
                navigationView.getMenu().findItem(R.id.nav_archive) :
                navigationView.getMenu().findItem(R.id.nav_home);

        defaultItem.setChecked(true);

        // These casts expect the Home and Archive menu items to have a TextView as their action
        // view; getActionView returning null would leave the fields null.
        homeCountView = (TextView) navigationView.getMenu().findItem(R.id.nav_home).getActionView();
        archiveCountView = (TextView) navigationView.getMenu().findItem(R.id.nav_archive).getActionView();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();

        // Logout returns without closing the drawer, because backupAndClose either starts the
        // backup task or finishes the activity.
        if (id == R.id.nav_logout) {
            backupAndClose();
            return true;
        } else {
            if (id == R.id.nav_home) {
                // Home and Archive both navigate to navigation_home and clear the category filter;
                // they differ only in the expired option stored in session before navigating.
                session.setExpiredOption(ExpiredOptionEnum.NonExpired);
                session.clearCategoryFilter();

                NavController navController = Navigation.findNavController(ListLoginDetailsActivity.this, R.id.nav_host_fragment);

                navController.navigate(R.id.navigation_home);
            } else if (id == R.id.nav_archive) {
                session.setExpiredOption(ExpiredOptionEnum.Expired);
                session.clearCategoryFilter();

                NavController navController = Navigation.findNavController(ListLoginDetailsActivity.this, R.id.nav_host_fragment);

                navController.navigate(R.id.navigation_home);

            } else if (id == R.id.nav_settings) {
                Intent intent = new Intent(context, SettingsActivity.class);
                startActivity(intent);
            } else if (id == R.id.nav_about) {
                Intent intent = new Intent(context, AboutActivity.class);
                startActivity(intent);
            } else if (id == R.id.nav_help) {
                // Help and FAQ open the URL in whatever app handles ACTION_VIEW; startActivity
                // throws ActivityNotFoundException if no app does.
                Intent helpLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.help_link)));
                startActivity(helpLinkIntent);
            } else if (id == R.id.nav_faq) {
                Intent helpLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.faqs_link)));
                startActivity(helpLinkIntent);
            }
        }

        // Every item except logout, including ids that no branch matches, closes the drawer and is
        // reported as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);

        return true;
    }

    /**
     * Queries the store twice for the logged-in user, once for NonExpired and once for Expired,
     * and writes each number as plain text, for example 12 entries becomes "12". Gravity, bold
     * type and colour are reapplied on every call.
     */
    final void updateCounts() {
        int homeCount = loginDataStore.countLoginDetails(session.getLoggedInUserId(), ExpiredOptionEnum.NonExpired);
        homeCountView.setGravity(Gravity.CENTER_VERTICAL);
        homeCountView.setTypeface(null, Typeface.BOLD);
        homeCountView.setTextColor(getResources().getColor(R.color.colorPrimary));
        homeCountView.setText(String.format("%s", homeCount));

        int archiveCount = loginDataStore.countLoginDetails(session.getLoggedInUserId(), ExpiredOptionEnum.Expired);
        archiveCountView.setGravity(Gravity.CENTER_VERTICAL);
        archiveCountView.setTypeface(null, Typeface.BOLD);
        archiveCountView.setTextColor(getResources().getColor(R.color.colorPrimary));
        archiveCountView.setText(String.format("%s", archiveCount));
    }

    /**
     * Shows password prompt to users if the backup file could not be
     * decrypted during restoration
     */
    private void showPasswordPrompt() {

        // Inflated with a null parent, so layout parameters on the root of
        // prompt_failed_to_decrypt are not applied; the dialog hosts the view instead.
        View restoreConfirmPromptView = LayoutInflater.from(this).
                inflate(R.layout.prompt_failed_to_decrypt, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(restoreConfirmPromptView);

        // The field itself is passed to RestoreConfirmListener, so that listener can read whatever
        // password is typed by the time OK is pressed.
        final EditText passwordEditText = restoreConfirmPromptView.findViewById(R.id.etFilePassword);

        // set up a positive button
        alertDialogBuilder
                .setPositiveButton(getString(R.string.button_ok), new RestoreConfirmListener(this, passwordEditText));

        // set up negative button
        alertDialogBuilder
                .setNegativeButton(getString(R.string.button_cancel), new LoginDetailsCancelListener(this));

        Dialog dialog = alertDialogBuilder.create();

        // A created dialog normally has a window; requireNonNull turns an unexpected null into an
        // immediate exception. The background is set before show, so the first display already
        // uses it.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBackgroundPrompt)));

        dialog.show();
    }

    /**
     * Invoked when back key is pressed. Shows a message asking
     * user to confirm exit and acts accordingly.
     */
    @Override
    public void onBackPressed() {

        // An open drawer is closed and the press does not count toward exit. With the drawer
        // closed, the first press only shows a snackbar. A second press calls super, which
        // finishes the activity, and then runs backupAndClose.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (!backPressedOnce) {
            MessageHelper.showSnackbar(findViewById(android.R.id.content), this,
                    getString(R.string.exit_message), "");

            backPressedOnce = true;
            // 5000 ms is the window for the second press.
            handler.postDelayed(new ListLoginDetailsResetRunnable(this), 5000);
        } else {
            super.onBackPressed();

            if (backPressedOnce) {
                backupAndClose();
            }
            return;
        }
    }

    /**
     * A backup runs only when the store reports one is needed for this user and storage write
     * permission is already granted; this method never requests the permission. On the backup
     * path, the task's onPostExecute clears the login state and finishes whatever the backup's
     * outcome, while the other path does both here at once.
     */
    private void backupAndClose() {
        // If user logs out, then backup and close app
        if (loginDataStore.isBackupRequired(session.getLoggedInUserId()) &&
                ContextCompat.checkSelfPermission(ListLoginDetailsActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {

            // Backup data
            operation = BackupManager.BackupAction.BACKUP;

            // The arguments become strings[0], strings[1] and strings[2] in doInBackground: the
            // username, then the session password twice.
            new BackupRestoreTask().execute(session.getLoggedInUsername(), session.getLoggedInUserPwd(), session.getLoggedInUserPwd());
        } else {
            session.clearLoginState();
            finish();
        }
    }

    /**
     * Without permission this only requests it with code 1; onRequestPermissionsResult starts the
     * restore if the user grants it, and nothing happens if the user denies it.
     */
    final void restoreData() {
        // Check permission
        if (ContextCompat.checkSelfPermission(ListLoginDetailsActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {

            // Ask for permission if not granted
            ActivityCompat.requestPermissions(ListLoginDetailsActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            operation = BackupManager.BackupAction.RESTORE;

            new BackupRestoreTask().execute(session.getLoggedInUsername(), session.getLoggedInUserPwd(), session.getLoggedInUserPwd());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1, the one restoreData uses, is handled, and a grant always starts a RESTORE,
        // even if a different flow requested the permission.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result
                // arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    operation = BackupManager.BackupAction.RESTORE;

                    new BackupRestoreTask().execute(session.getLoggedInUsername(), session.getLoggedInUserPwd(), session.getLoggedInUserPwd());
                }
                break;
            }
        }
    }

    /**
     * Background task to backup or restore login credentials
     */
    @SuppressLint("StaticFieldLeak")
    public class BackupRestoreTask extends AsyncTask<String, Void, MessageModel> {


        /**
         * The progress text defaults to the sync message and switches to the restore message only
         * for RESTORE. The dialog is not shown while the activity is finishing, so no window is
         * added for an activity that is going away.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            String progressMessage = getString(R.string.progress_snching);

            if (operation != null && operation == BackupManager.BackupAction.RESTORE) {
                progressMessage = getString(R.string.progress_restoring_data);
            }

            if (!isFinishing()) {
                progressDialog.setMessage(progressMessage);
                progressDialog.show();
            }
        }

        /**
         * Runs off the main thread and turns every outcome into a MessageModel, not a thrown
         * exception. Success yields BACKUPANDRESTORE_DATA_RESTORED_SUCCESSFULLY for either
         * operation. BadPaddingException yields FAILED_TO_DECRYPT, a MessageCodeException keeps
         * its own code, and any other exception yields GENERAL_ERROR with its message.
         */
        @Override
        protected MessageModel doInBackground(String... strings) {
            MessageModel messageModel;

            try {
                BackupManager backupManager = new BackupManager(ListLoginDetailsActivity.this);

                backupManager.runBackup(strings[0], strings[1], strings[2], operation);

                messageModel = new MessageModel(MessageCodeEnum.BACKUPANDRESTORE_DATA_RESTORED_SUCCESSFULLY, "");
            } catch (BadPaddingException e) {
                e.printStackTrace();

                messageModel = new MessageModel(
                        MessageCodeEnum.BACKUPANDRESTORE_FAILED_TO_DECRYPT, "");
            }catch (MessageCodeException messageCodeException) {
                messageCodeException.printStackTrace();

                messageModel = new MessageModel(messageCodeException.getMessageCode(), "");
            } catch (Exception e) {
                e.printStackTrace();

                messageModel = new MessageModel(MessageCodeEnum.GENERAL_ERROR, e.getMessage());
            }

            return messageModel;
        }

        /**
         * Runs on the main thread. For BACKUP the result is ignored and the user is logged out and
         * the activity finished. For RESTORE, a decrypt failure opens the password prompt, and any
         * other result is shown as a message before navigating to home.
         */
        @Override
        protected void onPostExecute(MessageModel messageModel) {
            super.onPostExecute(messageModel);

            // The dialog may not be showing if onPreExecute skipped it because the activity was
            // finishing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (operation == BackupManager.BackupAction.BACKUP) {
                // log out and exit app
                session.clearLoginState();
                finish();
            } else {
                if (messageModel.getMessageCodeEnum() == MessageCodeEnum.BACKUPANDRESTORE_FAILED_TO_DECRYPT) {
                    // Show alert to ask for password
                    showPasswordPrompt();
                } else {
                    MessageHelper.showMessage(ListLoginDetailsActivity.this, messageModel);

                    NavController navController = Navigation.findNavController(ListLoginDetailsActivity.this, R.id.nav_host_fragment);

                    navController.navigate(R.id.navigation_home);
                }
            }
        }
    }
}
