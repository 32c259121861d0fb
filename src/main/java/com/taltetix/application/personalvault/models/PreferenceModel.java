/*
 * Groups the app's settings: the password rules, the delimiter character for CSV, and an
 * auto-backup flag.
 */
package com.taltetix.application.personalvault.models;

public class PreferenceModel {
    private PasswordPreferenceModel passwordPreference;
    private char csvDelimiter;
    private boolean autoBackup;

    public PreferenceModel() {
        // Starts with a fresh PasswordPreferenceModel and a comma delimiter; autoBackup keeps
        // Java's default of false.
        passwordPreference = new PasswordPreferenceModel();
        csvDelimiter = ',';
    }

    public char getCsvDelimiter() {
        return csvDelimiter;
    }

    public PasswordPreferenceModel getPasswordPreference() {
        return passwordPreference;
    }

    public boolean isAutoBackup() {
        return autoBackup;
    }

    public void setAutoBackup(boolean autoBackup) {
        this.autoBackup = autoBackup;
    }

    public void setCsvDelimiter(char csvDelimiter) {
        this.csvDelimiter = csvDelimiter;
    }

    public void setPasswordPreference(PasswordPreferenceModel passwordPreference) {
        // Replaces the whole rule object; null is stored as given.
        this.passwordPreference = passwordPreference;
    }
}
