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
import com.taltetix.application.personalvault.models.PasswordPreferenceModel;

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
        ann = (int) db.registerUser("ann", "secret1", "Pet?", "Rex", "City?", "Oslo");
    }

    private long addLogin(String category, String title, String password) {
        List<LoginFieldModel> fields = Collections.singletonList(
                new LoginFieldModel(0, "Password", FieldTypeEnum.PASSWORDTEXT, password, true, false, true, BaseFieldEnum.Password));
        return db.insertLogin(ann, "secret1", null, false, category, title, fields);
    }

    @Test
    public void registersUsersAndRefusesATakenName() {
        assertTrue(ann > 0);
        assertTrue(db.registerUser("bob", "secret2", "Pet?", "Tom", "City?", "Rome") > 0);
        assertEquals(-1, db.registerUser("ANN", "x", "a", "b", "c", "d"));
        assertEquals(2, db.getUserCount());
        assertEquals(ann, db.getUserId("ann"));
        assertEquals(-1, db.getUserId("carl"));
    }

    @Test
    public void signsInOnlyWithTheRightPassword() {
        assertEquals(ann, db.validatePassword("ann", "secret1"));
        assertEquals(-1, db.validatePassword("ann", "secret2"));
        assertEquals(-1, db.validatePassword("nobody", "secret1"));
    }

    @Test
    public void setsAndUsesAPin() {
        assertFalse(db.isPinSet("ann"));
        assertEquals(-1, db.validatePin("ann", "1234"));
        assertEquals(-1, db.savePin("ann", "wrong", "1234"));
        assertEquals(1, db.savePin("ann", "secret1", "1234"));
        assertTrue(db.isPinSet("ann"));
        assertEquals(ann, db.validatePin("ann", "1234"));
        assertEquals(-1, db.validatePin("ann", "4321"));
        assertEquals("secret1", db.getUserPassword(ann));
    }

    @Test
    public void recoversThePasswordOnlyWithTheAnswers() {
        assertEquals("Pet?", db.getSecretQuestions("ann")[0]);
        assertEquals("secret1", db.recoverPassword("ann", " rex ", "OSLO"));
        assertNull(db.recoverPassword("ann", "Rex", "Bergen"));
        assertNull(db.getSecretQuestions("nobody"));
    }

    @Test
    public void recordsOpenOnlyWithTheRightPassword() {
        long id = addLogin("Mail", "Inbox", "p@ss");
        LoginDetailsModel login = db.getLoginDetails((int) id, "secret1");
        assertEquals("Inbox", login.getTitle());
        assertEquals("p@ss", login.getFields().get(0).getFieldValue());
        assertNotNull(login.getGuid());
        assertNotNull(login.getCreatedOn());
        assertNull(db.getLoginDetails((int) id, "secret2"));
        assertTrue(db.getLoginDetails(ann, "secret2", ExpiredOptionEnum.All).isEmpty());
    }

    @Test
    public void updatesArchivesAndDeletesRecords() {
        int id = (int) addLogin("Mail", "Inbox", "p@ss");
        assertEquals(1, db.updateLogin("secret1", id, false, "Mail", "Outbox", login(id).getFields()));
        assertEquals("Outbox", login(id).getTitle());

        db.archiveLogin(id, true);
        assertEquals(0, db.countLoginDetails(ann, ExpiredOptionEnum.NonExpired));
        assertEquals(1, db.getLoginDetails(ann, "secret1", ExpiredOptionEnum.Expired).size());

        db.deleteLoginRecord(id);
        assertEquals(0, db.countLogins(ann));
        assertNull(login(id));
        // The deletion stays visible to a backup merge.
        assertTrue(db.getLoginDetails(ann, "secret1", ExpiredOptionEnum.All, true).get(0).isDeleted());
    }

    private LoginDetailsModel login(int id) {
        return db.getLoginDetails(id, "secret1");
    }

    @Test
    public void changedPasswordStillOpensTheRecords() {
        int id = (int) addLogin("Mail", "Inbox", "p@ss");
        assertEquals(-1, db.changePassword(ann, "wrong", "newpass"));
        assertEquals(1, db.changePassword(ann, "secret1", "newpass"));
        assertEquals(ann, db.validatePassword("ann", "newpass"));
        assertEquals("Inbox", db.getLoginDetails(id, "newpass").getTitle());
        assertEquals("newpass", db.recoverPassword("ann", "rex", "oslo"));
    }

    @Test
    public void countsCategoriesAndRenamesThem() {
        addLogin("Mail", "Inbox", "a");
        addLogin("Mail", "Work", "b");
        addLogin("Bank", "Savings", "c");
        List<CategoryItemModel> categories = db.getCategories(ann, "secret1");
        assertEquals("Bank", categories.get(0).getCategory());
        assertEquals(2, categories.get(1).getNoOfRecords());
        assertEquals(2, db.updateCategory(ann, "ann", "secret1", "Mail", "Email"));
        assertEquals(java.util.Arrays.asList("Bank", "Email"), db.getSuggestions(ann));
    }

    @Test
    public void savesReplacesAndDeletesCustomFields() {
        CustomFieldModel pin = new CustomFieldModel("Card PIN");
        assertEquals(1, db.saveCustomField(ann, pin));
        pin.setFieldName("Bank PIN");
        db.saveCustomField(ann, pin);
        assertEquals(1, db.getCustomFields(ann).size());
        assertEquals("Bank PIN", db.getCustomFields(ann).get(0).getFieldName());
        assertEquals(1, db.deleteCustomField(ann, pin.getGuid()));
        assertEquals(0, db.deleteCustomField(ann, pin.getGuid()));
    }

    @Test
    public void keepsPasswordPreferencesAndSettingsPerUser() {
        PasswordPreferenceModel preference = db.getPasswordPreference(ann);
        preference.setMaxPasswordLength(20);
        preference.setAllowSpecial(false);
        db.savePasswordPreference(ann, preference);
        assertEquals(20, db.getPasswordPreference(ann).getMaxPasswordLength());
        assertFalse(db.getPasswordPreference(ann).isAllowSpecial());

        int bob = (int) db.registerUser("bob", "secret2", "Pet?", "Tom", "City?", "Rome");
        db.setFingerprintEnabled(ann, true);
        db.setFingerprintEnabled(bob, true);
        assertFalse(db.isFingerprintEnabled("ann"));
        assertTrue(db.isFingerprintEnabled("bob"));

        db.setAutoBackupEnabled(ann, true);
        assertFalse(db.isBackupRequired(ann));
        addLogin("Mail", "Inbox", "a");
        assertTrue(db.isBackupRequired(ann));
        assertFalse(db.isAutoBackupEnabled(bob));
    }

    @Test
    public void runsTheUpgradesThatAreDue() {
        assertTrue(db.isOnetimeUpgradeDone(ann));
        assertFalse(db.getUserRecord(ann).isUpgradeRequired());
        assertNull(db.getUserRecord(999));
    }

    @Test
    public void deletesAUserWithTheRecords() {
        addLogin("Mail", "Inbox", "a");
        assertEquals(1, db.deleteUser(ann));
        assertEquals(-1, db.getUserId("ann"));
        assertEquals(0, db.countLogins(ann));
        assertEquals(-1, db.deleteUser(ann));
    }
}
