/*
 * Filters the adapter as the search text changes or is submitted, combining it with the saved
 * category filter, then updates the empty-state layout.
 */
package com.taltetix.application.personalvault.ui.home;

import androidx.appcompat.widget.SearchView;

import com.taltetix.application.personalvault.adapter.LoginDetailsAdapter;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final HomeFragment host;

    SearchQueryListener(HomeFragment fragment) {
        host = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Stored on the fragment so LoadLoginsTask can reapply the same search after a reload.
        host.searchQuery = newText;
        if(host.recordsAdapter != null) {
            ((LoginDetailsAdapter)host.recordsAdapter).filter(newText, host.prefs.getCategoryFilter());
        }
        host.updateEmptyState();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        host.searchQuery = query;
        if(host.recordsAdapter != null) {
            ((LoginDetailsAdapter)host.recordsAdapter).filter(query, host.prefs.getCategoryFilter());
        }
        host.updateEmptyState();
        return true;
    }
}
