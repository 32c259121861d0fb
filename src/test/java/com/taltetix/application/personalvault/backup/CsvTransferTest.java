/*
 * Checks CSV import and export of one user's logins, with failures reported through
 * MessageCodeException codes. csv() writes each text to its own temp file in the app cache and
 * hands it over as a file Uri. importing() turns success or a thrown code into one
 * MessageCodeEnum, so each check is a single comparison. The second test feeds the importer a
 * content Uri whose stream breaks partway, to check that a failed import leaves the vault as it
 * was.
 */
package com.taltetix.application.personalvault.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.models.LoginDetailsModel;
import com.taltetix.application.personalvault.ui.exceptions.MessageCodeException;

import com.taltetix.application.personalvault.VaultTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CsvTransferTest extends VaultTestBase {

    private AccountManager db;
    private int ann;
    private final CsvTransfer transfer = new CsvTransfer(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // The start screen stores the build's full-version flag; this test starts past it.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setDemoVersion(false);
        db = database;
        ann = (int) db.registerUser("ann", "secret1", "Pet?", "Rex", "City?", "Oslo");
    }

    /**
     * A fresh temp file per call keeps texts from different imports apart.
     */
    private Uri csv(String text) throws Exception {
        File file = File.createTempFile("logins", ".csv", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(file);
    }

    /**
     * Imports with a tab delimiter and false as the fourth argument. The partway-failure test
     * passes true there and still expects the earlier record to survive.
     */
    private MessageCodeEnum importing(String text) throws Exception {
        try {
            transfer.importLogins(csv(text), ann, "secret1", false, '\t');
            return MessageCodeEnum.IMPORTEXPORT_DATA_IMPORTED_SUCCESSFULLY;
        } catch (MessageCodeException e) {
            return e.getMessageCode();
        }
    }

    @Test
    public void importsTheColumnsByNameAndRefusesFilesWithoutTheRequiredOnes() throws Exception {
        // Columns are found by header name, and a file with no Title column is refused outright.
        assertEquals(MessageCodeEnum.IMPORTEXPORT_MISSING_REQUIRED_FIELDS, importing("Category\tUrl\nMail\thttp://x\n"));
        // A header with no rows is a separate error from a missing column.
        assertEquals(MessageCodeEnum.IMPORTEXPORT_NO_RECORDS_TO_IMPORT, importing("Category\tTitle\n"));
        // The columns come in a different order and include an unknown one, Card PIN. The import
        // still places each value by name and saves Card PIN as the user's custom field.
        assertEquals(MessageCodeEnum.IMPORTEXPORT_DATA_IMPORTED_SUCCESSFULLY,
                importing("Title\tCard PIN\tCategory\tUsername\nVisa\t1234\tBank\tann\n"));
        assertEquals("Visa", db.getLoginDetails(ann, "secret1", ExpiredOptionEnum.All).get(0).getTitle());
        assertEquals("Bank", db.getLoginDetails(ann, "secret1", ExpiredOptionEnum.All).get(0).getCategory());
        assertEquals("Card PIN", db.getCustomFields(ann).get(0).getFieldName());
        try {
            // The only record is not archived, so an export limited to expired records has nothing
            // to write and is refused.
            transfer.exportLogins(csv(""), ann, "secret1", ExpiredOptionEnum.Expired, ',');
            fail("an empty export was written");
        } catch (MessageCodeException e) {
            assertEquals(MessageCodeEnum.IMPORTEXPORT_NO_RECORDS_TO_EXPORT, e.getMessageCode());
        }
    }

    @Test
    public void aFileThatFailsPartwayClearsAndImportsNothing() throws Exception {
        // Seeds one record, Inbox, that the failing import must leave in place.
        importing("Category\tTitle\nMail\tInbox\n");
        Uri failing = Uri.parse("content://documents/logins.csv");
        // The stream fails in the middle of a row, as a read error mostly does.
        byte[] head = "Category\tTitle\nBank\tVisa\nBank\tAm".getBytes(StandardCharsets.UTF_8);
        // The shadow ContentResolver serves this content Uri from the given stream.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(failing, new InputStream() {
            private int next;

            @Override
            public int read() throws IOException {
                if (next < head.length) {
                    // All bytes are ASCII and so non-negative, which keeps read() within its 0 to
                    // 255 range. After the last byte the stream throws instead of returning -1.
                    return head[next++];
                }
                throw new IOException("the card was removed");
            }
        });
        try {
            transfer.importLogins(failing, ann, "secret1", true, '\t');
            fail("a broken file was imported");
        } catch (MessageCodeException e) {
            // The read error surfaces as GENERAL_ERROR, not as a CSV format code.
            assertEquals(MessageCodeEnum.GENERAL_ERROR, e.getMessageCode());
        }
        List<LoginDetailsModel> logins = db.getLoginDetails(ann, "secret1", ExpiredOptionEnum.All);
        // The full Visa row read before the failure was not stored, and Inbox is still there
        // despite the clear flag, so the import is all or nothing.
        assertEquals(1, logins.size());
        assertEquals("Inbox", logins.get(0).getTitle());
    }
}
