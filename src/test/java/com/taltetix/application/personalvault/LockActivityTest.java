/*
 * Robolectric tests of the automatic lock. Six seconds with the screen off sets the lock flag, and
 * the next resume of the login list opens the lock screen. lockAfterScreenOff runs that sequence
 * and returns the lock screen. The tests then unlock it with the password or a PIN, leave it with
 * two back presses, or check that a session closed by logout does not lock the next login.
 */
package com.taltetix.application.personalvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;

import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.personalvault.full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class LockActivityTest extends VaultTestBase {

    private LockActivity lockAfterScreenOff(ListLoginDetailsActivity list) {
        PowerManager power = (PowerManager) list.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).turnScreenOn(false);
        // Six seconds with the screen off is enough for the lock flag to be set, as the next
        // assertion checks.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(StatePrefs.getInstance(list).isLocked());
        shadowOf(power).turnScreenOn(true);
        // The lock takes effect on resume, where the list hands over to LockActivity.
        list.onResume();
        return follow(list, LockActivity.class);
    }

    @Test
    public void locksWhenTheScreenGoesOffUnlocksWithThePasswordAndLeavesOnDoubleBack() {
        register("ann", "secret1");
        ListLoginDetailsActivity list = login("secret1");
        LockActivity lock = lockAfterScreenOff(list);
        assertEquals("Welcome ann", ((android.widget.TextView) lock.findViewById(R.id.tvWelcome)).getText().toString());

        // A wrong password shows the invalid-credentials toast and keeps the lock on.
        type(lock, R.id.etPassword, "wrong");
        click(lock, R.id.btnUnlock);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertTrue(StatePrefs.getInstance(lock).isLocked());

        type(lock, R.id.etPassword, "secret1");
        click(lock, R.id.btnUnlock);
        assertFalse(StatePrefs.getInstance(lock).isLocked());
        assertTrue(lock.isFinishing());

        lock = lockAfterScreenOff(login("secret1"));
        // Two back presses on the lock screen log out, leaving the user id at -1.
        lock.onBackPressed();
        lock.onBackPressed();
        assertEquals(-1, StatePrefs.getInstance(lock).getLoggedInUserId());
    }

    @Test
    public void aClosedScreenDoesNotLockTheNextLogin() {
        register("ann", "secret1");
        MainActivity main = startMain();
        org.robolectric.android.controller.ActivityController<ListLoginDetailsActivity> first = loginFrom(main, "secret1");
        drawer(first.get(), R.id.nav_logout);
        // The first session is logged out and destroyed before the screen goes off, so the later
        // screen-off happens with no one logged in.
        first.pause().stop().destroy();
        PowerManager power = (PowerManager) first.get().getSystemService(Context.POWER_SERVICE);
        shadowOf(power).turnScreenOn(false);
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        shadowOf(power).turnScreenOn(true);

        // The next login from the same main screen must start unlocked, and a new screen-off must
        // still lock it.
        ListLoginDetailsActivity list = loginFrom(main, "secret1").get();
        assertFalse(StatePrefs.getInstance(list).isLocked());
        lockAfterScreenOff(list);
    }

    @Test
    public void unlocksWithThePin() {
        register("ann", "secret1");
        database.savePin("ann", "secret1", "2468");
        LockActivity lock = lockAfterScreenOff(login("secret1"));
        // This switches the lock screen to PIN entry; the PIN is typed into the same etPassword
        // field.
        click(lock, R.id.tvUsePinOrPassword);
        type(lock, R.id.etPassword, "2468");
        click(lock, R.id.btnUnlock);
        assertFalse(StatePrefs.getInstance(lock).isLocked());
    }
}
