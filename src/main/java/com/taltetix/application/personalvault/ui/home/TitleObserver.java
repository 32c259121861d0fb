/*
 * Attached in HomeFragment.onCreateView to observe HomeViewModel's title string for the fragment
 * view's lifetime.
 */
package com.taltetix.application.personalvault.ui.home;

import androidx.lifecycle.Observer;

class TitleObserver implements Observer<String> {
    final HomeFragment host;

    TitleObserver(HomeFragment fragment) {
        host = fragment;
    }

    // Changes are not acted on
    @Override
    public void onChanged(String s) {
    }
}
