/*
 * Checks the Settings screen and what it reaches. This covers backups written to the public
 * Downloads folder and restored into a new vault, restore with a file password, sharing through a
 * content provider and CSV export and import between users. It also covers the auto-backup and
 * dark-theme switches, unregistering and the About screen. Tests log in through the start screen
 * with VaultTestBase helpers and assert toasts, dialogs, started intents and database state.
 */
package com.taltetix.application.personalvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.common.Enums.BaseFieldEnum;
import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;
import com.taltetix.application.personalvault.models.LoginDetailsModel;
import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.personalvault.full.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends VaultTestBase {

    /**
     * Id of ann. add() writes records for this user, so each test sets it first.
     */
    private int ann;

    /**
     * Write permission is granted before each test, since backups go to the shared Downloads
     * folder.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The values hold a comma, double quotes and a semicolon, so CSV export and import must keep
     * them intact across delimiters and quoting.
     */
    private void add(String category, String title) {
        database.insertLogin(ann, "secret1", null, false, category, title, Arrays.asList(
                new LoginFieldModel(1, "Username", FieldTypeEnum.STRING, "ann, \"the\" user", true, true, true, BaseFieldEnum.Username),
                new LoginFieldModel(2, "Password", FieldTypeEnum.PASSWORDTEXT, "p@ss;word", true, false, true, BaseFieldEnum.Password)));
    }

    private SettingsActivity open() {
        return openSettings(login("secret1"));
    }

    private List<LoginDetailsModel> logins(int userId, String password) {
        return database.getLoginDetails(userId, password, ExpiredOptionEnum.All);
    }

    /**
     * The backup file name carries the user name; tests check that it exists and is not empty.
     */
    private static File backupFile() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PersonalVault_ann.bkp");
    }

    @Test
    public void backsUpAndRestoresIntoAFreshVault() {
        ann = register("ann", "secret1");
        // A vault with no records gives only a toast and no backup.
        click(open(), R.id.btnCreateBackup);
        assertEquals("There are no records to back up", ShadowToast.getTextOfLatestToast());

        add("Mail", "Inbox");
        add("Bank", "Savings");
        click(open(), R.id.btnCreateBackup);
        assertEquals("Backup created", ShadowToast.getTextOfLatestToast());
        assertTrue(backupFile().length() > 0);

        // Deleting ann and registering her again leaves the earlier backup in Downloads, and the
        // new account has a restore pending.
        database.deleteUser(ann);
        ann = register("ann", "secret1");
        assertTrue(database.isRestorePending(ann));
        click(open(), R.id.btnRestoreBackup);
        assertEquals("Backup restored", ShadowToast.getTextOfLatestToast());
        assertEquals(2, logins(ann, "secret1").size());
        // Field index 1 is the password in both records, so this checks the restore whichever
        // record comes first.
        assertEquals("p@ss;word", logins(ann, "secret1").get(0).getFields().get(1).getFieldValue());
        assertTrue(StatePrefs.getInstance(RuntimeEnvironment.getApplication()).isForcedLoadRecords());
    }

    @Test
    public void asksForTheFilePasswordOfABackupMadeUnderAnother() {
        // The backup was encrypted under "oldpass", so decrypting under "secret1" fails and
        // restore asks for the file password.
        ann = backupUnderAnotherPassword();
        SettingsActivity settings = open();
        click(settings, R.id.btnRestoreBackup);
        AlertDialog prompt = latest();
        ((EditText) prompt.findViewById(R.id.etFilePassword)).setText("oldpass");
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Backup restored", ShadowToast.getTextOfLatestToast());
        assertEquals("Inbox", logins(ann, "secret1").get(0).getTitle());
    }

    @Test
    public void sharesTheBackupOrOffersToMakeOne() {
        ann = register("ann", "secret1");
        add("Mail", "Inbox");
        SettingsActivity settings = open();
        // With no backup yet, Share offers to create one, and confirming writes the file.
        click(settings, R.id.llShareBackup);
        AlertDialog offer = latest();
        press(offer, DialogInterface.BUTTON_POSITIVE);
        assertTrue(backupFile().exists());

        click(settings, R.id.llShareBackup);
        // With the file present, Share starts a chooser wrapping an ACTION_SEND intent whose
        // stream is a content Uri from the app's file provider.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.taltetix.personalvault.full.com.taltetix.application.personalvault.provider", file.getAuthority());
    }

    @Test
    public void exportsAndImportsCsvIntoAnotherUser() throws Exception {
        ann = register("ann", "secret1");
        add("Mail", "Inbox");
        add("Bank", "Savings");
        SettingsActivity settings = open();
        click(settings, R.id.llImportExport);
        ImportExportActivity transfer = follow(settings, ImportExportActivity.class);
        // The delimiter list's item at position 1 stores ';' for ann.
        click(transfer, R.id.tvDelimiter);
        latest().getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals(';', database.getCsvDelimiter(ann));

        // The file must exist before export, because the test hands its Uri back as the result of
        // the ACTION_CREATE_DOCUMENT picker.
        File csv = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logins.csv");
        csv.createNewFile();
        click(transfer, R.id.btnExport);
        Intent pick = shadowOf(transfer).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
        shadowOf(transfer).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
        assertEquals("Exported", ShadowToast.getTextOfLatestToast());

        int bob = register("bob", "secret2");
        // bob is given the same delimiter the file was written with.
        database.setCsvDelimiter(bob, ';');
        MainActivity main = startMain();
        // Switches the start screen to bob with the user picker, logs in and builds the list from
        // the started intent, so Settings then acts for bob.
        click(main, R.id.tvLoginAsDiffUser);
        android.widget.NumberPicker picker = latest().findViewById(R.id.npUsers);
        picker.setValue(1);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        type(main, R.id.etPassword, "secret2");
        click(main, R.id.btnLogin);
        ListLoginDetailsActivity list = Robolectric.buildActivity(ListLoginDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settings = openSettings(list);
        click(settings, R.id.llImportExport);
        transfer = follow(settings, ImportExportActivity.class);
        click(transfer, R.id.btnImport);
        // Import asks for confirmation before it starts the file picker.
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        pick = shadowOf(transfer).getNextStartedActivityForResult().intent;
        shadowOf(transfer).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
        assertEquals("Imported", ShadowToast.getTextOfLatestToast());
        List<LoginDetailsModel> imported = logins(bob, "secret2");
        assertEquals(2, imported.size());
        assertEquals("Inbox", imported.get(0).getTitle());
        // The comma, quotes and semicolon from add() come back unchanged, and "Inbox", added
        // first, is first.
        assertEquals("ann, \"the\" user", imported.get(0).getFields().get(0).getFieldValue());
        assertEquals("p@ss;word", imported.get(0).getFields().get(1).getFieldValue());
    }

    @Test
    public void keepsTheAutoBackupAndDarkThemeSwitches() {
        ann = register("ann", "secret1");
        SettingsActivity settings = open();
        // Each switch saves at once: auto backup in the database, and dark theme in StatePrefs and
        // as AppCompat's default night mode.
        click(settings, R.id.swAutoBackup);
        assertTrue(database.isAutoBackupEnabled(ann));
        click(settings, R.id.swDarkTheme);
        assertTrue(StatePrefs.getInstance(settings).isDarkTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // A newly opened Settings screen shows the dark switch on and uses light button text, with
        // luminance above 0.5.
        SettingsActivity dark = open();
        assertTrue(((SwitchCompat) dark.findViewById(R.id.swDarkTheme)).isChecked());
        assertTrue(android.graphics.Color.luminance(((android.widget.Button) dark.findViewById(R.id.btnCreateBackup)).getCurrentTextColor()) > 0.5f);
    }

    @Test
    public void unregistersAndReturnsToTheLoginScreen() {
        ann = register("ann", "secret1");
        add("Mail", "Inbox");
        SettingsActivity settings = open();
        // Confirming unregister deletes ann and her records, finishes Settings and returns to a
        // start screen with no users.
        click(settings, R.id.btnUnregister);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(settings.isFinishing());
        MainActivity main = follow(settings, MainActivity.class);
        assertTrue(visible(main, R.id.tvNoUserExists));
        // getUserId gives -1 for a name that is not registered.
        assertEquals(-1, database.getUserId("ann"));
        assertEquals(0, database.countLogins(ann));
    }

    @Test
    public void opensTheOtherSettingsScreens() {
        ann = register("ann", "secret1");
        SettingsActivity settings = open();
        // Generate password opens a dialog on the same screen, while generate PIN starts
        // GeneratePinActivity.
        click(settings, R.id.llGeneratePassword);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(settings, R.id.llGeneratePin);
        assertEquals(GeneratePinActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsAboutWithNoUpgradeButton() {
        ann = register("ann", "secret1");
        ListLoginDetailsActivity list = login("secret1");
        // About is reached from the navigation drawer. Its upgrade button is hidden, and its text
        // opens a dialog that the positive button closes.
        drawer(list, R.id.nav_about);
        AboutActivity about = follow(list, AboutActivity.class);
        assertFalse(visible(about, R.id.btnUpgrade));
        click(about, R.id.tvAbout);
        AlertDialog dialog = latest();
        assertTrue(dialog.isShowing());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }
}
