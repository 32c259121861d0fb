package com.taltetix.application.personalvault.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.ui.exceptions.MessageCodeException;

import com.taltetix.application.personalvault.VaultTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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

    private Uri csv(String text) throws Exception {
        File file = File.createTempFile("logins", ".csv", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(file);
    }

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
        assertEquals(MessageCodeEnum.IMPORTEXPORT_MISSING_REQUIRED_FIELDS, importing("Category\tUrl\nMail\thttp://x\n"));
        assertEquals(MessageCodeEnum.IMPORTEXPORT_NO_RECORDS_TO_IMPORT, importing("Category\tTitle\n"));
        assertEquals(MessageCodeEnum.IMPORTEXPORT_DATA_IMPORTED_SUCCESSFULLY,
                importing("Title\tCard PIN\tCategory\tUsername\nVisa\t1234\tBank\tann\n"));
        assertEquals("Visa", db.getLoginDetails(ann, "secret1", ExpiredOptionEnum.All).get(0).getTitle());
        assertEquals("Bank", db.getLoginDetails(ann, "secret1", ExpiredOptionEnum.All).get(0).getCategory());
        assertEquals("Card PIN", db.getCustomFields(ann).get(0).getFieldName());
        try {
            transfer.exportLogins(csv(""), ann, "secret1", ExpiredOptionEnum.Expired, ',');
            fail("an empty export was written");
        } catch (MessageCodeException e) {
            assertEquals(MessageCodeEnum.IMPORTEXPORT_NO_RECORDS_TO_EXPORT, e.getMessageCode());
        }
    }
}
