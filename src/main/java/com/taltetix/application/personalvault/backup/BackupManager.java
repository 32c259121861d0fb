/*
 * Moves login records between the local account database and a password-encrypted backup file in
 * the public Downloads folder. runBackup checks the credentials, loads every record and picks the
 * file through getBackupFile. It then either writes the full record list through writeBackup or
 * merges the file into the database through restoreBackup. The merge matches records by guid and
 * lets the later modifiedOn win. In sync mode it also carries newer or missing database records
 * back into the file, then rewrites the file. The file holds one encrypted string: a version tag
 * followed by a Gson JSON list. Restore also reads a "new:" prefixed JSON list and an older
 * comma-and-line text layout.
 */
package com.taltetix.application.personalvault.backup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.taltetix.application.personalvault.common.Enums.BaseFieldEnum;
import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;
import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.ui.exceptions.MessageCodeException;
import com.taltetix.application.personalvault.database.AccountManager;
import com.taltetix.application.personalvault.helpers.BaseFieldResolver;
import com.taltetix.application.personalvault.models.CustomFieldModel;
import com.taltetix.application.personalvault.models.LoginDetailsModel;
import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.personalvault.full.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public class BackupManager {
    private Context context;
    /**
     * Shared by the old and the new backup file names, so a rename keeps the extension.
     */
    private final String extension = ".bkp";

    public BackupManager(Context context) {
        this.context = context;
    }

    /**
     * Builds two names from the trimmed username: the old one is username, suffix, extension, and
     * the new one is prefix, username, extension. A file found under the old name is renamed to
     * the new one. The new-name File is returned whether or not it exists, so callers must check
     * exists() themselves.
     */
    public File getBackupFile(String vaultusername) {
        String backupFilename;
        File file;

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "");
        if (!folder.exists())
            folder.mkdir();

        // old and new backup file name convention
        backupFilename = vaultusername.trim()+ context.getString(R.string.backup_oldfile_suffix)+extension;
        file = new File(folder, backupFilename);

        // if file exists then rename it
        backupFilename = context.getString(R.string.backup_newfile_prefix)+vaultusername.trim()+extension;
        File newFile = new File(folder, backupFilename);
        if(file.exists())
            file.renameTo(newFile);

        return newFile;
    }

    /**
     * Writes the full list as one ciphertext, encrypted with a key derived from password. The
     * stream opens in append mode, so callers must delete any earlier file first. runBackup
     * deletes it for BACKUP or writes only when no file exists, and restoreBackup writes only
     * after a successful delete.
     */
    private void writeBackup(List<LoginDetailsModel> backup_models, File backupFile, String password) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        backupFile.createNewFile();

        // add the backup version number
        String json = String.format("buildconfig%03d:", 47);

        // convert backup_models to json
        Gson gson = new Gson();
        json += gson.toJson(backup_models);

        // encrypt json text
        byte[] encrypted = new AesCipher(password).encrypt(json);

        // save to file
        FileOutputStream out = new FileOutputStream(backupFile, true);
        try {
            if (encrypted != null && encrypted.length > 0)
                out.write(encrypted);
        } finally {
            out.close();
        }
    }

    /**
     * Linear scan that returns the first entry whose guid equals the searched guid, ignoring case.
     * Returns null when there is no match or the list is null.
     */
    private LoginDetailsModel findModel(List<LoginDetailsModel> backupModels, LoginDetailsModel findModel) {
        LoginDetailsModel existingModel = null;
        if (backupModels != null) {
            for (int i = 0; i < backupModels.size(); i++) {
                LoginDetailsModel tryModel = backupModels.get(i);
                if (tryModel.getGuid().equalsIgnoreCase(findModel.getGuid())) {       // found
                    existingModel = backupModels.get(i);
                    break;
                }
            }
        }
        return existingModel;
    }

    /**
     * models are the current database records. backupFilePassword decrypts the file. password
     * re-encrypts database writes and any rewritten file, so the file ends up under the database
     * password. For RESTORE, data only flows from file to database. For SYNC, newer or missing
     * database records are also written back into the file.
     */
    private void restoreBackup(List<LoginDetailsModel> models, File backupFile, int account_id, String password, String backupFilePassword, BackupAction backupAction) throws MessageCodeException, IOException, InvalidAlgorithmParameterException, InvalidKeyException, ParseException, BadPaddingException, IllegalBlockSizeException {
        String json = null;
        List<LoginDetailsModel> backupModels = null;
        AccountManager manager = null;

        FileInputStream stream = new FileInputStream(backupFile);
        BufferedInputStream bis = new BufferedInputStream(stream);

        try {
            // read file
            byte[] cipherBytes = new byte[(int) backupFile.length()];
            if (cipherBytes.length==0 && (models==null || models.isEmpty()))
                throw new MessageCodeException(context, MessageCodeEnum.BACKUPANDRESTORE_NO_RECORDS_TO_BACKUP);

            // if cipherBytes is not empty
            if (cipherBytes.length>0) {
                // read buffer
                bis.read(cipherBytes, 0, cipherBytes.length);

                // decrypt
                AesCipher cipher = new AesCipher(backupFilePassword);
                // A wrong file password typically makes doFinal throw BadPaddingException, which
                // passes up through the catch below.
                json = cipher.decrypt(cipherBytes);
            }

            // if the backup file was empty then create new backup model
            backupModels = new ArrayList<>();

            // if json exists then convert it to backup model
            if (json != null && !json.isEmpty()) {

                // Current format: dropping the first 15 characters leaves only the JSON list, e.g.
                // "buildconfig047:[...]" becomes "[...]".
                if (json.startsWith("buildconfig")) {
                    json = json.substring("buildconfig".length() + 3 + 1); // exclude version number and ':'

                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<LoginDetailsModel>>() {}.getType();
                    backupModels = gson.fromJson(json, listType);
                } else if (json.startsWith("new:")) {
                    // if new record backup
                    json = json.substring("new:".length());

                    // For this format the base-field kind of each field is worked out again from
                    // its stored field name, resolved against the current Context's localized
                    // names.
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<LoginDetailsModel>>() {}.getType();
                    backupModels = gson.fromJson(json, listType);
                    for(LoginDetailsModel backupModel : backupModels) {
                        // get base fields in localized name
                        List<LoginFieldModel> backupFields = backupModel.getFields();
                        if (backupFields != null && backupFields.size() > 0)
                            for(LoginFieldModel field : backupFields)
                                field.setBaseFieldEnum(BaseFieldResolver.parseBaseFieldEnum(context, field.getFieldName()));
                    }
                } else {
                    // Legacy text format with one record per line and 12 comma-separated columns:
                    // expired, category, title, url, username, password, notes, tags, created,
                    // modified, deleted, guid. Commas inside values were stored as "#-#", and
                    // notes line breaks as "#;#".
                    String[] records = json.split("\n");
                    for (int i = 0; i < records.length; i++) {
                        String[] data = records[i].split(",");

                        LoginDetailsModel model = new LoginDetailsModel();
                        model.setExpired(Boolean.parseBoolean(data[0]));
                        model.setCategory(data[1].replace("#-#", ","));
                        model.setTitle(data[2].replace("#-#", ","));

                        // add base fields
                        model.addField(new LoginFieldModel(0, context.getResources().getString(R.string.base_field_url), FieldTypeEnum.WEBSITE, data[3].replace("#-#", ","), false, false, true, BaseFieldEnum.Url));
                        model.addField(new LoginFieldModel(0, context.getResources().getString(R.string.base_field_username), FieldTypeEnum.STRING, data[4].replace("#-#", ","), true, true, true, BaseFieldEnum.Username));
                        model.addField(new LoginFieldModel(0, context.getResources().getString(R.string.base_field_password), FieldTypeEnum.PASSWORDTEXT, data[5].replace("#-#", ","), true, false, true, BaseFieldEnum.Password));
                        model.addField(new LoginFieldModel(0, context.getResources().getString(R.string.base_field_notes), FieldTypeEnum.STRINGMULTILINE, data[6].replace("#-#", ",").replace("#;#", System.getProperty("line.separator")), false, true, true, BaseFieldEnum.Notes));
                        model.addField(new LoginFieldModel(0, context.getResources().getString(R.string.base_field_tags), FieldTypeEnum.STRING, data[7].replace("#-#", ","), false, false, true, BaseFieldEnum.Tags));

                        // In this layout "-" or an empty column means no date was stored, and the
                        // model's date is left unset.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        if (data[8] != null && !data[8].isEmpty() && !data[8].equals("-"))
                            model.setCreatedOn(dateFormat.parse(data[8]));

                        if (data[9] != null && !data[9].isEmpty() && !data[9].equals("-"))
                            model.setModifiedOn(dateFormat.parse(data[9]));

                        model.setDeleted(Boolean.parseBoolean(data[10]));
                        // Lower-casing the guid fits findModel's case-insensitive matching against
                        // database records.
                        model.setGuid(data[11].toLowerCase());

                        backupModels.add(model);
                    }
                }
            }

            // if the backup contains new custom fields which are not in current profile
            // then treat them as custom fields
            boolean updated = false;
            // Custom field definitions are gathered from every backup record into a map keyed by
            // guid. The first definition seen for a guid is kept.
            manager = AccountManager.getInstance(context);
            HashMap<String, CustomFieldModel> customFields = new HashMap<>();

            // loop through the records
            for(int i=0; i < backupModels.size(); i++) {
                List<LoginFieldModel> fields = backupModels.get(i).getFields();
                if (fields != null) {
                    // loop through the fields to find non-basefield
                    for(LoginFieldModel field : fields)
                        if (!field.isBaseField()) {
                            // create custom field
                            CustomFieldModel customField = field.getCustomField();

                            // add to customFields list if GUID doesn't exist in the list
                            if (!customFields.containsKey(customField.getGuid()))
                                customFields.put(customField.getGuid(), customField);
                        }
                }

                // find the record from DB
                LoginDetailsModel dbModel = findModel(models, backupModels.get(i));

                // if record found in DB
                if (dbModel != null) {
                    // if modifiedOn is greater than DB modifiedOn
                    if (backupModels.get(i).getModifiedOn().after(dbModel.getModifiedOn())) {
                        // The backup copy is newer, so the database follows it: a deleted backup
                        // record removes the database row, and any other record overwrites the
                        // row's fields. Equal timestamps change nothing.
                        if (backupModels.get(i).isDeleted())      // marked as deleted then delete from db
                            manager.deleteLoginRecord(dbModel.getId());
                        else                    // update
                            manager.updateLogin(password, dbModel.getId(), backupModels.get(i).isExpired(), backupModels.get(i).getCategory(), backupModels.get(i).getTitle(), backupModels.get(i).getFields());
                    } else if (backupAction == BackupAction.SYNC && backupModels.get(i).getModifiedOn().before(dbModel.getModifiedOn())) {
                        // SYNC only, when the database copy is newer: it is copied into the backup
                        // entry, deletion included. The entry also takes the database's
                        // modifiedOn, so a later sync sees the two as equal.
                        if (dbModel.isDeleted()) {
                            backupModels.get(i).setDeleted(true);
                            backupModels.get(i).setModifiedOn(dbModel.getModifiedOn());
                        } else  {
                            backupModels.get(i).setExpired(dbModel.isExpired());
                            backupModels.get(i).setCategory(dbModel.getCategory());
                            backupModels.get(i).setTitle(dbModel.getTitle());
                            backupModels.get(i).clearFields();
                            backupModels.get(i).addFields(dbModel.getFields());
                            backupModels.get(i).setModifiedOn(dbModel.getModifiedOn());
                        }

                        // Marks the in-memory backup list as changed, so the file is rewritten
                        // once the loop ends.
                        updated = true;
                    }
                } else {                // not found in DB
                    // if isDeleted then ignore else add a record
                    if (!backupModels.get(i).isDeleted()) {
                        // demo validation - check if maximum number of logins have been reached
                        boolean continueAdd = true;
                        // In the demo version the count is taken again before each insert. With a
                        // limit of 10 and 9 existing logins, one more is inserted and the rest are
                        // skipped.
                        if (AppPrefs.getInstance(context).isDemoVersion()) {
                            int total_accounts = manager.countLogins(account_id);
                            int allowed_accounts = context.getResources().getInteger(R.integer.login_limit);
                            if (total_accounts >= allowed_accounts)
                                continueAdd = false;
                        }

                        // The insert keeps the backup's guid and timestamps, so later merges match
                        // this row to the same backup entry.
                        if (continueAdd)        // add login record
                            manager.insertLogin(account_id, password, backupModels.get(i).getGuid(), backupModels.get(i).isExpired(), backupModels.get(i).getCategory(), backupModels.get(i).getTitle(), backupModels.get(i).getFields(), backupModels.get(i).getCreatedOn(), backupModels.get(i).getModifiedOn());
                    }
                }
            }

            // check if local DB record exists in backup. if not exists then add that (in case of SYNC)
            if (backupAction == BackupAction.SYNC) {
                // Database records missing from the backup, deleted ones included, are appended to
                // the backup list so the rewritten file has them.
                for(int i=0; i < models.size(); i++) {
                    if (findModel(backupModels, models.get(i)) == null) {
                        LoginDetailsModel tryModel = new LoginDetailsModel();
                        tryModel.setExpired(models.get(i).isExpired());
                        tryModel.setCategory(models.get(i).getCategory());
                        tryModel.setTitle(models.get(i).getTitle());
                        tryModel.addFields(models.get(i).getFields());
                        tryModel.setCreatedOn(models.get(i).getCreatedOn());
                        tryModel.setModifiedOn(models.get(i).getModifiedOn());
                        tryModel.setDeleted(models.get(i).isDeleted());
                        tryModel.setGuid(models.get(i).getGuid());

                        backupModels.add(tryModel);
                        // Any change, or a file password that differs from the database password,
                        // makes the list be written again after the old file is deleted, this time
                        // encrypted under the database password.
                        updated = true;
                    }
                }
            }

            // if updated or backup password changed then save to backup file
            if (backupModels != null && backupModels.size() > 0 && (updated || !password.equals(backupFilePassword)))
                if (backupFile.delete())
                    writeBackup(backupModels, backupFile, password);

            // if a pro version and there are custom fields then save to db
            if (!AppPrefs.getInstance(context).isDemoVersion() && !customFields.isEmpty()) {
                // loop through DB custom fields and add to the list if they do not exists in the list
                List<CustomFieldModel> dbCustomFields = manager.getCustomFields(account_id);
                // Database custom fields are added only for guids not already collected, so the
                // backup's definition wins when both hold the same guid.
                if (dbCustomFields != null)
                    for(CustomFieldModel field : dbCustomFields) {
                        if (!customFields.containsKey((field.getGuid())))
                            customFields.put(field.getGuid(), field);
                    }

                // update DB with new custom fields
                try {
                    // A failure while saving custom fields is printed but not rethrown, so records
                    // already merged stay as they are.
                    manager.saveCustomFields(account_id, new ArrayList<>(customFields.values()));
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {
            // Every failure is printed and rethrown to the caller. The finally block still closes
            // the buffered stream, and closing it also closes the underlying file stream.
            ex.printStackTrace();
            throw ex;
        } finally {
            bis.close();
        }

    }

    /**
     * Throws when no backup file exists under the current name. Android M and below get a file
     * Uri; newer versions get a content Uri from FileProvider, with an authority made from the
     * package name plus a fixed suffix. The receiving app is granted read access to that Uri.
     */
    public void shareBackup(Context context, String loggedInUsername) throws MessageCodeException {
        Uri uri;

        File sharedFile = getBackupFile(loggedInUsername);
        if (!sharedFile.exists())
            throw new MessageCodeException(context, MessageCodeEnum.BACKUPANDRESTORE_FILE_NOT_FOUND);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
            uri = Uri.fromFile(sharedFile);
        else
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".com.taltetix.application.personalvault.provider", sharedFile);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setDataAndType(uri, context.getContentResolver().getType(uri));
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.text_share_via)));
    }

    public void runBackup(String loggedInUsername, String dbPassword, String backupFilePassword, BackupAction backupAction) throws MessageCodeException, IOException, InvalidAlgorithmParameterException, InvalidKeyException, ParseException, BadPaddingException, IllegalBlockSizeException {
        // create account manager instance
        AccountManager manager = AccountManager.getInstance(context);

        // get login details
        int account_id = manager.validatePassword(loggedInUsername, dbPassword);
        // validatePassword returns a positive account id on success; zero or a negative value is
        // treated as wrong credentials.
        if (account_id <= 0)
            throw new MessageCodeException(context, MessageCodeEnum.INVALID_CREDENTIALS_PASSWORD_ERROR);

        // get the records for backup
        List<LoginDetailsModel> models = manager.getLoginDetails(account_id, dbPassword, ExpiredOptionEnum.All, true);

        // a backup replaces an existing backup file, a restore needs one
        File backupFile = getBackupFile(loggedInUsername);
        // check if record exists in database before an existing backup file is replaced
        if ((backupAction == BackupAction.BACKUP || backupAction == BackupAction.SYNC && !backupFile.exists())
                && (models == null || models.size() == 0))
            throw new MessageCodeException(context, MessageCodeEnum.BACKUPANDRESTORE_NO_RECORDS_TO_BACKUP);

        // Because && binds tighter than ||, the check above rejects an empty record list for every
        // BACKUP, but for SYNC only when no file exists yet. Here BACKUP deletes an existing file
        // so it can be written fresh, and RESTORE needs a file to exist.
        if (backupFile.exists()) {
            if (backupAction == BackupAction.BACKUP)
                backupFile.delete();
        } else if (backupAction == BackupAction.RESTORE)
            throw new MessageCodeException(context, MessageCodeEnum.BACKUPANDRESTORE_NO_RECORDS_TO_RESTORE);


        // Reached with no file for BACKUP, or for SYNC when no file existed yet. Either way the
        // full record list is written under the database password.
        if (!backupFile.exists()) {     // if backup file doesn't exists then write entire backup
            // write backup
            writeBackup(models, backupFile, dbPassword);

        } else if (backupAction != BackupAction.BACKUP) {   // if backup file exists and process is not backup then restore the backup
            // An existing file with RESTORE or SYNC is merged. BACKUP never gets here, because its
            // file was deleted above.
            restoreBackup(models, backupFile, account_id, dbPassword, backupFilePassword, backupAction);
        }

    }

    /**
     * BACKUP overwrites the file from the database, RESTORE merges the file into the database, and
     * SYNC merges in both directions.
     */
    public enum BackupAction {BACKUP, RESTORE, SYNC}
}
