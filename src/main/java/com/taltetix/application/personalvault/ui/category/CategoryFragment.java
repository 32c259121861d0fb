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

/**
 * Shows the user's categories in a two-column grid. A made-up "All" entry comes first and holds
 * the total record count. Tapping an entry stores the choice in session prefs and goes to the home
 * screen.
 */
public class CategoryFragment extends Fragment {

    private CategoryViewModel viewModel;
    private View rootView;
    private RecyclerView recyclerView;
    private RelativeLayout emptyView;

    private boolean editMode;

    CategoryAdapter adapter;
    List<CategoryItemModel> categories = new ArrayList<>();

    AccountManager categoryRepository;
    StatePrefs sessionPrefs;

    String searchQuery;
    /**
     * -1 means no row was chosen, so the rename dialog opens with an empty field.
     */
    int editPosition = -1;
    String editingCategory;
    AlertDialog dialog;

    /**
     * Refills the same list object instead of assigning a new one, because the adapter, the click
     * handlers and the dialog listener all read this field.
     */
    void loadCategories() {

        categories.clear();

        List<CategoryItemModel> item = categoryRepository.getCategories(sessionPrefs.getUserId(), sessionPrefs.getUserKey());

        // A null or empty result leaves the list empty with no "All" entry, so the empty view is
        // shown.
        if (item != null && !item.isEmpty()) {
            CategoryItemModel all = new CategoryItemModel();
            all.setCategory(n().getString(R.string.itemAll));
            all.setAllCategory(true);

            // Get no Of Records
            int totalRecords = 0;
            // Categories with 3 and 5 records give the "All" entry a count of 8.
            for (CategoryItemModel itemRecord : item) {
                totalRecords += itemRecord.getNoOfRecords();
            }
            all.setNoOfRecords(totalRecords);

            // "All" always sits at index 0, so each real category's position is one more than its
            // index in item.
            categories.add(all);
            categories.addAll(item);

            if (adapter != null) {
                adapter.resetItems();
                // The active search is applied again after the reset, so a refresh keeps the
                // user's filter.
                if (!TextUtils.isEmpty(searchQuery)) {
                    adapter.filter(searchQuery);
                    adapter.refreshItems();
                }
            }
        }

        updateEmptyState();
    }

    private void setupRecyclerView() {
        recyclerView = rootView.findViewById(R.id.rvCategories);
        recyclerView.setLayoutManager(new GridLayoutManager(n(), 2));
        SpacingItemDecoration decoration = new SpacingItemDecoration(n(), R.dimen.item_offset);
        recyclerView.addItemDecoration(decoration);

        // The position is stored before showing the dialog because DialogShowListener reads it to
        // fill in the current name.
        IntEventListener listener = i -> {
            editPosition = i;
            dialog.show();
        };

        adapter = new CategoryAdapter(n(), categories, listener);
        adapter.setOnItemClickListener((view, postion) -> {
            CategoryItemModel item = categories.get(postion);
            // The "All" entry clears the stored filter instead of saving its display label as a
            // category.
            if (item.isAllCategory()) {
                sessionPrefs.clearCategory();
            } else {
                sessionPrefs.setCategory(item.getCategory());
            }
            Navigation.findNavController(wa(), R.id.nav_host_fragment)
                    .navigate(R.id.navigation_home);
        });

        recyclerView.setAdapter(adapter);
    }

    private void setupDialog() {
        try {
            // Makes customised dialog box to edit the Category name
            LayoutInflater inflater = LayoutInflater.from(n());
            View dialogView = inflater.inflate(R.layout.prompt_category, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(xa());
            builder.setView(dialogView);

            final EditText nameInput = dialogView.findViewById(R.id.etCategoryName);

            // A null listener is set here. DialogShowListener replaces the click handler after the
            // dialog shows, so an empty name does not close the dialog.
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setNegativeButton(android.R.string.cancel, null);

            dialog = builder.create();
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(
                    G().getColor(R.color.colorBackgroundPrompt)));

            dialog.setOnShowListener(new DialogShowListener(this, nameInput));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    void showError(EditText editText, String message) {
        editText.setError(message, null);
        editText.setCompoundDrawablesWithIntrinsicBounds(0,0,
                R.drawable.ic_error,0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        viewModel = androidx.lifecycle.ViewModelProviders.of(this)
                .get(CategoryViewModel.class);

        rootView = inflater.inflate(R.layout.fragment_categories,
                container, false);

        viewModel.getTitle().observe(P(), new CategoryObserver(this));

        SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.pullToRefresh);
        refreshLayout.setOnRefreshListener(new CategoryRefreshListener(this, refreshLayout));

        emptyView = rootView.findViewById(R.id.rlNoRecords);

        // Both the list and the empty view must exist before loadCategories, because
        // updateEmptyState changes the visibility of both.
        setupRecyclerView();
        setupDialog();
        loadCategories();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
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
    public boolean b(MenuItem item) {
        if (item.getItemId() == R.id.miEdit) {
            if (adapter != null) {

                // Each tap flips edit mode. The cancel icon is shown while editing is on.
                editMode = editMode ^ true;
                adapter.setAllShowEdit(editMode);
                item.setIcon(editMode ? ContextCompat.getDrawable(xa(), R.drawable.ic_sharp_cancel_24)
                                : ContextCompat.getDrawable(xa(), R.drawable.ic_edit_white_24dp));
            }
            return true;
        }
        return super.b(item);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        h(true);
        categoryRepository = AccountManager.getInstance(n());
        sessionPrefs = StatePrefs.getInstance(n());
    }

    @Override
    public void ha() {
        super.ha();

        // An open rename dialog is closed here. A closed dialog or one never built is left alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void ja() {
        super.ja();

        // Reload only when a user is set and a refresh was requested
        if (sessionPrefs.getUserId() != -1
                && sessionPrefs.isRefreshRequired()) {
            // The flag is cleared before loading, so one request causes only one reload.
            sessionPrefs.setRefreshRequired(false);
            loadCategories();
        }
    }
}
