/*
 * Carries the outcome of a fingerprint check: whether the device supports it, whether permission
 * was granted, and an optional error message.
 */
package com.taltetix.application.personalvault.models;

import android.text.TextUtils;

public class FingerprintModel {

    private boolean isDeviceSupported;
    private boolean isPermissionGranted;
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isDeviceSupported() {
        return isDeviceSupported;
    }

    public boolean isOtherError() {
        // Any non-empty message counts as an error; null and "" both mean none, since
        // TextUtils.isEmpty treats them alike.
        return !TextUtils.isEmpty(errorMessage);
    }

    public boolean isPermissionGranted() {
        return isPermissionGranted;
    }

    public void setDeviceSupported(boolean deviceSupported) {
        isDeviceSupported = deviceSupported;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setPermissionGranted(boolean permissionGranted) {
        isPermissionGranted = permissionGranted;
    }
}
