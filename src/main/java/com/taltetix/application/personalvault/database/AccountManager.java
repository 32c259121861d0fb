/*
 * Keeps the vault in one SQLite database, with a users table and a logins table, reached through
 * one shared instance. A user's own secrets are sealed with a cipher keyed by the lowercased
 * username, so they can be read back without the password. A record's title and fields are
 * encrypted with the user's password and can only be read with that same password. Records that
 * fail to decrypt are skipped by the list readers instead of raising an error. Preferences and
 * custom fields are stored as Gson JSON in the user's row and are changed by reading, editing and
 * rewriting that column. The upgrade steps run after login and rewrite records through the same
 * write path that inserts use.
 */
package com.taltetix.application.personalvault.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltetix.application.personalvault.auth.IntCallbackListener;
import com.taltetix.application.personalvault.backup.AesCipher;
import com.taltetix.application.personalvault.backup.BackupManager;
import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.models.CategoryItemModel;
import com.taltetix.application.personalvault.models.CustomFieldModel;
import com.taltetix.application.personalvault.models.LoginDetailsModel;
import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.application.personalvault.models.PasswordPreferenceModel;
import com.taltetix.application.personalvault.models.PreferenceModel;
import com.taltetix.application.personalvault.models.UserModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The vault's database: users with their secrets, settings and custom fields, and their login
 * records. A record's title and fields are encrypted with the owner's password; its category stays
 * readable so that suggestions need no password.
 */
public class AccountManager extends SQLiteOpenHelper {

    /**
     * File name and schema version handed to SQLiteOpenHelper; onCreate builds both tables when
     * the file is first created.
     */
    private static final String DATABASE_NAME = "personalvault.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * The version of the record data that this code writes. A user whose data_version is lower
     * is upgraded by upgradeEverytime after the next login.
     */
    static final int DATA_VERSION = 2;

    /**
     * Created by the first getInstance call; every caller after that shares this helper and its
     * open database.
     */
    private static AccountManager instance;
    /**
     * One Gson mapping is used to write and read fields, custom fields and preferences, so stored
     * JSON reads back into the same models.
     */
    private final Gson gson = new Gson();
    /**
     * Application context, used by registerUser to look for an existing backup file.
     */
    private final Context context;

    /**
     * A user's row, as the upgrade check after a login reads it.
     */
    public static class UserRecord {
        /**
         * The user's data_version column at the moment it was read.
         */
        final int dataVersion;

        UserRecord(int dataVersion) {
            this.dataVersion = dataVersion;
        }

        /**
         * Example: a row still at the column default 0 gives 0 < 2, so an upgrade is required. A
         * user registered by this code holds DATA_VERSION and gives false.
         */
        public boolean isUpgradeRequired() {
            return dataVersion < DATA_VERSION;
        }
    }

    private AccountManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Synchronized so two threads cannot each create an instance. Only the application context is
     * kept, so the singleton holds no activity.
     */
    public static synchronized AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // username is UNIQUE with COLLATE NOCASE, so "Alice" and "alice" are the same user both
        // for the unique check and for lookups. Secret columns hold cipher output as BLOBs, and
        // the flag columns use 0 for off.
        db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT NOT NULL UNIQUE COLLATE NOCASE, "
                + "password BLOB, pin BLOB, question1 TEXT, answer1 BLOB, question2 TEXT, answer2 BLOB, "
                + "fingerprint INTEGER DEFAULT 0, onetime_upgrade INTEGER DEFAULT 0, data_version INTEGER DEFAULT 0, "
                + "restore_pending INTEGER DEFAULT 0, preferences TEXT, custom_fields TEXT)");
        // category is plain TEXT, while title and fields are encrypted BLOBs. expired and deleted
        // are 0/1 flags, and the dates are milliseconds since the epoch.
        db.execSQL("CREATE TABLE logins (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER NOT NULL, guid TEXT NOT NULL, "
                + "category TEXT, title BLOB, fields BLOB, expired INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0, "
                + "created_on INTEGER, modified_on INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- secrets --------------------------------------------------------------------------

    /**
     * A user's own secrets (password, PIN, answers) are kept under a key made from the username,
     * so that a PIN or fingerprint login and the secret questions can give the password back.
     */
    private static byte[] seal(String username, String value) {
        try {
            // The key is lowercased, so one secret seals the same way whatever case the name is
            // passed in. A cipher failure is rethrown unchecked, so the write that needed the
            // value never happens.
            return new AesCipher(username.toLowerCase()).encrypt(value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String unseal(String key, byte[] data) {
        try {
            // Unlike seal, a failure returns null. Callers compare with TextUtils.equals, so a
            // secret that cannot be opened never matches a given value.
            return new AesCipher(key.toLowerCase()).decrypt(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static String normalizeAnswer(String answer) {
        // Example: " Blue " and "blue" both become "blue". A null answer becomes the empty string.
        return answer == null ? "" : answer.trim().toLowerCase();
    }

    private Cursor queryUser(String username) {
        // Callers read the columns by index: 0 id, 1 username, 2 password, 3 pin, 4 question1, 5
        // answer1, 6 question2, 7 answer2. The name is trimmed, null looks up the empty name, and
        // NOCASE makes the match ignore case. The caller must close the cursor.
        return getReadableDatabase().rawQuery(
                "SELECT id, username, password, pin, question1, answer1, question2, answer2 FROM users WHERE username = ?",
                new String[]{username == null ? "" : username.trim()});
    }

    /**
     * Returns the stored spelling of the name, which unseal needs as its key, or null for an
     * unknown id.
     */
    private String getUsername(int userId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT username FROM users WHERE id = ?",
                new String[]{String.valueOf(userId)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    // ---- users ----------------------------------------------------------------------------

    public List<String> getUsernames() {
        List<String> names = new ArrayList<>();
        // Sorted under the username column's NOCASE collation.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT username FROM users ORDER BY username", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    public int getUserCount() {
        // Counts by loading every name.
        return getUsernames().size();
    }

    public int getUserId(String username) {
        try (Cursor c = queryUser(username)) {
            // -1 when no user has the name.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    public long registerUser(String username, String password, String question1, String answer1,
                             String question2, String answer2) {
        // The lookup ignores case and surrounding blanks, so " Bob" is refused when "bob" exists.
        if (getUserId(username) != -1) {
            return -1;
        }
        // The trimmed name is both stored and used as the sealing key, matching the trimmed
        // lookups.
        String name = username.trim();
        ContentValues values = new ContentValues();
        values.put("username", name);
        values.put("password", seal(name, password));
        values.put("question1", question1);
        values.put("answer1", seal(name, normalizeAnswer(answer1)));
        values.put("question2", question2);
        values.put("answer2", seal(name, normalizeAnswer(answer2)));
        // A new user has nothing to upgrade.
        values.put("onetime_upgrade", 1);
        // Together with onetime_upgrade set to 1, this means no upgrade step is needed for a new
        // user.
        values.put("data_version", DATA_VERSION);
        // Default preferences are stored, so getPreference finds a value in the row.
        values.put("preferences", gson.toJson(new PreferenceModel()));
        // A backup left by an earlier user of this name is offered for restore at the first login.
        values.put("restore_pending", new BackupManager(context).getBackupFile(name).exists() ? 1 : 0);
        // The new row id, or -1 from insert on failure; this is the same value as the duplicate
        // case.
        return getWritableDatabase().insert("users", null, values);
    }

    /**
     * Returns the user's id when the password is right, else -1.
     */
    public int validatePassword(String username, String password) {
        try (Cursor c = queryUser(username)) {
            // The stored name in column 1 is the key, so the check works whatever case the caller
            // typed. An unknown user or a null password gives -1.
            if (c.moveToFirst() && password != null
                    && TextUtils.equals(password, unseal(c.getString(1), c.getBlob(2)))) {
                return c.getInt(0);
            }
        }
        return -1;
    }

    /**
     * Returns the user's id when the user has a PIN and it is the given one, else -1.
     */
    public int validatePin(String username, String pin) {
        try (Cursor c = queryUser(username)) {
            // A NULL pin column means no PIN is set, and then every PIN is refused.
            if (c.moveToFirst() && !c.isNull(3) && pin != null
                    && TextUtils.equals(pin, unseal(c.getString(1), c.getBlob(3)))) {
                return c.getInt(0);
            }
        }
        return -1;
    }

    public boolean isPinSet(String username) {
        try (Cursor c = queryUser(username)) {
            return c.moveToFirst() && !c.isNull(3);
        }
    }

    /**
     * Sets the user's PIN; the password must be right. Returns the rows changed, or -1.
     */
    public long savePin(String username, String password, String pin) {
        // A wrong password returns -1 before the row is touched.
        int userId = validatePassword(username, password);
        if (userId == -1) {
            return -1;
        }
        ContentValues values = new ContentValues();
        // Sealed under the stored name rather than the one passed in, which is the same key
        // validatePin uses.
        values.put("pin", seal(getUsername(userId), pin));
        // Rows updated, 1 for an existing user.
        return getWritableDatabase().update("users", values, "id = ?", new String[]{String.valueOf(userId)});
    }

    public String getUserPassword(int userId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT username, password FROM users WHERE id = ?",
                new String[]{String.valueOf(userId)})) {
            // null for an unknown id, or when the sealed password cannot be opened.
            return c.moveToFirst() ? unseal(c.getString(0), c.getBlob(1)) : null;
        }
    }

    public UserModel getUser(String username, boolean withPassword) {
        try (Cursor c = queryUser(username)) {
            if (!c.moveToFirst()) {
                return null;
            }
            UserModel user = new UserModel();
            user.setUserId(c.getInt(0));
            user.setUsername(c.getString(1));
            // The password is unsealed only on request; otherwise this method does not set it.
            if (withPassword) {
                user.setPassword(unseal(c.getString(1), c.getBlob(2)));
            }
            return user;
        }
    }

    public String[] getSecretQuestions(String username) {
        try (Cursor c = queryUser(username)) {
            // The two question texts in order, stored unsealed, or null for an unknown user.
            return c.moveToFirst() ? new String[]{c.getString(4), c.getString(6)} : null;
        }
    }

    /**
     * Returns the password when both answers are right (case and surrounding blanks aside), else
     * null.
     */
    public String recoverPassword(String username, String answer1, String answer2) {
        try (Cursor c = queryUser(username)) {
            // Both answers must match before the password is unsealed from the same row. && stops
            // at a wrong first answer.
            if (c.moveToFirst()
                    && TextUtils.equals(normalizeAnswer(answer1), unseal(c.getString(1), c.getBlob(5)))
                    && TextUtils.equals(normalizeAnswer(answer2), unseal(c.getString(1), c.getBlob(7)))) {
                return unseal(c.getString(1), c.getBlob(2));
            }
        }
        return null;
    }

    /**
     * Changes the password and encrypts the user's records with the new one. Returns the number
     * of records moved over, or -1 when the old password is wrong.
     */
    public long changePassword(int userId, String oldPassword, String newPassword) {
        String username = getUsername(userId);
        // The old password must lead back to exactly this id; any other id, or -1, is refused.
        if (username == null || validatePassword(username, oldPassword) != userId) {
            return -1;
        }
        SQLiteDatabase db = getWritableDatabase();
        // The record rewrites and the new sealed password share one transaction. If encrypt
        // throws, endTransaction runs without setTransactionSuccessful and rolls back every write,
        // so the records and the password stay on the old password together.
        db.beginTransaction();
        try {
            // includeDeleted is true, so records marked deleted are re-encrypted too. readLogin
            // leaves out any record the old password cannot open, so only the records returned are
            // rewritten and counted.
            List<LoginDetailsModel> logins = getLoginDetails(userId, oldPassword, ExpiredOptionEnum.All, true);
            AesCipher cipher = new AesCipher(newPassword);
            for (LoginDetailsModel login : logins) {
                ContentValues values = new ContentValues();
                values.put("title", encrypt(cipher, login.getTitle()));
                // Fields are stored as encrypted JSON text, the same form writeLogin writes.
                values.put("fields", encrypt(cipher, gson.toJson(login.getFields())));
                db.update("logins", values, "id = ?", new String[]{String.valueOf(login.getId())});
            }
            ContentValues values = new ContentValues();
            values.put("password", seal(username, newPassword));
            db.update("users", values, "id = ?", new String[]{String.valueOf(userId)});
            db.setTransactionSuccessful();
            // Example: 5 readable records return 5. A user with no records returns 0, which still
            // means success.
            return logins.size();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the user with the records. Returns the users deleted, or -1.
     */
    public long deleteUser(int userId) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {String.valueOf(userId)};
        // Records are removed before the user row. The result reflects the user row only: 1 row
        // deleted gives 1, and an unknown id gives -1.
        db.delete("logins", "user_id = ?", args);
        int rows = db.delete("users", "id = ?", args);
        return rows == 1 ? rows : -1;
    }

    private boolean readFlag(String column, int userId) {
        // The column name is joined into the SQL, so every caller in this class passes a fixed
        // column name; only the id is bound. An unknown user reads as false.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT " + column + " FROM users WHERE id = ?",
                new String[]{String.valueOf(userId)})) {
            return c.moveToFirst() && c.getInt(0) != 0;
        }
    }

    private void writeFlag(String column, int userId, boolean value) {
        ContentValues values = new ContentValues();
        values.put(column, value ? 1 : 0);
        // An unknown id updates no row, and nothing reports it.
        getWritableDatabase().update("users", values, "id = ?", new String[]{String.valueOf(userId)});
    }

    public boolean isFingerprintEnabled(String username) {
        // An unknown name becomes id -1, which matches no row, so the result is false.
        return readFlag("fingerprint", getUserId(username));
    }

    /**
     * Whether any user has fingerprint login on.
     */
    public boolean isFingerprintEnabled() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id FROM users WHERE fingerprint = 1", null)) {
            // True as soon as one row has the flag set.
            return c.moveToFirst();
        }
    }

    /**
     * The device's fingerprint opens one user's vault: enabling it for one turns it off for the
     * others.
     */
    public void setFingerprintEnabled(int userId, boolean enabled) {
        // Every user is cleared first and then this user is set, so at most one row ends with
        // fingerprint = 1. Turning it off touches only this user.
        if (enabled) {
            ContentValues values = new ContentValues();
            values.put("fingerprint", 0);
            getWritableDatabase().update("users", values, null, null);
        }
        writeFlag("fingerprint", userId, enabled);
    }

    public boolean isRestorePending(int userId) {
        // Set by registerUser when a backup file for the name already exists.
        return readFlag("restore_pending", userId);
    }

    public void clearRestorePending(int userId) {
        writeFlag("restore_pending", userId, false);
    }

    // ---- upgrades -------------------------------------------------------------------------

    public boolean isOnetimeUpgradeDone(int userId) {
        return readFlag("onetime_upgrade", userId);
    }

    public UserRecord getUserRecord(int userId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT data_version FROM users WHERE id = ?",
                new String[]{String.valueOf(userId)})) {
            // null for an unknown id.
            return c.moveToFirst() ? new UserRecord(c.getInt(0)) : null;
        }
    }

    /**
     * Gives every record of the user a guid and its dates, reporting the share done (0 to 100),
     * then marks the one-time upgrade done.
     */
    public void upgradeOnetime(int userId, String password, IntCallbackListener progress) {
        // Deleted records are included; records the password cannot open are left out.
        List<LoginDetailsModel> logins = getLoginDetails(userId, password, ExpiredOptionEnum.All, true);
        progress.onValue(0);
        for (int i = 0; i < logins.size(); i++) {
            LoginDetailsModel login = logins.get(i);
            // writeLogin keeps an existing guid in lowercase, gives a new one when it is empty,
            // and re-encrypts the title and fields with the same password.
            writeLogin(login.getId(), userId, password, login.getGuid(), login.isExpired(), login.isDeleted(),
                    login.getCategory(), login.getTitle(), login.getFields(), login.getCreatedOn(), login.getModifiedOn());
            // Integer share done after each record. Example: 3 records report 33, 66 and 100. With
            // no records the loop never runs, so there is no division by zero.
            progress.onValue((i + 1) * 100 / logins.size());
        }
        // Set only after every record is written; an exception during the loop leaves the flag
        // unset.
        writeFlag("onetime_upgrade", userId, true);
        // Reported again so that an empty list also ends at 100.
        progress.onValue(100);
    }

    /**
     * Renumbers each record's fields in order and brings the user's data to DATA_VERSION.
     */
    public void upgradeEverytime(int userId, String password) {
        // Deleted records are included; records the password cannot open are skipped.
        for (LoginDetailsModel login : getLoginDetails(userId, password, ExpiredOptionEnum.All, true)) {
            List<LoginFieldModel> fields = login.getFields();
            for (int i = 0; i < fields.size(); i++) {
                // Example: fields numbered 3, 7 and 9 become 0, 1 and 2 in list order.
                fields.get(i).setFieldSeq(i);
            }
            writeLogin(login.getId(), userId, password, login.getGuid(), login.isExpired(), login.isDeleted(),
                    login.getCategory(), login.getTitle(), fields, login.getCreatedOn(), login.getModifiedOn());
        }
        ContentValues values = new ContentValues();
        // Raised only after the loop, so isUpgradeRequired turns false only once the records are
        // rewritten.
        values.put("data_version", DATA_VERSION);
        getWritableDatabase().update("users", values, "id = ?", new String[]{String.valueOf(userId)});
    }

    // ---- logins ---------------------------------------------------------------------------

    private static byte[] encrypt(AesCipher cipher, String text) {
        try {
            // Like seal, a failure is rethrown unchecked, so no partly encrypted row is written.
            return cipher.encrypt(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Expects LOGIN_COLUMNS order: 0 id, 1 guid, 2 category, 3 title, 4 fields, 5 expired, 6
     * deleted, 7 created_on, 8 modified_on.
     */
    private LoginDetailsModel readLogin(Cursor c, AesCipher cipher) {
        LoginDetailsModel model = new LoginDetailsModel();
        model.setId(c.getInt(0));
        model.setGuid(c.getString(1));
        model.setCategory(c.getString(2));
        try {
            model.setTitle(cipher.decrypt(c.getBlob(3)));
            String json = cipher.decrypt(c.getBlob(4));
            // The token supplies the generic List<LoginFieldModel> type that Gson needs; a JSON
            // null adds no fields.
            List<LoginFieldModel> fields = gson.fromJson(json, new LoginFieldListTypeToken(this).getType());
            if (fields != null) {
                model.addFields(fields);
            }
        } catch (Exception e) {
            // A wrong password cannot open the record.
            return null;
        }
        model.setExpired(c.getInt(5) != 0);
        model.setDeleted(c.getInt(6) != 0);
        model.setCreatedOn(new Date(c.getLong(7)));
        model.setModifiedOn(new Date(c.getLong(8)));
        return model;
    }

    /**
     * The trailing space lets callers append a WHERE clause directly.
     */
    private static final String LOGIN_COLUMNS = "SELECT id, guid, category, title, fields, expired, deleted, created_on, modified_on FROM logins ";

    /**
     * One record, or null when it is not found or the password does not open it.
     */
    public LoginDetailsModel getLoginDetails(int loginId, String password) {
        // A deleted record is not found here, even with the right password.
        try (Cursor c = getReadableDatabase().rawQuery(LOGIN_COLUMNS + "WHERE id = ? AND deleted = 0",
                new String[]{String.valueOf(loginId)})) {
            // null for a missing or deleted id, or when the password cannot decrypt the row.
            return c.moveToFirst() ? readLogin(c, new AesCipher(password)) : null;
        }
    }

    public List<LoginDetailsModel> getLoginDetails(int userId, String password, ExpiredOptionEnum option) {
        // Leaves out deleted records.
        return getLoginDetails(userId, password, option, false);
    }

    private static String expiredFilter(ExpiredOptionEnum option) {
        // The option's entry in ExpiredOptionSwitchMap picks case 1 (only expired records), case 2
        // (only records not expired) or any other value (no filter). Each clause starts with "
        // AND" so it follows the WHERE.
        switch (ExpiredOptionSwitchMap.CASE_NUMBERS[option.ordinal()]) {
            case 1:
                return " AND expired = 1";
            case 2:
                return " AND expired = 0";
            default:
                return "";
        }
    }

    /**
     * The user's records that the password opens, in the order they were added.
     */
    public List<LoginDetailsModel> getLoginDetails(int userId, String password, ExpiredOptionEnum option,
                                                   boolean includeDeleted) {
        List<LoginDetailsModel> logins = new ArrayList<>();
        AesCipher cipher = new AesCipher(password);
        // Example: an option that maps to case 2 with includeDeleted false gives "WHERE user_id =
        // ? AND expired = 0 AND deleted = 0".
        String where = "WHERE user_id = ?" + expiredFilter(option) + (includeDeleted ? "" : " AND deleted = 0");
        try (Cursor c = getReadableDatabase().rawQuery(LOGIN_COLUMNS + where + " ORDER BY id",
                new String[]{String.valueOf(userId)})) {
            while (c.moveToNext()) {
                // A record that cannot be decrypted comes back null and is skipped, so the list
                // can be shorter than the number of rows.
                LoginDetailsModel model = readLogin(c, cipher);
                if (model != null) {
                    logins.add(model);
                }
            }
        }
        return logins;
    }

    public int countLogins(int userId) {
        // Counts non-deleted records under the filter that ExpiredOptionEnum.All maps to.
        return countLoginDetails(userId, ExpiredOptionEnum.All);
    }

    public int countLoginDetails(int userId, ExpiredOptionEnum option) {
        // Counted in SQL without decrypting, so records the current password cannot open are
        // included. Deleted records are never counted.
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM logins WHERE user_id = ? AND deleted = 0" + expiredFilter(option),
                new String[]{String.valueOf(userId)})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /**
     * The shared write path: loginId -1 inserts and returns the new row id or -1; any other id
     * updates that row and returns the number of rows changed.
     */
    private long writeLogin(int loginId, int userId, String password, String guid, boolean expired, boolean deleted,
                            String category, String title, List<LoginFieldModel> fields, Date createdOn, Date modifiedOn) {
        AesCipher cipher = new AesCipher(password);
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        // Guids are kept in lowercase. A null or empty guid gets a random UUID.
        values.put("guid", TextUtils.isEmpty(guid) ? UUID.randomUUID().toString() : guid.toLowerCase());
        values.put("category", category);
        values.put("title", encrypt(cipher, title));
        // A null field list is stored as an empty JSON array, so readLogin gets back an empty
        // list.
        values.put("fields", encrypt(cipher, gson.toJson(fields == null ? new ArrayList<LoginFieldModel>() : fields)));
        values.put("expired", expired ? 1 : 0);
        values.put("deleted", deleted ? 1 : 0);
        // One timestamp serves both defaults, so a record written without dates gets equal
        // created_on and modified_on.
        Date now = new Date();
        values.put("created_on", (createdOn == null ? now : createdOn).getTime());
        values.put("modified_on", (modifiedOn == null ? now : modifiedOn).getTime());
        if (loginId == -1) {
            return getWritableDatabase().insert("logins", null, values);
        }
        return getWritableDatabase().update("logins", values, "id = ?", new String[]{String.valueOf(loginId)});
    }

    /**
     * Adds a record and returns its id, or -1. A null guid gets a new one.
     */
    public long insertLogin(int userId, String password, String guid, boolean expired, String category,
                            String title, List<LoginFieldModel> fields) {
        // With no dates, writeLogin stamps both with the current time.
        return insertLogin(userId, password, guid, expired, category, title, fields, null, null);
    }

    /**
     * Adds a record with the dates it was made and changed (a restored one keeps its own).
     */
    public long insertLogin(int userId, String password, String guid, boolean expired, String category,
                            String title, List<LoginFieldModel> fields, Date createdOn, Date modifiedOn) {
        // Always inserted as not deleted.
        return writeLogin(-1, userId, password, guid, expired, false, category, title, fields, createdOn, modifiedOn);
    }

    /**
     * Rewrites a record's content and marks it modified now. Returns the rows changed, or -1.
     */
    public long updateLogin(String password, int loginId, boolean expired, String category, String title,
                            List<LoginFieldModel> fields) {
        // The owner, guid and created_on are taken from the existing row and kept. modified_on is
        // passed as null, so it becomes now. The row is written back as not deleted and encrypted
        // with the given password.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT user_id, guid, created_on FROM logins WHERE id = ?",
                new String[]{String.valueOf(loginId)})) {
            if (!c.moveToFirst()) {
                return -1;
            }
            return writeLogin(loginId, c.getInt(0), password, c.getString(1), expired, false, category, title,
                    fields, new Date(c.getLong(2)), null);
        }
    }

    public int archiveLogin(int loginId, boolean archive) {
        ContentValues values = new ContentValues();
        values.put("expired", archive ? 1 : 0);
        values.put("modified_on", new Date().getTime());
        // Only the flag and modified_on change and nothing is decrypted, so no password is needed.
        // Returns the rows changed, 0 for an unknown id.
        return getWritableDatabase().update("logins", values, "id = ?", new String[]{String.valueOf(loginId)});
    }

    /**
     * Marks a record deleted, so that a backup merge carries the deletion. Returns the rows
     * changed.
     */
    public long deleteLoginRecord(int loginId) {
        // The row stays, so a read with includeDeleted true still returns it; modified_on is set
        // to now.
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        values.put("modified_on", new Date().getTime());
        return getWritableDatabase().update("logins", values, "id = ?", new String[]{String.valueOf(loginId)});
    }

    public int clearLogins(int userId) {
        // Unlike deleteLoginRecord, the rows are removed outright, deleted ones included. Returns
        // how many were removed.
        return getWritableDatabase().delete("logins", "user_id = ?", new String[]{String.valueOf(userId)});
    }

    // ---- categories -----------------------------------------------------------------------

    /**
     * The categories of the user's current records, with their counts.
     */
    public List<CategoryItemModel> getCategories(int userId, String password) {
        List<CategoryItemModel> categories = new ArrayList<>();
        // Grouping uses the column's default collation, so "Work" and "work" are separate entries,
        // while sorting ignores case. Records without a category form one entry with a null name.
        // Only records that are neither deleted nor expired are counted.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT category, COUNT(*) FROM logins "
                        + "WHERE user_id = ? AND deleted = 0 AND expired = 0 GROUP BY category ORDER BY category COLLATE NOCASE",
                new String[]{String.valueOf(userId)})) {
            while (c.moveToNext()) {
                CategoryItemModel item = new CategoryItemModel();
                item.setCategory(c.getString(0));
                item.setNoOfRecords(c.getInt(1));
                categories.add(item);
            }
        }
        return categories;
    }

    /**
     * Renames a category on all of the user's records. Returns the records changed, or -1 when
     * the password is wrong.
     */
    public int updateCategory(int userId, String username, String password, String from, String to) {
        // The category is stored unencrypted; the password is only checked against the user's
        // sealed one.
        if (validatePassword(username, password) != userId) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("category", to);
        values.put("modified_on", new Date().getTime());
        // Matches the exact category text, deleted and expired records included; every changed
        // record gets the same modified_on.
        return getWritableDatabase().update("logins", values, "user_id = ? AND category = ?",
                new String[]{String.valueOf(userId), from});
    }

    public List<String> getSuggestions(int userId) {
        List<String> suggestions = new ArrayList<>();
        // Unlike getCategories, expired records are included and records without a category are
        // left out. DISTINCT keeps one entry for each exact spelling.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT DISTINCT category FROM logins "
                        + "WHERE user_id = ? AND deleted = 0 AND category IS NOT NULL ORDER BY category COLLATE NOCASE",
                new String[]{String.valueOf(userId)})) {
            while (c.moveToNext()) {
                suggestions.add(c.getString(0));
            }
        }
        return suggestions;
    }

    // ---- custom fields and preferences ----------------------------------------------------

    private String readColumn(String column, int userId) {
        // As in readFlag, the column name is joined into the SQL, and callers pass fixed names.
        // Returns null for an unknown id or a NULL column.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT " + column + " FROM users WHERE id = ?",
                new String[]{String.valueOf(userId)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private int writeColumn(String column, int userId, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // Rows updated, 0 for an unknown id.
        return getWritableDatabase().update("users", values, "id = ?", new String[]{String.valueOf(userId)});
    }

    public List<CustomFieldModel> getCustomFields(int userId) {
        List<CustomFieldModel> fields = gson.fromJson(readColumn("custom_fields", userId),
                new CustomFieldListTypeToken(this).getType());
        // A NULL column parses to null and is replaced by an empty list, so callers always get a
        // list they can add to.
        return fields == null ? new ArrayList<>() : fields;
    }

    /**
     * Replaces the user's custom fields. Returns the rows changed.
     */
    public int saveCustomFields(int userId, List<CustomFieldModel> fields) {
        // The whole list is serialized and replaces the column.
        return writeColumn("custom_fields", userId, gson.toJson(fields));
    }

    /**
     * Adds the field, or replaces the one with its guid. Returns the rows changed, or -1.
     */
    public long saveCustomField(int userId, CustomFieldModel field) {
        List<CustomFieldModel> fields = getCustomFields(userId);
        // Matched by guid: a new guid is appended at the end, and an existing one keeps its
        // position.
        int index = indexOfField(fields, field.getGuid());
        if (index == -1) {
            fields.add(field);
        } else {
            fields.set(index, field);
        }
        int rows = saveCustomFields(userId, fields);
        // 1 row means the user exists; 0, for an unknown id, is reported as -1.
        return rows == 1 ? rows : -1;
    }

    public int deleteCustomField(int userId, String guid) {
        List<CustomFieldModel> fields = getCustomFields(userId);
        int index = indexOfField(fields, guid);
        if (index == -1) {
            // 0 when no field has the guid.
            return 0;
        }
        fields.remove(index);
        return saveCustomFields(userId, fields);
    }

    private static int indexOfField(List<CustomFieldModel> fields, String guid) {
        for (int i = 0; i < fields.size(); i++) {
            // TextUtils.equals counts two nulls as equal, so a null guid matches the first field
            // that has none. The first match wins.
            if (TextUtils.equals(fields.get(i).getGuid(), guid)) {
                return i;
            }
        }
        return -1;
    }

    private PreferenceModel getPreference(int userId) {
        PreferenceModel preference = gson.fromJson(readColumn("preferences", userId),
                new PreferenceModelTypeToken(this).getType());
        // A missing value becomes a default PreferenceModel, so the getters below never see null.
        return preference == null ? new PreferenceModel() : preference;
    }

    private void savePreference(int userId, PreferenceModel preference) {
        // Each setter reads the whole model, changes one value and writes it all back.
        writeColumn("preferences", userId, gson.toJson(preference));
    }

    public PasswordPreferenceModel getPasswordPreference(int userId) {
        PasswordPreferenceModel preference = getPreference(userId).getPasswordPreference();
        // A model without a password preference yields a fresh default one.
        return preference == null ? new PasswordPreferenceModel() : preference;
    }

    public void savePasswordPreference(int userId, PasswordPreferenceModel passwordPreference) {
        PreferenceModel preference = getPreference(userId);
        preference.setPasswordPreference(passwordPreference);
        savePreference(userId, preference);
    }

    public char getCsvDelimiter(int userId) {
        return getPreference(userId).getCsvDelimiter();
    }

    public void setCsvDelimiter(int userId, char delimiter) {
        PreferenceModel preference = getPreference(userId);
        preference.setCsvDelimiter(delimiter);
        savePreference(userId, preference);
    }

    public boolean isAutoBackupEnabled(int userId) {
        return getPreference(userId).isAutoBackup();
    }

    public void setAutoBackupEnabled(int userId, boolean enabled) {
        PreferenceModel preference = getPreference(userId);
        preference.setAutoBackup(enabled);
        savePreference(userId, preference);
    }

    /**
     * A backup runs on logout for a user who turned auto-backup on and has records.
     */
    public boolean isBackupRequired(int userId) {
        // && skips the count when auto-backup is off. Example: auto-backup on with 0 records gives
        // false.
        return isAutoBackupEnabled(userId) && countLogins(userId) > 0;
    }
}
