/*
 * Exports the logged-in user's records to a CSV document, or imports them from one. The operation
 * chosen is stored, the system document picker is opened, and onActivityResult runs the transfer
 * on the returned URI. The delimiter is a per-user setting read from the database both for display
 * and at transfer time. An import first asks whether to overwrite existing records, and a
 * successful import flags the session so the records are loaded again.
 */
package com.taltetix.application.personalvault;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taltetix.application.personalvault.backup.CsvTransfer;
import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.DelimiterHelper;
import com.taltetix.application.personalvault.helpers.MessageHelper;
import com.taltetix.application.personalvault.ui.exceptions.MessageCodeException;
import com.taltetix.personalvault.full.R;

/**
 * Exports the signed-in user's logins to a CSV document and imports them from one, both picked
 * through the system's document picker, with the user's delimiter.
 */
public class ImportExportActivity extends BaseActivity {

    enum OperationType {
        Import,
        Export
    }

    /**
     * Lets onActivityResult tell the picker's result from other results.
     */
    private static final int REQUEST_DOCUMENT = 1;

    /**
     * Built once in onCreate with the five delimiter choices.
     */
    AlertDialog alertDialog;
    /**
     * Set to false by the No answer before the picker opens; it is read only when the import
     * result arrives.
     */
    boolean overwriteExisting;
    /**
     * Remembers the operation across the picker round trip, because the result intent does not
     * carry it.
     */
    private OperationType operation;
    private StatePrefs session;
    private AccountManager database;
    private TextView delimiterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_export);
        session = StatePrefs.getInstance(getApplicationContext());
        database = AccountManager.getInstance(this);

        delimiterView = findViewById(R.id.tvDelimiter);
        showDelimiter();
        delimiterView.setOnClickListener(new DelimiterClickListener(this));
        // The last two entries are display labels; DelimiterHelper.parseDelimiter turns the chosen
        // label into the delimiter character that is stored.
        String[] delimiters = {",", ";", "|", getString(R.string.csv_delimiter_tab), getString(R.string.csv_delimiter_space)};
        alertDialog = new AlertDialog.Builder(this)
                .setItems(delimiters, (dialog, which) -> {
                    // Saved for the logged-in user and shown again at once.
                    database.setCsvDelimiter(session.getLoggedInUserId(), DelimiterHelper.parseDelimiter(this, delimiters[which]));
                    showDelimiter();
                })
                .create();

        findViewById(R.id.btnExport).setOnClickListener(v -> performOperation(OperationType.Export));
        // Import asks first: Yes goes to ImportConfirmListener, No imports without overwriting,
        // and Cancel goes to ImportExportDismissListener.
        findViewById(R.id.btnImport).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(getString(R.string.alert_import_overwrite_confirmation))
                .setPositiveButton(getString(R.string.button_yes), new ImportConfirmListener(this))
                .setNegativeButton(getString(R.string.button_no), (dialog, which) -> {
                    overwriteExisting = false;
                    performOperation(OperationType.Import);
                })
                .setNeutralButton(getString(R.string.button_cancel), new ImportExportDismissListener(this))
                .show());
    }

    private void showDelimiter() {
        delimiterView.setText(DelimiterHelper.delimiterName(this, database.getCsvDelimiter(session.getLoggedInUserId())));
    }

    /**
     * Asks the document picker for the file to import from or export to.
     */
    final void performOperation(OperationType type) {
        // Must be stored before the picker starts, since onActivityResult branches on it.
        operation = type;
        // Import opens an existing document of any type, while export creates a new one typed
        // text/csv.
        Intent intent = new Intent(type == OperationType.Import ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type == OperationType.Import ? "*/*" : "text/csv");
        // Suggested file name, for example "alice.csv" for user alice.
        intent.putExtra(Intent.EXTRA_TITLE, session.getLoggedInUsername() + ".csv");
        startActivityForResult(intent, REQUEST_DOCUMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request or a result without a URI ends here with no message.
        if (requestCode != REQUEST_DOCUMENT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        CsvTransfer transfer = new CsvTransfer(this);
        int userId = session.getLoggedInUserId();
        // Read again at result time, so a delimiter changed before the picker opened is the one
        // used.
        char delimiter = database.getCsvDelimiter(userId);
        try {
            if (operation == OperationType.Import) {
                transfer.importLogins(uri, userId, session.getLoggedInUserPwd(), overwriteExisting, delimiter);
                // Tells the session that records must be reloaded after the import.
                session.setForcedLoadRecords(true);
                MessageHelper.showMessageCodeToast(this, MessageCodeEnum.IMPORTEXPORT_DATA_IMPORTED_SUCCESSFULLY);
            } else {
                // Exports with ExpiredOptionEnum.All.
                transfer.exportLogins(uri, userId, session.getLoggedInUserPwd(), ExpiredOptionEnum.All, delimiter);
                MessageHelper.showMessageCodeToast(this, MessageCodeEnum.IMPORTEXPORT_DATA_EXPORTED_SUCCESSFULLY);
            }
        } catch (MessageCodeException e) {
            // A failed transfer reports its own message code as a toast, and the success toast is
            // not shown.
            MessageHelper.showMessageCodeToast(this, e.getMessageCode());
        }
    }
}
