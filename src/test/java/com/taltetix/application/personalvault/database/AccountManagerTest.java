/*
 * Exercises AccountManager against a fresh user ann registered before each test. It covers
 * registration and lookup, records that read back only with the password they were stored under,
 * update, archive and soft delete, categories, custom fields, per-user settings and user deletion.
 * addLogin stores a record with one password field, so tests can check that the stored value comes
 * back readable.
 */
package com.taltetix.application.personalvault.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.taltetix.application.personalvault.common.Enums.BaseFieldEnum;
import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;
import com.taltetix.application.personalvault.models.CategoryItemModel;
import com.taltetix.application.personalvault.models.CustomFieldModel;
import com.taltetix.application.personalvault.models.LoginDetailsModel;
import com.taltetix.application.personalvault.models.LoginFieldModel;

import com.taltetix.application.personalvault.VaultTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest extends VaultTestBase {

    private AccountManager db;
    private int ann;

    @Before
    public void setUp() {
        db = database;
        // registerUser takes a name, a password and two question and answer pairs, and returns the
        // new user id.
        ann = (int) db.registerUser("ann", "secret1", "Pet?", "Rex", "City?", "Oslo");
    }

    private long addLogin(String category, String title, String password) {
        List<LoginFieldModel> fields = Collections.singletonList(
                new LoginFieldModel(0, "Password", FieldTypeEnum.PASSWORDTEXT, password, true, false, true, BaseFieldEnum.Password));
        // insertLogin returns the new record id, which the tests use as the key for the other
        // calls.
        return db.insertLogin(ann, "secret1", null, false, category, title, fields);
    }

    @Test
    public void registersUsersAndRefusesATakenName() {
        assertTrue(ann > 0);
        assertTrue(db.registerUser("bob", "secret2", "Pet?", "Tom", "City?", "Rome") > 0);
        // The name check ignores case: "ANN" is refused with -1, and the user count stays at 2.
        assertEquals(-1, db.registerUser("ANN", "x", "a", "b", "c", "d"));
        assertEquals(2, db.getUserCount());
        assertEquals(ann, db.getUserId("ann"));
        assertEquals(-1, db.getUserId("carl"));
    }

    @Test
    public void recordsOpenOnlyWithTheRightPassword() {
        long id = addLogin("Mail", "Inbox", "p@ss");
        LoginDetailsModel login = db.getLoginDetails((int) id, "secret1");
        assertEquals("Inbox", login.getTitle());
        assertEquals("p@ss", login.getFields().get(0).getFieldValue());
        // A guid and a creation date are filled in on insert without being passed.
        assertNotNull(login.getGuid());
        assertNotNull(login.getCreatedOn());
        // A wrong password gives null for a single record and an empty list for the list query,
        // rather than throwing.
        assertNull(db.getLoginDetails((int) id, "secret2"));
        assertTrue(db.getLoginDetails(ann, "secret2", ExpiredOptionEnum.All).isEmpty());
    }

    @Test
    public void updatesArchivesAndDeletesRecords() {
        int id = (int) addLogin("Mail", "Inbox", "p@ss");
        // updateLogin returns the number of rows changed.
        assertEquals(1, db.updateLogin("secret1", id, false, "Mail", "Outbox", login(id).getFields()));
        assertEquals("Outbox", login(id).getTitle());

        db.archiveLogin(id, true);
        // An archived record counts as expired: none remain non-expired, and one is listed as
        // expired.
        assertEquals(0, db.countLoginDetails(ann, ExpiredOptionEnum.NonExpired));
        assertEquals(1, db.getLoginDetails(ann, "secret1", ExpiredOptionEnum.Expired).size());

        db.deleteLoginRecord(id);
        // After the delete, counts and reads by id no longer see the record. The row is still
        // kept, flagged as deleted, and is returned when the last argument of getLoginDetails is
        // true.
        assertEquals(0, db.countLogins(ann));
        assertNull(login(id));
        // The deletion stays visible to a backup merge.
        assertTrue(db.getLoginDetails(ann, "secret1", ExpiredOptionEnum.All, true).get(0).isDeleted());
    }

    private LoginDetailsModel login(int id) {
        return db.getLoginDetails(id, "secret1");
    }

    @Test
    public void countsCategoriesAndRenamesThem() {
        addLogin("Mail", "Inbox", "a");
        addLogin("Mail", "Work", "b");
        addLogin("Bank", "Savings", "c");
        List<CategoryItemModel> categories = db.getCategories(ann, "secret1");
        // Categories come sorted by name, Bank before Mail, and Mail counts its 2 records.
        assertEquals("Bank", categories.get(0).getCategory());
        assertEquals(2, categories.get(1).getNoOfRecords());
        // Renaming returns the number of records moved, 2. The suggestions then list the remaining
        // distinct categories in order.
        assertEquals(2, db.updateCategory(ann, "ann", "secret1", "Mail", "Email"));
        assertEquals(java.util.Arrays.asList("Bank", "Email"), db.getSuggestions(ann));
    }

    @Test
    public void savesReplacesAndDeletesCustomFields() {
        CustomFieldModel pin = new CustomFieldModel("Card PIN");
        // Saving the same model again keeps its guid, so the second save replaces the field
        // instead of adding one.
        assertEquals(1, db.saveCustomField(ann, pin));
        pin.setFieldName("Bank PIN");
        db.saveCustomField(ann, pin);
        assertEquals(1, db.getCustomFields(ann).size());
        assertEquals("Bank PIN", db.getCustomFields(ann).get(0).getFieldName());
        assertEquals(1, db.deleteCustomField(ann, pin.getGuid()));
        // Deleting an unknown guid gives 0, not an error.
        assertEquals(0, db.deleteCustomField(ann, pin.getGuid()));
    }

    @Test
    public void keepsSettingsPerUser() {
        int bob = (int) db.registerUser("bob", "secret2", "Pet?", "Tom", "City?", "Rome");
        db.setFingerprintEnabled(ann, true);
        db.setFingerprintEnabled(bob, true);
        // Enabling fingerprint for bob turned it off for ann, so only one user has it on at a
        // time.
        assertFalse(db.isFingerprintEnabled("ann"));
        assertTrue(db.isFingerprintEnabled("bob"));

        db.setAutoBackupEnabled(ann, true);
        // With no records there is nothing to back up; adding one makes a backup required.
        assertFalse(db.isBackupRequired(ann));
        addLogin("Mail", "Inbox", "a");
        assertTrue(db.isBackupRequired(ann));
        assertFalse(db.isAutoBackupEnabled(bob));
    }

    @Test
    public void deletesAUserWithTheRecords() {
        addLogin("Mail", "Inbox", "a");
        // deleteUser returns 1 and takes the user's records with it; a second call gives -1.
        assertEquals(1, db.deleteUser(ann));
        assertEquals(-1, db.getUserId("ann"));
        assertEquals(0, db.countLogins(ann));
        assertEquals(-1, db.deleteUser(ann));
    }
}
