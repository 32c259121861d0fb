package com.taltetix.application.personalvault.backup;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import com.taltetix.application.personalvault.common.Enums.BaseFieldEnum;
import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.ui.exceptions.MessageCodeException;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.BaseFieldResolver;
import com.taltetix.application.personalvault.models.CustomFieldModel;
import com.taltetix.application.personalvault.models.LoginDetailsModel;
import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.personalvault.full.R;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Enable export of logins as well as import from previously exported logins.
 */
public class CsvTransfer {

    private final String fileNameFormat = "PersonalVault_%s.csv";
    private final String defaultFileName = "PersonalVault_12092017223409.csv";

    /**
     * Used for localized field names, resources, preferences and the content resolver.
     */
    private Context context;

    /**
     * Create an instance of CsvTransfer using the specified context.
     *
     * @param context Context where the method is being called.
     */
    public CsvTransfer (Context context) {
        this.context = context;
    }

    /**
     * Internal processor for importing records.
     *
     * @param userId               ID of the logged in user.
     * @param databasePassword     Password to open database for reading/writing.
     * @param csvReader            Instance of reader to iterate through CSV data.
     * @param clearBeforeImport    Clears the existing records before importing.
     */
    private void importRecords (int userId, String databasePassword, com.opencsv.CSVReader csvReader, 
        boolean clearBeforeImport)
        throws MessageCodeException {
        // The demo flag is read once, so one import run follows a single rule set throughout.
        boolean isDemoVersion =AppPrefs.getInstance(this.context).isDemoVersion();
        List<LoginDetailsModel> logins;
        List<String[]> csvValues = new ArrayList<>();

        try {
            String[] csvLine;
            // All rows are read into memory first. A read error stops the import before anything
            // is cleared or saved.
            while ((csvLine = csvReader.readNext()) != null) {
                csvValues.add(csvLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new MessageCodeException(this.context, MessageCodeEnum.GENERAL_ERROR);
        }

        logins = new ArrayList<>();
        // A header row plus at least one data row is required; a header-only file throws here.
        if (csvValues.size() < 2) {
            throw new MessageCodeException(this.context, MessageCodeEnum.IMPORTEXPORT_NO_RECORDS_TO_IMPORT);
        }

        // first line values are the field names
        String[] csvHeaders = csvValues.get(0);
        // Both lookups return -1 when the column is absent.
        int categoryIndex = BaseFieldResolver.indexOfCategory(this.context, csvHeaders);
        int titleIndex = BaseFieldResolver.indexOfTitle(this.context, csvHeaders);

        // category and title fields are required base fields
        if (categoryIndex == -1 || titleIndex == -1) {
            throw new MessageCodeException(this.context, MessageCodeEnum.IMPORTEXPORT_MISSING_REQUIRED_FIELDS);
        }

        // map to track existing custom fields and fields to be imported that may not exist yet
        Map<String,CustomFieldModel> customFields = new HashMap<>();
        List<CustomFieldModel> existingFields = com.taltetix.application.personalvault.database.AccountManager
            .getInstance(this.context).getCustomFields(userId);
        if (existingFields != null) {
            for (CustomFieldModel customField : existingFields) {
                // Keyed by field name. With duplicate names, the later field replaces the earlier
                // one.
                customFields.put(customField.getFieldName(), customField);
            }
        }

        // New custom fields are created for unknown headers before any data row is checked. They
        // remain even if every row is later skipped. Demo mode never creates them, and repeated
        // headers are added once.
        for (String cellValue : csvHeaders) {
            if (!customFields.containsKey(cellValue)) {
                if (BaseFieldResolver.parseBaseFieldEnum(this.context, cellValue) == BaseFieldEnum.None && !isDemoVersion) {
                    CustomFieldModel newCustomField = new CustomFieldModel(cellValue);
                    com.taltetix.application.personalvault.database.AccountManager.getInstance(this.context).saveCustomField(userId, newCustomField);
                    customFields.put(cellValue, newCustomField);
                }
            }
        }

        // extract fields from CSV values
        for (int i = 1; i < csvValues.size(); i++) {
            String[] cellValues = csvValues.get(i);

            // Skips rows with fewer than two cells, such as blank lines.
            if (cellValues.length < 2) {
                continue; // doesn't have at least 2 fields
            }

            if (categoryIndex >= cellValues.length || titleIndex >= cellValues.length) {
                continue; // value array length doesn't include the required fields
            }

            if (TextUtils.isEmpty(cellValues[categoryIndex]) || TextUtils.isEmpty(cellValues[titleIndex])) {
                continue; // value array doesn't include the required fields
            }

            // Restarts at 1 per login and only counts fields actually added. Columns User,
            // Password and an empty Notes give indexes 1 and 2.
            int fieldIndex = 1;
            LoginDetailsModel loginDetails = new LoginDetailsModel();
            loginDetails.setCategory(cellValues[categoryIndex]);
            loginDetails.setTitle(cellValues[titleIndex]);

            for (int j = 0; j < csvHeaders.length; j++) {
                // skip category and title fields
                if (j == categoryIndex || j == titleIndex) {
                    continue;
                }

                BaseFieldEnum baseField = BaseFieldResolver.parseBaseFieldEnum(this.context, csvHeaders[j]);
                if (isDemoVersion && baseField == BaseFieldEnum.None) {
                    continue; // demo version cannot import custom fields
                }

                // skip empty cell values
                String cellValue = j >= cellValues.length ? "" : cellValues[j];
                if (TextUtils.isEmpty(cellValue)) {
                    continue;
                }

                // The header text is kept as the field name, even for base fields.
                LoginFieldModel loginField = new LoginFieldModel(
                        fieldIndex++,
                        csvHeaders[j],
                        BaseFieldResolver.getFieldType(this.context, baseField),
                        cellValue,
                        BaseFieldResolver.isSensitive(baseField),
                        BaseFieldResolver.isNotesOrUsername(baseField),
                        baseField != BaseFieldEnum.None,
                        baseField);

                // assign custom field model to login field if a match was found
                if (customFields.containsKey(csvHeaders[j])) {
                    loginField.setCustomField(customFields.get(csvHeaders[j]));
                }

                loginDetails.addField(loginField);
            }

            logins.add(loginDetails);
        }

        // Returning before clearing means clearBeforeImport never wipes logins when no row is
        // importable.
        if (logins.size() <= 0) {
            return;
        }

        AccountManager vaultRepository = AccountManager.getInstance(this.context);
        // Clearing runs before the demo count, so cleared logins free slots for the import.
        if (clearBeforeImport) {
            vaultRepository.clearLogins(userId);
        }

        int maxRecordForDemo = this.context.getResources().getInteger(R.integer.login_limit);
        int currentRecordCount = vaultRepository.countLogins(userId);

        if (isDemoVersion) {
            if (currentRecordCount >= maxRecordForDemo) {
                throw new MessageCodeException(this.context, MessageCodeEnum.IMPORTEXPORT_LOGIN_LIMIT_REACHED);
            }
        }

        for (LoginDetailsModel login : logins) {
            vaultRepository.insertLogin(userId, databasePassword, login.getGuid(), false, login.getCategory(),
                login.getTitle(), login.getFields());

            // With a limit of 10 and 7 existing logins, 3 are saved and the rest are dropped
            // without an error.
            if (isDemoVersion) {
                currentRecordCount++;
                if (currentRecordCount >= maxRecordForDemo) {
                    break;
                }
            }
        }
    }

    /**
     * Process writing string values to CSV output.
     *
     * @param csvWriter      Instance of writer to write CSV data.
     * @param loginDetails   List of LoginDetailsModel used to retrieve values to write to CSV.
     */
    private void writeRecords (com.opencsv.CSVWriter csvWriter, List<LoginDetailsModel> loginDetails) {
        // collect field names and the max number of occurences for each
        Map<String, Integer> fieldNames = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so Category and Title are always the first two
        // columns.
        fieldNames.put(this.context.getString(R.string.base_field_category), 1);
        fieldNames.put(this.context.getString(R.string.base_field_title), 1);

        // store simplified field name and value lists for record
        List<Map<String, List<String>>> flatLoginDetails = new ArrayList<>();

        for (LoginDetailsModel loginDetailsModel : loginDetails) {
            List<LoginFieldModel> fields = loginDetailsModel.getFields();

            // Logins without fields are left out of the export entirely, even though they have a
            // category and title.
            if (fields == null || fields.isEmpty()) {
                continue;
            }

            Map<String, List<String>> flatFields = new LinkedHashMap<>();
            List<String> categoryValues = new ArrayList<>();

            categoryValues.add(loginDetailsModel.getCategory());
            flatFields.put(this.context.getString(R.string.base_field_category), categoryValues);

            List<String> titleValues = new ArrayList<>();
            titleValues.add(loginDetailsModel.getTitle());
            flatFields.put(this.context.getString(R.string.base_field_title), titleValues);

            for (LoginFieldModel field : fields) {
                String fieldName = field.getFieldName();
                // Base fields are written under their localized base name so import can resolve
                // them again.
                if (field.isBaseField()) {
                    String baseFieldName = BaseFieldResolver.getBaseFieldName(this.context, field.getBaseFieldEnum());
                    if (baseFieldName != null) {
                        fieldName = baseFieldName;
                    }
                }

                // Repeated field names within one login keep all their values, in field order.
                if (!flatFields.containsKey(fieldName)) {
                    List<String> values = new ArrayList<>();
                    values.add(field.getFieldValue());
                    flatFields.put(fieldName, values);
                } else {
                    List<String> values = flatFields.get(fieldName);
                    values.add(field.getFieldValue());
                }
            }

            flatLoginDetails.add(flatFields);
            // Keeps the highest count per name across logins. One login with two Email fields and
            // another with one gives two Email columns.
            for (String flatFieldName : flatFields.keySet()) {
                if (!fieldNames.containsKey(flatFieldName)) {
                    fieldNames.put(flatFieldName, flatFields.get(flatFieldName).size());
                } else {
                    Integer fieldCount = flatFields.get(flatFieldName).size();
                    if (fieldNames.get(flatFieldName) < fieldCount) {
                        fieldNames.put(flatFieldName, fieldCount);
                    }
                }
            }
        }

        List<String> csvHeaders = new ArrayList<>();

        // Each name is repeated per its count, giving headers like Category, Title, Email, Email.
        for (String fieldName : fieldNames.keySet()) {
            for (int i = 0; i < fieldNames.get(fieldName); i++) {
                csvHeaders.add(fieldName);
            }
        }

        csvWriter.writeNext(csvHeaders.toArray(new String[0]), true);

        for (Map<String, List<String>> flatFields : flatLoginDetails) {
            // The header list is reused as the buffer for each data row.
            csvHeaders.clear();

            for (String fieldName : fieldNames.keySet()) {
                Integer maxFieldCount = fieldNames.get(fieldName);
                List<String> values = flatFields.get(fieldName);

                if (flatFields.containsKey(fieldName)) {
                    for (String value : values) {
                        maxFieldCount--;
                        csvHeaders.add(value);
                    }
                }

                // Pads with empty cells up to the column count so later columns stay aligned. A
                // login with one Email under two Email columns writes the value, then "".
                if (maxFieldCount > 0) {
                    for (int i = 0; i < maxFieldCount; i++) {
                        csvHeaders.add("");
                    }
                }
            }

            csvWriter.writeNext(csvHeaders.toArray(new String[0]), true);
        }
    }

    /**
     * Export logins given the specified filters.
     *
     * @param targetDocumentUri     Location of the new document to save the exported data to utilizing storage access framework.
     * @param userId                The user logged in that owns the records.
     * @param databasePassword      Password to open database for reading/writing.
     * @param filterExpiredLogins   Record filtering option that results to only expired, unexpired or 
     *                              all records of the currently logged in user.
     * @param delimiterCharacter    Separate columns using the provided character.
     */
    public void exportLogins (Uri targetDocumentUri, int userId, String databasePassword, 
        ExpiredOptionEnum filterExpiredLogins, char delimiterCharacter) throws MessageCodeException {

        // retrieve all records for export
        com.taltetix.application.personalvault.database.AccountManager vaultRepository = com.taltetix.application.personalvault.database.AccountManager.getInstance(this.context);
        // No matching logins throws here, before the target document is opened.
        List<LoginDetailsModel> logins = vaultRepository.getLoginDetails(userId, databasePassword, filterExpiredLogins);

        if (logins == null || logins.isEmpty()) {
            throw new MessageCodeException(this.context, MessageCodeEnum.IMPORTEXPORT_NO_RECORDS_TO_EXPORT);
        }

        try {
            // get the content resolver and open the file in the specified permissions mode
            ContentResolver resolver = this.context.getContentResolver();
            // "w" opens the document for writing.
            ParcelFileDescriptor fileDescriptor = resolver.openFileDescriptor(targetDocumentUri, "w");
            FileWriter fileWriter = new FileWriter(fileDescriptor.getFileDescriptor());
            // initialize CSV writer with delimiter provided by the user
            com.opencsv.CSVWriter csvWriter = new com.opencsv.CSVWriter(fileWriter, delimiterCharacter,
                '"', // use double quotes
                '\\', // backslash is the escape character
                "\r\n"); // use carriage return and line feed as line end
            // The writer and then the descriptor are closed even when writing fails.
            try {
                // open csv file for writing and pass in all logins matching the specified parameters
                this.writeRecords(csvWriter, logins);
            } finally {
                // close file output
                csvWriter.close();
                // close file descriptor
                fileDescriptor.close();
            }
        } catch (Exception e) {
            // On any failure the partly written document is deleted, and the caller sees only
            // GENERAL_ERROR.
            try {
                // remove the file saved on failure
                DocumentsContract.deleteDocument(this.context.getContentResolver(), targetDocumentUri);
            } catch (FileNotFoundException fNFE) {
                fNFE.printStackTrace();
            }
            e.printStackTrace();
            throw new MessageCodeException(this.context, MessageCodeEnum.GENERAL_ERROR);
        }
    }

    /**
     * Import previously exported logins.
     *
     * @param sourceDocumentUri     Location of the file to import data from utilizing storage access framework.
     * @param userId             The user logged in that owns the records.
     * @param databasePassword   Password to open database for reading/writing.
     * @param clearBeforeImport  Clears the existing records before importing.
     * @param delimiterCharacter Separate columns using the provided character.
     */
    public void importLogins (Uri sourceDocumentUri, int userId, String databasePassword,
            boolean clearBeforeImport, char delimiterCharacter) throws MessageCodeException {
        try {
            // get the content resolver and open the file for reading
            ContentResolver resolver = this.context.getContentResolver();
            InputStream fileInputStream = resolver.openInputStream(sourceDocumentUri);
            // The file is decoded as UTF-8.
            InputStreamReader fileReader = new InputStreamReader(fileInputStream, "UTF-8");

            // initialize CSV reader with delimiter provided by the user
            com.opencsv.CSVReader csvReader = new com.opencsv.CSVReader(fileReader, delimiterCharacter);
            // The reader is closed whether the import succeeds or throws.
            try {
                // import all records read from the csv file
                this.importRecords(userId, databasePassword, csvReader, clearBeforeImport);
            } finally {
                // close file input
                csvReader.close();
            }
        } catch (MessageCodeException e) {
            // Message code errors such as no records, missing fields or login limit reach the
            // caller unchanged; all other failures become GENERAL_ERROR.
            e.printStackTrace();
            // pass through the message code exception
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new MessageCodeException(this.context, MessageCodeEnum.GENERAL_ERROR);
        }
    }
}
