/*
 * Shows the logged-in user's categories in a two-column grid, headed by a synthetic "all" tile
 * whose count is the sum of the others. onCreate fetches the repository and session-prefs
 * singletons, then onCreateView builds the grid, the rename dialog and the first load, in that
 * order, because loading and the empty-state switch both touch the views. The package's listener
 * classes read and write this class's package-private fields to filter, refresh and rename.
 * Tapping a tile stores a category filter in the session prefs and navigates home, and the edit
 * menu item toggles per-tile edit buttons that open the rename dialog.
 */
package com.taltetix.application.personalvault.ui.category;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltetix.application.personalvault.adapter.CategoryAdapter;
import com.taltetix.application.personalvault.auth.IntEventListener;
import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.models.CategoryItemModel;
import com.taltetix.application.personalvault.ui.SpacingItemDecoration;
import com.taltetix.personalvault.full.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CategoryFragment extends Fragment {

    private CategoryViewModel viewModel;
    private View rootView;
    private RecyclerView recyclerView;
    private RelativeLayout emptyView;

    /**
     * Flipped by the edit menu item and pushed to the adapter to show or hide every tile's edit
     * button.
     */
    private boolean editMode;

    CategoryAdapter adapter;
    /**
     * Passed to the adapter's constructor and indexed by position in the click and dialog
     * listeners, so it is cleared and refilled in place instead of being reassigned.
     */
    List<CategoryItemModel> categories = new ArrayList<>();

    AccountManager categoryRepository;
    StatePrefs sessionPrefs;

    String searchQuery;
    /**
     * -1 means no tile has been picked for editing; the edit-button listener sets it before
     * showing the dialog, and DialogShowListener reads it when the dialog shows.
     */
    int editPosition = -1;
    /**
     * Name captured when the dialog shows, later passed as the old name when the rename is saved.
     */
    String editingCategory;
    AlertDialog dialog;

    /**
     * Rebuilds the list from the repository; a null or empty result leaves it empty, so only the
     * empty view is shown.
     */
    void loadCategories() {

        categories.clear();

        List<CategoryItemModel> item = categoryRepository.getCategories(sessionPrefs.getLoggedInUserId(), sessionPrefs.getLoggedInUserPwd());

        if (item != null && !item.isEmpty()) {
            CategoryItemModel all = new CategoryItemModel();
            all.setCategory(getContext().getString(R.string.itemAll));
            // Flagged so a tap on it clears the category filter instead of setting one.
            all.setAllCategory(true);

            // Get no Of Records
            int totalRecords = 0;
            for (CategoryItemModel itemRecord : item) {
                totalRecords += itemRecord.getNoOfRecords();
            }
            // For example, two categories with 3 and 5 records give the "all" tile 8.
            all.setNoOfRecords(totalRecords);

            categories.add(all);
            categories.addAll(item);

            if (adapter != null) {
                // Restore the full list, then reapply any active search, so a reload keeps the
                // user's filter.
                adapter.restoreAll();
                if (!TextUtils.isEmpty(searchQuery)) {
                    adapter.filter(searchQuery);
                }
                adapter.notifyDataSetChanged();
            }
        }

        updateEmptyState();
    }

    private void setupRecyclerView() {
        recyclerView = rootView.findViewById(R.id.rvCategories);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        SpacingItemDecoration decoration = new SpacingItemDecoration(getContext(), R.dimen.item_offset);
        recyclerView.addItemDecoration(decoration);

        // The position is stored before show() because DialogShowListener reads it during the show
        // callback to prefill the name.
        IntEventListener listener = i -> {
            editPosition = i;
            dialog.show();
        };

        adapter = new CategoryAdapter(getContext(), categories, listener);
        adapter.setItemClickListener((view, postion) -> {
            // Position 0 is the "all" tile whenever the list is non-empty.
            CategoryItemModel item = categories.get(postion);
            if (item.isAllCategory()) {
                sessionPrefs.clearCategoryFilter();
            } else {
                sessionPrefs.setCategoryFilter(item.getCategory());
            }
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.navigation_home);
        });

        recyclerView.setAdapter(adapter);
    }

    private void setupDialog() {
        try {
            // Makes customised dialog box to edit the Category name
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View dialogView = inflater.inflate(R.layout.prompt_category, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setView(dialogView);

            final EditText nameInput = dialogView.findViewById(R.id.etCategoryName);

            // The real OK handler is attached in DialogShowListener after the dialog shows; the
            // builder's handler would dismiss on every click, even with an empty name.
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setNegativeButton(android.R.string.cancel, null);

            dialog = builder.create();
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(
                    getResources().getColor(R.color.colorBackgroundPrompt)));

            dialog.setOnShowListener(new DialogShowListener(this, nameInput));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs recyclerView and emptyView to be set first, which onCreateView does before the first
     * load.
     */
    void updateEmptyState() {
        if (categories == null || categories.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    void clearError(EditText editText) {
        editText.setError(null);
        editText.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
    }

    /**
     * The error text gets no icon of its own; the error drawable goes at the end of the field
     * instead, and clearError removes both.
     */
    void showError(EditText editText, String message) {
        editText.setError(message, null);
        editText.setCompoundDrawablesWithIntrinsicBounds(0,0,
                R.drawable.ic_error,0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        viewModel = new androidx.lifecycle.ViewModelProvider(this)
                .get(CategoryViewModel.class);

        rootView = inflater.inflate(R.layout.fragment_categories,
                container, false);

        viewModel.getTitle().observe(getViewLifecycleOwner(), new CategoryObserver(this));

        SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.pullToRefresh);
        refreshLayout.setOnRefreshListener(new CategoryRefreshListener(this, refreshLayout));

        emptyView = rootView.findViewById(R.id.rlNoRecords);

        // The adapter and dialog must exist before loadCategories, which notifies the adapter and
        // relies on the dialog for edits.
        setupRecyclerView();
        setupDialog();
        loadCategories();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu so only this fragment's items appear.
        menu.clear();
        inflater.inflate(R.menu.menu_categories, menu);
        MenuItem menuSearch = menu.findItem(R.id.search);
        SearchView searchView = (SearchView)menuSearch.getActionView();

        if (searchView != null) {
            searchView.setOnQueryTextListener(new CategorySearchListener(this));
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.miEdit) {
            if (adapter != null) {

                // XOR with true toggles the flag.
                editMode = editMode ^ true;
                adapter.setAllShowEdit(editMode);
                // Shows a cancel icon while editing and the edit icon otherwise.
                item.setIcon(editMode ? ContextCompat.getDrawable(requireContext(), R.drawable.ic_sharp_cancel_24)
                                : ContextCompat.getDrawable(requireContext(), R.drawable.ic_edit_white_24dp));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        categoryRepository = AccountManager.getInstance(getContext());
        sessionPrefs = StatePrefs.getInstance(getContext());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Dismissed on stop so the dialog doesn't stay attached once the fragment is no longer
        // visible.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload only when a user is set and a refresh was requested
        if (sessionPrefs.getLoggedInUserId() != -1
                && sessionPrefs.isForcedLoadRecords()) {
            // The flag is reset before loading, so one request triggers exactly one reload.
            sessionPrefs.setForcedLoadRecords(false);
            loadCategories();
        }
    }
}
