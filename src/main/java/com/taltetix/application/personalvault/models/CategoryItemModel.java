/*
 * Holds one row of a category list: the category name, how many records it has, whether it stands
 * for all categories, and whether an edit control is shown. Its color is not stored here but
 * looked up on each call.
 */
package com.taltetix.application.personalvault.models;

import android.content.Context;
import android.graphics.Color;

import com.taltetix.application.personalvault.backup.AppPrefs;

public class CategoryItemModel {

    private String category;
    private int noOfRecords;
    private boolean isAllCategory;
    private boolean showEdit;

    public String getCategory() {
        return category;
    }

    // The "all" entry has no stored color of its own.
    public int getColor(Context context) {
        // Other categories read their color from the AppPrefs instance by category name on every
        // call, so nothing is cached in this model.
        return isAllCategory ? Color.WHITE: AppPrefs.getInstance(context).getCategoryColor(category);
    }

    public int getNoOfRecords() {
        return noOfRecords;
    }

    public boolean isAllCategory() {
        return isAllCategory;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    public void setAllCategory(boolean allCategory) {
        isAllCategory = allCategory;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setNoOfRecords(int noOfRecords) {
        this.noOfRecords = noOfRecords;
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }
}
