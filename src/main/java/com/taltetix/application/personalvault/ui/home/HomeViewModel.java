/*
 * Exposes a title as read-only LiveData; nothing here sets the backing value, so observers receive
 * none until it is set.
 */
package com.taltetix.application.personalvault.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {

    private final MutableLiveData<String> title = new MutableLiveData<>();

    public LiveData<String> getTitle() {
        return title;
    }
}
