/*
 * Holds one title LiveData set to a fixed string when constructed; the fragment observes it but
 * displays nothing from it.
 */
package com.taltetix.application.personalvault.ui.category;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class CategoryViewModel extends ViewModel {

    private MutableLiveData<String> title;

    public CategoryViewModel() {
        title = new MutableLiveData<>();
        title.setValue("This is category fragment");
    }

    public LiveData<String> getTitle() {
        return title;
    }
}
