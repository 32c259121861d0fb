/*
 * Pull-to-refresh handler that reloads categories and then stops the spinner; the repository query
 * returns its list directly, so the reload finishes before the spinner is cleared.
 */
package com.taltetix.application.personalvault.ui.category;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryFragment fragment;
    final SwipeRefreshLayout refreshLayout;
    CategoryRefreshListener(CategoryFragment fragment, SwipeRefreshLayout refreshLayout) {
        this.fragment = fragment;
        this.refreshLayout = refreshLayout;
    }
    @Override
    public void onRefresh() {
        fragment.loadCategories();
        refreshLayout.setRefreshing(false);
    }
}
