/*
 * Single-method callback that is notified with an int event code.
 */
package com.taltetix.application.personalvault.auth;

public interface IntEventListener {

    void onEvent(int event);
}
