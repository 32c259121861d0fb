/*
 * Empty Application subclass; it adds no behaviour to the platform's Application.
 */
package com.taltetix.application.personalvault;

import android.app.Application;

public class MyApp extends Application {

}
