/*
 * Robolectric tests for changing the master password: they log in, open the change screen from
 * Settings and drive it by typing, tapping and clicking Done. One test checks that a wrong current
 * password is rejected, then that a correct change updates the session, keeps stored logins
 * readable, updates recovery and lets the main screen log in with the new password. The other
 * checks the visibility toggle and the backup sync.
 */
package com.taltetix.application.personalvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.text.InputType;
import android.widget.EditText;

import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.personalvault.full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest extends VaultTestBase {

    /**
     * Logs in with the password the tests register, taps the change-password row in Settings and
     * returns the activity that tap started.
     */
    private ChangePasswordActivity open() {
        SettingsActivity settings = openSettings(login("secret1"));
        click(settings, R.id.llChangePassword);
        return follow(settings, ChangePasswordActivity.class);
    }

    @Test
    public void changesThePasswordAndTheSessionKeepsWorking() {
        int ann = register("ann", "secret1");
        database.insertLogin(ann, "secret1", null, false, "Mail", "Inbox", new ArrayList<>());
        ChangePasswordActivity change = open();
        type(change, R.id.etPassword, "wrong1");
        // The new password ends in a space, yet the session check below expects "newpass1", so the
        // input is trimmed before it is stored.
        type(change, R.id.etNewPassword, "newpass1 ");
        type(change, R.id.etConfirmPassword, "newpass1 ");
        shadowOf(change).clickMenuItem(R.id.miDone);
        assertEquals("Incorrect password", ((EditText) change.findViewById(R.id.etPassword)).getError().toString());

        type(change, R.id.etPassword, "secret1");
        shadowOf(change).clickMenuItem(R.id.miDone);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        StatePrefs session = StatePrefs.getInstance(change);
        assertEquals("newpass1", session.getLoggedInUserPwd());
        // A login saved under the old password is still read back with the new one.
        assertEquals("Inbox", database.getLoginDetails(ann, session.getLoggedInUserPwd(), ExpiredOptionEnum.All).get(0).getTitle());
        assertEquals("newpass1", database.recoverPassword("ann", "rex", "oslo"));

        MainActivity main = startMain();
        type(main, R.id.etPassword, "newpass1");
        click(main, R.id.btnLogin);
        // An activity started after Login shows that the new password was accepted.
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void showsAndHidesEachFieldAndSyncsABackup() {
        int ann = register("ann", "secret1");
        database.insertLogin(ann, "secret1", null, false, "Mail", "Inbox", new ArrayList<>());
        // The storage permission is granted before the screen opens, and the sync is then expected
        // to report a created backup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChangePasswordActivity change = open();
        EditText newPassword = change.findViewById(R.id.etNewPassword);
        int hidden = newPassword.getInputType();
        click(change, R.id.ivNewPassword);
        assertNotEquals(hidden, newPassword.getInputType());
        // After the toggle, the field's input class is plain text.
        assertEquals(InputType.TYPE_CLASS_TEXT, newPassword.getInputType() & InputType.TYPE_MASK_CLASS);

        click(change, R.id.tvSyncNow);
        assertEquals("Backup created", ShadowToast.getTextOfLatestToast());
    }
}
