/*
 * Holds one saved login entry: its ids, category, title, creation and change dates, flags for list
 * display, expiry and deletion, and an ordered list of LoginFieldModel values. The field list is
 * created empty in the constructor and is changed through addField, addFields and clearFields, or
 * through the list that getFields hands out. The comparators in the sort package order these
 * entries by category and by dates.
 */
package com.taltetix.application.personalvault.models;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoginDetailsModel {
    private String guid;
    private int id;
    private String category;
    private Date createdOn;
    private Date modifiedOn;
    private String title;
    private List<LoginFieldModel> loginFieldList;
    private boolean expanded;
    private boolean showPassword;
    private boolean isExpired;
    private boolean isDeleted;

    public LoginDetailsModel() {
        // The list is created here so the add methods and hasFields work on a new entry without a
        // null check.
        loginFieldList = new ArrayList<>();
    }

    public void addField(LoginFieldModel loginFieldModel) {
        loginFieldList.add(loginFieldModel);
    }

    public void addFields(List<LoginFieldModel> models) {
        // Appends in the given order after any existing fields; a null list throws from addAll.
        loginFieldList.addAll(models);
    }

    public void clearFields() {
        loginFieldList.clear();
    }

    public String getCategory() {
        return category;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public List<LoginFieldModel> getFields() {
        // Returns the live list, not a copy, so changes the caller makes show up in this entry.
        return loginFieldList;
    }

    public String getGuid() {
        return guid;
    }

    public int getId() {
        return id;
    }

    public Date getModifiedOn() {
        return modifiedOn;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasFields() {
        return loginFieldList != null && loginFieldList.size() != 0;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean isShowPassword() {
        return showPassword;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifiedOn(Date modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public void setShowPassword(boolean showPassword) {
        this.showPassword = showPassword;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
