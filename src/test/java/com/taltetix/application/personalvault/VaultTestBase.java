package com.taltetix.application.personalvault;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.personalvault.full.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/**
 * Each test gets a fresh database and fresh preferences: the app's singletons hold the context of
 * the test that made them.
 */
public abstract class VaultTestBase {

    protected AccountManager database;

    @Before
    public void resetApp() throws Exception {
        for (Class<?> type : new Class<?>[]{AccountManager.class, StatePrefs.class, AppPrefs.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // AppCompat keeps every live activity of earlier tests and would recreate them all when a
        // test changes the night mode.
        Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        database = AccountManager.getInstance(RuntimeEnvironment.getApplication());
    }

    protected int register(String name, String password) {
        return (int) database.registerUser(name, password, "Pet?", "Rex", "City?", "Oslo");
    }

    /**
     * Leaves a backup of one record made under "oldpass", then registers "ann" anew with "secret1"
     * and returns her id. The record is fixed, so that the backup's bytes are the same on every
     * run and a restore under "secret1" always fails to decrypt.
     */
    protected int backupUnderAnotherPassword() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int old = register("ann", "oldpass");
        database.insertLogin(old, "oldpass", "0f8fad5b-d9cb-469f-a165-70867728950e", false, "Mail", "Inbox",
                new java.util.ArrayList<>(), new java.util.Date(0), new java.util.Date(0));
        click(openSettings(login("oldpass")), R.id.btnCreateBackup);
        database.deleteUser(old);
        return register("ann", "secret1");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static androidx.appcompat.app.AlertDialog latest() {
        return (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    protected static void press(androidx.appcompat.app.AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Lays the list out at once, with no animations, so its rows are the current data's.
     */
    protected static androidx.recyclerview.widget.RecyclerView laidOut(android.view.View root, int id) {
        androidx.recyclerview.widget.RecyclerView rv = root.findViewById(id);
        rv.setItemAnimator(null);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    protected static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Logs in from the start screen and returns the list screen that the login opens.
     */
    protected static ListLoginDetailsActivity login(String password) {
        return loginController(password).get();
    }

    protected static org.robolectric.android.controller.ActivityController<ListLoginDetailsActivity> loginController(String password) {
        return loginFrom(startMain(), password);
    }

    protected static org.robolectric.android.controller.ActivityController<ListLoginDetailsActivity> loginFrom(MainActivity main, String password) {
        type(main, R.id.etPassword, password);
        click(main, R.id.btnLogin);
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ListLoginDetailsActivity.class, next).setup();
    }

    protected static SettingsActivity openSettings(ListLoginDetailsActivity list) {
        drawer(list, R.id.nav_settings);
        return follow(list, SettingsActivity.class);
    }

    protected static void drawer(ListLoginDetailsActivity list, int item) {
        ((com.google.android.material.navigation.NavigationView) list.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(item, 0);
        idle();
    }

    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
