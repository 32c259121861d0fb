package com.taltetix.application.personalvault.ui.home;

import androidx.lifecycle.u;

/**
 * Registered against the view model in HomeFragment. It holds the fragment but reads nothing from
 * it.
 */
class TitleObserver implements u<String> {
    final HomeFragment host;

    TitleObserver(HomeFragment fragment) {
        host = fragment;
    }

    // Changes are not acted on
    @Override
    public void a(String s) {
    }
}
