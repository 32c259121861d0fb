package com.static_;

import android.app.Activity;

/**
 * Stand-in for an outside launcher library that cannot be had here. MainActivity calls it first
 * in onCreate; this stand-in checks nothing and lets the screen start.
 */
public class laucher {

    public static void check(Activity activity) {
    }
}
