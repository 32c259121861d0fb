/*
 * Drawer toggle for the login list screen that ties the drawer layout to the toolbar and asks the
 * activity to refresh its counts when the drawer begins to settle from a closed state.
 */
package com.taltetix.application.personalvault;

import android.app.Activity;
import android.view.Gravity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

class ListLoginDrawerToggle extends ActionBarDrawerToggle {
    final ListLoginDetailsActivity activity;

    ListLoginDrawerToggle(ListLoginDetailsActivity activity, Activity activityInstance, DrawerLayout drawerLayout,
            Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activityInstance, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        super.onDrawerStateChanged(newState);

        // STATE_SETTLING is reported while the drawer animates in either direction; the
        // isDrawerOpen check skips the refresh while an already open start drawer is settling
        // closed.
        if (newState == DrawerLayout.STATE_SETTLING) {
            if (!activity.drawerLayout.isDrawerOpen(Gravity.START)) {
                activity.updateCounts();
            }
        }
    }
}
