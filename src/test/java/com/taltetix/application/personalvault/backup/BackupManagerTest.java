/*
 * Checks how BackupManager merges a user's vault with the backup file under BACKUP, RESTORE and
 * SYNC. Records are matched by guid, and the side modified later wins, deletions included. Each
 * test registers ann, adds logins with fixed times through add, and reads every record back
 * through logins().
 */
package com.taltetix.application.personalvault.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.models.LoginDetailsModel;

import com.taltetix.application.personalvault.VaultTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackupManagerTest extends VaultTestBase {

    private AccountManager db;
    private BackupManager backup;
    private int ann;

    @Before
    public void setUp() {
        db = database;
        backup = new BackupManager(RuntimeEnvironment.getApplication());
        ann = (int) db.registerUser("ann", "secret1", "Pet?", "Rex", "City?", "Oslo");
    }

    /**
     * Created and modified are both set to the given time. Values like 1000 and 2000 ms are far
     * older than anything stamped at run time, which makes the winner of a merge certain.
     */
    private int add(String title, long modified) {
        return (int) db.insertLogin(ann, "secret1", null, false, "Mail", title, new ArrayList<>(),
                new Date(modified), new Date(modified));
    }

    private List<LoginDetailsModel> logins() {
        return db.getLoginDetails(ann, "secret1", ExpiredOptionEnum.All);
    }

    @Test
    public void restoreKeepsTheNewerSideOfEachRecordByGuid() throws Exception {
        int kept = add("Old title", 1000);
        int replaced = add("Work", 1000);
        // The backup now holds both records at time 1000.
        backup.runBackup("ann", "secret1", "secret1", BackupManager.BackupAction.BACKUP);

        // Changed here after the backup: this side is newer and stays.
        db.updateLogin("secret1", kept, false, "Mail", "New title", new ArrayList<>());
        // Deleted here: a restore brings nothing back that the vault deleted later.
        db.deleteLoginRecord(replaced);
        // Both later local changes beat the backup's 1000 stamps. The edited title stays, and the
        // deleted record is not revived, leaving one live record.
        backup.runBackup("ann", "secret1", "secret1", BackupManager.BackupAction.RESTORE);
        assertEquals(1, logins().size());
        assertEquals("New title", logins().get(0).getTitle());
    }

    @Test
    public void aNewerDeletionInTheBackupDeletesTheRecord() throws Exception {
        int id = add("Inbox", 1000);
        add("Bank", 1000);
        db.deleteLoginRecord(id);
        backup.runBackup("ann", "secret1", "secret1", BackupManager.BackupAction.BACKUP);
        // The deletion went into the backup with a current time. Undeleting every row locally and
        // setting modified_on to 1000 makes the vault side older, so the restore has to take the
        // backup's deletion.
        db.getWritableDatabase().execSQL("UPDATE logins SET deleted = 0, modified_on = 1000");
        assertEquals(2, logins().size());

        backup.runBackup("ann", "secret1", "secret1", BackupManager.BackupAction.RESTORE);
        assertEquals(1, logins().size());
        // Bank has equal times on both sides and stays.
        assertEquals("Bank", logins().get(0).getTitle());
    }

    @Test
    public void syncWritesTheVaultsNewerRecordsIntoTheBackup() throws Exception {
        add("Inbox", 1000);
        backup.runBackup("ann", "secret1", "secret1", BackupManager.BackupAction.BACKUP);
        add("Bank", 2000);
        // Bank, at 2000, exists only in the vault; SYNC writes it into the backup. After the vault
        // is cleared, a restore brings back both records.
        backup.runBackup("ann", "secret1", "secret1", BackupManager.BackupAction.SYNC);
        db.clearLogins(ann);
        backup.runBackup("ann", "secret1", "secret1", BackupManager.BackupAction.RESTORE);
        assertEquals(2, logins().size());
        assertTrue(backup.getBackupFile("ann").exists());
    }
}
