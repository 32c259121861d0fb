/*
 * Shows the signed-in user's login records in a RecyclerView, with search, category filter,
 * sorting, archiving and undoable deletion. Records come from AccountManager through
 * LoadLoginsTask. That task refills loginDetailsList, the list passed to LoginDetailsAdapter, then
 * has the adapter snapshot, filter and sort it. The small listener classes in this package read
 * and write the fragment's package-private fields and call its methods, so those fields are shared
 * state. Removals are only queued in pendingDeleteIds and deleted later by PendingDeleteRunnable
 * or in onStop, which lets the snackbar's undo simply dequeue the id.
 */
package com.taltetix.application.personalvault.ui.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetix.application.personalvault.EditLoginDetailsActivity;
import com.taltetix.application.personalvault.ViewLoginDetailsActivity;
import com.taltetix.application.personalvault.adapter.LoginDetailsAdapter;
import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.common.Enums.SortPrefEnum;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.models.LoginDetailsModel;
import com.taltetix.personalvault.full.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends Fragment {

    private HomeViewModel viewModel;
    private View rootView;
    private AccountManager loginRepository;
    private RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    private AlertDialog sortDialog;
    private RelativeLayout loginRecordsLayout;
    private RelativeLayout noRecordsLayout;

    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; PendingDeleteRunnable runs there after its delay.
     */
    private Handler handler = new Handler();
    StatePrefs prefs;
    /**
     * Current sort order. It starts from StatePrefs, SortOptionClickListener replaces it, and
     * LoadLoginsTask applies it after every load.
     */
    SortPrefEnum sortPref;
    /**
     * Last text from the search view, null until the user types; reapplied by LoadLoginsTask after
     * each load.
     */
    String searchQuery;
    List<LoginDetailsModel> loginDetailsList = new ArrayList<>();
    /**
     * Set in onCreate when a user is signed in, so the first load starts in onCreateView once the
     * views exist; cleared when a load finishes.
     */
    private boolean loadPending = false;
    RecyclerView.Adapter recordsAdapter;
    /**
     * Ids already removed from the list but not yet from the database, oldest first. Each timer
     * tick takes one, and onStop takes the rest.
     */
    List<Integer> pendingDeleteIds = new ArrayList<>();
    /**
     * Together with the next two fields, this holds the most recent removal only, for the
     * snackbar's undo; -1 means none.
     */
    private LoginDetailsModel lastRemovedModel = null;
    private int lastRemovedId = -1;
    private int lastRemovedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loginRepository = AccountManager.getInstance(getContext());
        this.prefs = StatePrefs.getInstance(getContext());
        setHasOptionsMenu(true);
        // Indeterminate and not cancelable, so the user waits until LoadLoginsTask dismisses it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        sortPref = prefs.getSortPref();
        // A user id of -1 means nobody is signed in, so no load is scheduled.
        if(prefs.getLoggedInUserId() != -1) {
            loadPending = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        viewModel.getTitle().observe(getViewLifecycleOwner(), new TitleObserver(this));
        FloatingActionButton fab = rootView.findViewById(R.id.fab);
        fab.setOnClickListener(view -> onAddLoginClick(view));
        loginRecordsLayout = rootView.findViewById(R.id.rlLoginRecords);
        noRecordsLayout = rootView.findViewById(R.id.rlNoRecords);

        // The sort dialog is built once here and only shown later from the menu, so its radio
        // buttons keep their state between openings.
        setupRecyclerView();
        showSortDialog();

        // The load waits until here because LoadLoginsTask needs rootView and the RecyclerView,
        // which do not exist during onCreate.
        if(loadPending) {
            new LoadLoginsTask().execute();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(prefs.getLoggedInUserId() != -1) {
            updateActionBarTitle();
            // The forced-load flag lets another screen request a reload on return. It is cleared
            // before the load starts so the reload happens once.
            if(prefs.isForcedLoadRecords()) {
                prefs.setForcedLoadRecords(false);
                new LoadLoginsTask().execute();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView normally creates the adapter; this sets it up only if that has not
        // happened.
        if(recordsAdapter == null) {
            setupRecyclerView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An in-flight load may still have the dialog showing when the fragment is destroyed.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        // Makes every queued removal final before the fragment stops, taking ids from the front of
        // the queue until it is empty.
        while(pendingDeleteIds.size() > 0) {
            deleteLogin(pendingDeleteIds.remove(0));
        }
        super.onStop();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if(menu != null) {
            // The label names what the next tap does: hide when passwords are shown, show
            // otherwise.
            menu.findItem(R.id.miShowPassword).setTitle(getString(prefs.isShowPasswords() ? R.string.menu_list_login_details_hide_password : R.string.menu_list_login_details_show_password));
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears whatever the menu already holds, so only this fragment's items are shown.
        menu.clear();
        inflater.inflate(R.menu.menu_list_login_details, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // getActionView returns null if the item has no action view, and then no search listener
        // is attached.
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchQueryListener(this));
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.miRefresh:
                new LoadLoginsTask().execute();
                break;
            case R.id.miSoryBy:
                sortDialog.show();
                break;
            case R.id.miShowPassword:
                // Flips the flag in StatePrefs, copies it onto every loaded model and redraws all
                // rows, so each row shows or hides its password.
                boolean isShow = !prefs.isShowPasswords();
                prefs.setShowPasswords(isShow);
                item.setTitle(getString(isShow ? R.string.menu_list_login_details_hide_password : R.string.menu_list_login_details_show_password));
                setShowPassword(isShow);
                if (recordsAdapter != null) {
                    recordsAdapter.notifyDataSetChanged();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * A per-model flag; LoadLoginsTask also calls this so freshly loaded models follow the saved
     * preference.
     */
    private void setShowPassword(boolean show) {
        if(loginDetailsList != null && loginDetailsList.size() > 0) {
            for(LoginDetailsModel model : loginDetailsList) {
                model.setShowPassword(show);
            }
        }
    }

    private void updateActionBarTitle() {
        String title = null;
        // A category filter, when set, becomes the title in both modes; otherwise the title says
        // whether archived (Expired) or personal records are listed.
        if(prefs.getExpiredOption() == ExpiredOptionEnum.Expired){
            if(TextUtils.isEmpty(prefs.getCategoryFilter())) {
                title = getString(R.string.actionbar_title_archive_records);
            } else {
                title = prefs.getCategoryFilter();
            }
        } else {
            if(TextUtils.isEmpty(prefs.getCategoryFilter())) {
                title = getString(R.string.actionbar_title_personal_records);
            } else {
                title = prefs.getCategoryFilter();
            }
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    private void onAddLoginClick(View view) {
        Context context = view.getContext();
        // In the demo version, adding is refused once the user's stored count reaches the
        // login_limit resource. For example, with a limit of 10 and 10 records, the upgrade
        // snackbar shows instead of the editor.
        if(AppPrefs.getInstance(context).isDemoVersion() && loginRepository.countLogins(prefs.getLoggedInUserId()) >= getResources().getInteger(R.integer.login_limit)) {
            MessageHelper.showSnackbar(view, context, getString(R.string.login_limit_reached), getString(R.string.button_upgrade));
        } else {
            Intent intent = new Intent(view.getContext(), EditLoginDetailsActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Setup RecyclerView
     */
    private void setupRecyclerView() {
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        // The adapter receives the fragment's list and reports row actions to ItemActionListener
        // by position and action.
        recordsAdapter = new LoginDetailsAdapter(getContext(), loginDetailsList, new ItemActionListener(this), prefs);
        recyclerView.setAdapter(recordsAdapter);
        // Reads the first visible row from any existing layout manager before replacing it, so
        // running setup again keeps the scroll position; on a fresh view it stays 0.
        int firstPosition = 0;
        if(recyclerView.getLayoutManager() != null) {
            firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.scrollToPosition(firstPosition);
    }

    /**
     * Build sort by dialog
     */
    private void showSortDialog() {
        try {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View dialogView = inflater.inflate(R.layout.prompt_login_details_sortby, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(dialogView);
            RadioButton rbCategory = dialogView.findViewById(R.id.rbCategory);
            RadioButton rbCreatedOn = dialogView.findViewById(R.id.rbCreatedOn);
            RadioButton rbModifiedOn = dialogView.findViewById(R.id.rbModifiedOn);
            AppCompatCheckBox cbDefault = dialogView.findViewById(R.id.cbDefault);

            // Category is checked first so one option is selected even if the stored preference
            // matches no case below.
            rbCategory.setChecked(true);
            switch (prefs.getSortPref()){
                case Category:
                    rbCategory.setChecked(true);
                    break;
                case CreatedOn:
                    rbCreatedOn.setChecked(true);
                    break;
                case ModifiedOn:
                    rbModifiedOn.setChecked(true);
                    break;
            }
            cbDefault.setChecked(prefs.isDefaultSortPref());
            builder.setPositiveButton(getString(R.string.button_ok), new SortOptionClickListener(this, rbCategory, rbCreatedOn, rbModifiedOn, cbDefault));
            builder.setNegativeButton(getString(R.string.button_cancel), new CancelClickListener(this));
            sortDialog = builder.create();
            // requireNonNull throws if the dialog has no window, and the catch below prints that
            // exception.
            Objects.requireNonNull(sortDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBackgroundPrompt)));
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Delete login
     * @param loginId
     */
    void deleteLogin(int loginId) {
        // -1 is this class's marker for no record, so it deletes nothing.
        if(loginId != -1){
            this.loginRepository.deleteLoginRecord(loginId);
        }
    }

    /**
     * Open view login details
     * @param context
     * @param loginId
     */
    void openViewLogin(Context context, int loginId) {
        Intent intent = new Intent(context, ViewLoginDetailsActivity.class);
        // The viewer reads the id under KEY_ID, while the editor uses loginId; without an id the
        // viewer gets no extra.
        if(loginId != -1) {
            intent.putExtra("KEY_ID", loginId);
        }
        startActivity(intent);
    }

    void openEditLogin(Context context, int loginId, boolean isCopy) {
        // Only a copy adds a record, so only copying is checked against the demo limit.
        if(isCopy && AppPrefs.getInstance(getContext()).isDemoVersion() && loginRepository.countLogins(prefs.getLoggedInUserId()) >= getResources().getInteger(R.integer.login_limit)) {
            MessageHelper.showSnackbar(rootView, getContext(), getString(R.string.login_limit_reached), getString(R.string.button_upgrade));
        } else {
            Intent intent = new Intent(context, EditLoginDetailsActivity.class);
            // Without an id the editor opens empty; the copy flag is sent only together with an
            // id.
            if(loginId != -1) {
                intent.putExtra("loginId", loginId);
                if(isCopy) {
                    intent.putExtra("isCopyLoginRecord", true);
                }
            }
            startActivity(intent);
        }
    }

    void confirmDelete(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.alert_delete_confirmation));
        // Confirm queues an undoable removal; cancel only redraws the row at that position.
        builder.setPositiveButton(getString(R.string.button_remove), new DeleteConfirmClickListener(this, position));
        builder.setNegativeButton(getString(R.string.button_cancel), new RestoreItemClickListener(this, position));
        builder.show();
    }

    /**
     * Remove login from list with undo
     * @param position
     */
    void removeLoginWithUndo(final int position) {
        if(loginDetailsList != null && loginDetailsList.size() >= position) {
            // Overwritten by every removal, so undo always restores the most recent one.
            lastRemovedModel = loginDetailsList.get(position);
            lastRemovedId = lastRemovedModel.getId();
            lastRemovedPosition = position;
            // Queue the id for deletion; the record itself is deleted later
            pendingDeleteIds.add(lastRemovedId);
            loginDetailsList.remove(position);
            if (recordsAdapter != null) {
                ((LoginDetailsAdapter) recordsAdapter).setInAllItems(lastRemovedModel, false);
                // Rows after the removed one shift up by one, so they are rebound to their new
                // positions.
                recordsAdapter.notifyItemRemoved(position);
                recordsAdapter.notifyItemRangeChanged(position, recordsAdapter.getItemCount());
            }
            updateEmptyState();

            // Ten seconds is longer than Snackbar.LENGTH_LONG, so the timer fires after the undo
            // offer has gone. The runnable takes the oldest queued id.
            handler.postDelayed(new PendingDeleteRunnable(this), 10 * 1000);

            Snackbar snackbar = Snackbar.make(rootView, String.format(getString(R.string.message_undo), lastRemovedModel.getTitle()), Snackbar.LENGTH_LONG);
            snackbar.setAction(getString(R.string.button_undo), view -> {
                // Dequeues the id if it is still queued and puts the model back at its old index.
                if(lastRemovedId != -1 && lastRemovedPosition != -1){
                    // Tap UNDO before 10 seconds, just remove deleted Id from pending delete ids
                    int pendingDeleteId = pendingDeleteIds.indexOf(lastRemovedId);
                    if(pendingDeleteId != -1){
                        pendingDeleteIds.remove(pendingDeleteId);
                    }
                    loginDetailsList.add(lastRemovedPosition, lastRemovedModel);
                    if (recordsAdapter != null) {
                        ((LoginDetailsAdapter) recordsAdapter).setInAllItems(lastRemovedModel, true);
                        recordsAdapter.notifyItemInserted(lastRemovedPosition);
                        // Rows from the one after the restored item onward moved down by one.
                        recordsAdapter.notifyItemRangeChanged(lastRemovedPosition + 1, recordsAdapter.getItemCount());
                    }
                    updateEmptyState();
                }
            });
            snackbar.show();
        }
    }

    /**
     * Update empty state
     */
    final void updateEmptyState() {
        // A null or empty list shows the no-records layout instead of the records layout.
        if(loginDetailsList == null || loginDetailsList.isEmpty()){
            loginRecordsLayout.setVisibility(View.GONE);
            noRecordsLayout.setVisibility(View.VISIBLE);
        } else {
            loginRecordsLayout.setVisibility(View.VISIBLE);
            noRecordsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Set login is archived/unarchived
     * @param position
     * @param isArchive
     */
    void setArchived(int position, boolean isArchive) {
        if(loginDetailsList != null && loginDetailsList.size() >= position){
            LoginDetailsModel model = loginDetailsList.get(position);
            // Only a result of exactly 1 counts as success; the row then leaves this list and the
            // adapter's full item set.
            int result =loginRepository.archiveLogin(model.getId(), isArchive);
            if(result == 1) {
                loginDetailsList.remove(position);
                if (recordsAdapter != null) {
                    ((LoginDetailsAdapter) recordsAdapter).setInAllItems(model, false);
                    recordsAdapter.notifyItemRemoved(position);
                    recordsAdapter.notifyItemRangeChanged(position, recordsAdapter.getItemCount());
                }
                updateEmptyState();
                MessageHelper.showMessageCodeToast(getContext(), isArchive ? MessageCodeEnum.ARCHIVED_SUCCESSFULLY : MessageCodeEnum.UNARCHIVED_SUCCESSFULLY);
            } else {
                MessageHelper.showMessageCodeToast(getContext(), MessageCodeEnum.GENERAL_ERROR);
                // On failure the row is rebound so it is drawn again from its unchanged data.
                if (recordsAdapter != null) {
                    recordsAdapter.notifyItemChanged(position);
                    recordsAdapter.notifyItemRangeChanged(position, recordsAdapter.getItemCount());
                }
            }
        }
    }

    /**
     * Async task to load login details
     */
    public class LoadLoginsTask extends AsyncTask<Void, Void, List<LoginDetailsModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the query and blocks input with the non-cancelable
            // dialog.
            progressDialog.setMessage(getString(R.string.progress_loading));
            progressDialog.show();
        }

        @Override
        protected List<LoginDetailsModel> doInBackground(Void... arg0) {
            // Runs off the UI thread; the stored password is passed with the user id and the
            // current expired option.
            return loginRepository.getLoginDetails(prefs.getLoggedInUserId(), prefs.getLoggedInUserPwd(), prefs.getExpiredOption());
        }

        @Override
        protected void onPostExecute(List<LoginDetailsModel> loginDetailsModels) {
            super.onPostExecute(loginDetailsModels);
            loadPending = false;
            if(progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if(loginDetailsList == null) {
                loginDetailsList = new ArrayList<>();
            }
            // Refilled in place rather than replaced, so the list object passed to the adapter
            // stays the same; a null or empty result leaves it empty.
            loginDetailsList.clear();
            if(loginDetailsModels != null && loginDetailsModels.size() > 0){
                loginDetailsList.addAll(loginDetailsModels);
                setShowPassword(prefs.isShowPasswords());
            }
            if(recordsAdapter == null){
                setupRecyclerView();
            }
            // The adapter snapshots the fresh rows, reapplies search text and category filter only
            // when either is set, then sorts by sortPref before one full redraw.
            if(recordsAdapter != null){
                ((LoginDetailsAdapter)recordsAdapter).snapshotItems();

                if(!TextUtils.isEmpty(searchQuery) || !TextUtils.isEmpty(prefs.getCategoryFilter())) {
                    ((LoginDetailsAdapter)recordsAdapter).filter(searchQuery, prefs.getCategoryFilter());
                }
                ((LoginDetailsAdapter)recordsAdapter).sort(sortPref);
                recordsAdapter.notifyDataSetChanged();
            }
            // Runs even when nothing loaded, so an empty result shows the no-records layout.
            updateEmptyState();
        }
    }
}
