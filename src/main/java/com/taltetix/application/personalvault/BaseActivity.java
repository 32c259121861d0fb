/*
 * Locks the vault when the screen goes off, for every screen that extends this class. onStart
 * closes the screen if no user is logged in (id -1 while lockEnabled). Otherwise it starts a
 * five-second poll, in which lockHandler runs LockCheckRunnable. The runnable sets the persisted
 * locked flag through lockApp once the screen is off, and reschedules itself while the screen is
 * on. When the flag is set, onCreate and onResume open LockActivity. onPause hides the content
 * while the screen is off, and onResume shows it again.
 */
package com.taltetix.application.personalvault;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.PowerManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.taltetix.application.personalvault.backup.StatePrefs;

public class BaseActivity extends AppCompatActivity {

    /**
     * When false, onStart skips the logged-in check and onResume skips the lock screen; the
     * five-second poll still runs.
     */
    public boolean lockEnabled = true;
    Handler lockHandler = new LockHandler(this);
    /**
     * One shared instance, so removeCallbacks can find and cancel whatever check is pending.
     */
    private Runnable lockRunnable = new LockCheckRunnable(this);

    /**
     * Runs the lock check again after five seconds.
     */
    private void scheduleLockCheck(Handler handler) {
        // Removing first keeps at most one pending check, so repeated onStart calls do not stack
        // parallel polls.
        handler.removeCallbacks(this.lockRunnable);
        handler.postDelayed(this.lockRunnable, 5000L);
    }

    /**
     * Lets LockCheckRunnable reschedule itself through the private method.
     */
    static void scheduleLockCheck(BaseActivity activity, Handler handler) {
        activity.scheduleLockCheck(handler);
    }

    private void openLockScreen() {
        Context context = this.getApplicationContext();
        Intent intent = new Intent(context, LockActivity.class);
        this.startActivity(intent);
    }

    /**
     * Only sets the persisted flag; the lock screen opens at the next onCreate or onResume that
     * reads it.
     */
    final void lockApp() {
        StatePrefs statePrefs = StatePrefs.getInstance(this.getApplicationContext());
        statePrefs.setLocked(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        StatePrefs statePrefs = StatePrefs.getInstance(this.getApplicationContext());
        if (statePrefs.isLocked()) {
            this.openLockScreen();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApp app = (MyApp) this.getApplicationContext();
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // Screen-off test: isInteractive is used above KitKat and isScreenOn at KitKat or below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && !powerManager.isInteractive() ||
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && !powerManager.isScreenOn()) {
            View view = this.findViewById(android.R.id.content);
            // Hides the content while the device sleeps; onResume makes it visible again only if
            // the app is not locked.
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When locked, the content stays hidden behind the lock screen.
        if (lockEnabled && StatePrefs.getInstance(this.getApplicationContext()).isLocked()) {
            this.openLockScreen();
        } else {
            View view = this.findViewById(android.R.id.content);
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        StatePrefs statePrefs = StatePrefs.getInstance(this.getApplicationContext());
        // -1 means no user is logged in, so the screen closes instead of polling.
        if (lockEnabled && statePrefs.getLoggedInUserId() == -1) {
            finish();
        } else {
            // Any earlier pending check is replaced, so the timer restarts at five seconds.
            this.scheduleLockCheck(this.lockHandler);
        }
    }

    @Override
    protected void onDestroy() {
        // A closed screen's poll would otherwise go on and lock a later login.
        this.lockHandler.removeCallbacks(this.lockRunnable);
        super.onDestroy();
    }
}
