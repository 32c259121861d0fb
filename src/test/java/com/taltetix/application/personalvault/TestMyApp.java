package com.taltetix.application.personalvault;

import standin.AndroidKeyStoreStandIn;

/**
 * Robolectric runs the app with this application class: it installs the device key store
 * stand-in that the real device provides.
 */
public class TestMyApp extends MyApp {

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidKeyStoreStandIn.install();
    }
}
