/*
 * Plain holder for a user's id, username and password, set and read through accessors; no checks
 * are made, so any value, null included, is stored as given.
 */
package com.taltetix.application.personalvault.models;

public class UserModel {

    private int userId;
    private String username;
    private String password;

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
