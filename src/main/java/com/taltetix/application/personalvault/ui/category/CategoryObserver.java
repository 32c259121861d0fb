/*
 * Receives the view model's title for the fragment's view lifecycle; onChanged has an empty body,
 * so each value is discarded.
 */
package com.taltetix.application.personalvault.ui.category;

import androidx.lifecycle.Observer;

class CategoryObserver implements Observer<String> {
    final CategoryFragment fragment;
    CategoryObserver(CategoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(String s) {
        // The title is not shown anywhere
    }
}
