package com.taltetix.application.personalvault.ui.category;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t;

public class CategoryViewModel extends ViewModel {

    private t<String> title;

    public CategoryViewModel() {
        title = new t<>();
        // This fixed title is the only value set, and CategoryObserver ignores it.
        title.a("This is category fragment");
    }

    public LiveData<String> getTitle() {
        return title;
    }
}
