/*
 * Positive button of the sort dialog. It reads which radio button is checked, stores that choice
 * on the fragment and in StatePrefs along with the default checkbox, then re-sorts and redraws the
 * adapter's rows. The controls are the ones built once in HomeFragment.showSortDialog, so they
 * keep the user's last choice.
 */
package com.taltetix.application.personalvault.ui.home;

import android.content.DialogInterface;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.taltetix.application.personalvault.adapter.LoginDetailsAdapter;
import com.taltetix.application.personalvault.common.Enums.SortPrefEnum;

class SortOptionClickListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;
    final RadioButton categoryButton;
    final RadioButton createdOnButton;
    final RadioButton modifiedOnButton;
    final AppCompatCheckBox defaultCheckBox;

    SortOptionClickListener(HomeFragment fragment, RadioButton categoryButton, RadioButton createdOnButton, RadioButton modifiedOnButton, AppCompatCheckBox defaultCheckBox) {
        this.fragment = fragment;
        this.categoryButton = categoryButton;
        this.createdOnButton = createdOnButton;
        this.modifiedOnButton = modifiedOnButton;
        this.defaultCheckBox = defaultCheckBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If none of the three is checked, sortPref keeps its previous value and that value is
        // saved again.
        if(categoryButton.isChecked()){
            fragment.sortPref = SortPrefEnum.Category;
        } else if(createdOnButton.isChecked()) {
            fragment.sortPref = SortPrefEnum.CreatedOn;
        } else if(modifiedOnButton.isChecked()){
            fragment.sortPref = SortPrefEnum.ModifiedOn;
        }
        fragment.prefs.setSortPref(fragment.sortPref);
        fragment.prefs.setDefaultSortPref(defaultCheckBox.isChecked());
        // Without an adapter the choice is still saved, and LoadLoginsTask applies sortPref on its
        // next load.
        if(fragment.recordsAdapter != null) {
            ((LoginDetailsAdapter)fragment.recordsAdapter).sort(fragment.sortPref);
            fragment.recordsAdapter.notifyDataSetChanged();
        }
    }
}
