/*
 * Applies the search text to the adapter's filter on each keystroke and on submit, stores it in
 * the fragment so a later loadCategories can reapply it, then updates the empty view. Both methods
 * return true to mark the event handled.
 */
package com.taltetix.application.personalvault.ui.category;

import androidx.appcompat.widget.SearchView;

class CategorySearchListener implements SearchView.OnQueryTextListener {
    final CategoryFragment fragment;
    CategorySearchListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onQueryTextChange(String s) {
        fragment.searchQuery = s;
        if (fragment.adapter != null) {
            fragment.adapter.filter(s);
        }
        fragment.updateEmptyState();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        fragment.searchQuery = s;
        if (fragment.adapter != null) {
            fragment.adapter.filter(s);
        }
        fragment.updateEmptyState();
        return true;
    }
}
