/*
 * Single-method callback that delivers an int result to its listener.
 */
package com.taltetix.application.personalvault.auth;

public interface IntResultListener {
    void onResult(int value);
}
