/*
 * Keeps the state of the current session in its own private preferences file: who is logged in,
 * the lock flag, the list filter, sort and expiry choices, the theme and whether passwords are
 * shown. Like the app-wide settings, it is a single shared instance over the first Context given,
 * and each call reads or edits the file by name. The password goes through sealPwd before it is
 * written and through openPwd when read, so the two must agree on key alias and on the
 * IV:ciphertext layout. Enum choices are kept as ordinals and turned back by indexing values().
 * clearLoginState ends a session by removing its keys in one edit.
 */
package com.taltetix.application.personalvault.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.common.Enums.SortPrefEnum;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public class StatePrefs
{
    private static StatePrefs instance = null;
    private Context context;

    public synchronized static StatePrefs getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new StatePrefs(context);
        }

        return instance;
    }

    private StatePrefs(Context context)
    {
        this.context = context;
    }

    private SharedPreferences.Editor getEditor()
    {
        return getPrefs().edit();
    }

    private SharedPreferences getPrefs()
    {
        return this.context.getSharedPreferences("StatePrefFileName",
                Context.MODE_PRIVATE);
    }

    /**
     * The session password is kept sealed under a key of the device key store that needs no
     * prompt, so the preferences file holds no plain text of it. This gives the IV and the
     * ciphertext in Base64, joined by a colon.
     */
    private static String sealPwd(String password)
    {
        // A null password stays null, and putString with a null value removes the key instead of
        // writing text.
        if (password == null)
        {
            return null;
        }

        try
        {
            // The cipher chooses its own IV, which is why it is read back after doFinal and saved
            // beside the ciphertext; openPwd cannot decrypt without it.
            Cipher cipher = new KeystoreCipher(false).createEncryptCipher("LoggedInUserPwdKey");
            byte[] sealed = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps each part on one line, and a colon is not in the Base64 alphabet, so
            // splitting on the colon gives back exactly the two parts.
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(sealed, Base64.NO_WRAP);
        }
        catch (GeneralSecurityException | IOException e)
        {
            // A failure is rethrown unchecked, so setLoggedInUserPwd stops before anything is
            // written.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A value that the key does not open, such as one saved before the password was sealed, is
     * read as it is.
     */
    private static String openPwd(String stored)
    {
        try
        {
            // A value with no colon, such as an unsealed password or the empty default, fails at
            // parts[1] or earlier, and the catch returns it unchanged.
            String[] parts = stored.split(":");
            Cipher cipher = new KeystoreCipher(false).createDecryptCipher("LoggedInUserPwdKey",
                    Base64.decode(parts[0], Base64.NO_WRAP));
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Every failure ends here, including a wrong key or a damaged IV.
            return stored;
        }
    }

    public void setLoggedInUserId(int userId)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("LoggedInUserId", userId);
        editor.apply();
    }

    public void setExpiredOption(ExpiredOptionEnum expiredOptionEnum)
    {
        SharedPreferences.Editor editor = getEditor();
        // Stores the position in the enum, so getExpiredOption depends on the constants keeping
        // their order. An index beyond values() would throw ArrayIndexOutOfBoundsException.
        editor.putInt("ExpiredOption", expiredOptionEnum.ordinal());
        editor.apply();
    }

    public void setSortPref(SortPrefEnum sortPrefEnum)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("SortPref", sortPrefEnum.ordinal());
        editor.apply();
    }

    public void setCategoryFilter(String categoryFilter)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("CategoryFilter", categoryFilter);
        editor.apply();
    }

    public void setDefaultSortPref(boolean isDefault)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("DefaultSortPref", isDefault);
        editor.apply();
    }

    public boolean isLocked()
    {
        return getPrefs().getBoolean("Lock", false);
    }

    public void clearCategoryFilter()
    {
        SharedPreferences.Editor editor = getEditor();
        editor.remove("CategoryFilter");
        editor.apply();
    }

    public void setLoggedInUserPwd(String password)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("LoggedInUserPwd", sealPwd(password));
        editor.apply();
    }

    public void setForcedLoadRecords(boolean isForced)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("ForcedLoadRecords", isForced);
        editor.apply();
    }

    public void clearLoginState()
    {
        SharedPreferences.Editor editor = getEditor();
        // All removals go into one editor and are applied together, so they take effect as a
        // single batch.
        editor.remove("Lock");
        editor.remove("LoggedInUserId");
        editor.remove("LoggedInUsername");
        editor.remove("LoggedInUserPwd");
        editor.remove("ExpiredOption");
        editor.remove("LoginDetails");
        editor.remove("ForcedLoadRecords");
        editor.remove("ShowPasswords");
        editor.remove("CategoryFilter");

        // DefaultSortPref is read from the file before this edit is applied, and it is never
        // removed here, so the flag outlives the session.
        if (!isDefaultSortPref())
        {
            // The sort preference is kept only when it was saved as the default
            editor.remove("SortPref");
        }

        editor.apply();
    }

    public void setLoggedInUsername(String username)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("LoggedInUsername", username);
        editor.apply();

    }

    public void setLocked(boolean locked)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("Lock", locked);
        editor.apply();
    }

    public String getCategoryFilter()
    {
        return getPrefs().getString("CategoryFilter", "");
    }

    public void setShowPasswords(boolean showPasswords)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("ShowPasswords", showPasswords);
        editor.apply();
    }

    public ExpiredOptionEnum getExpiredOption()
    {
        int expiredOptionIndex = getPrefs().getInt("ExpiredOption", 0);
        // With nothing stored, the default 0 gives the first constant.
        return ExpiredOptionEnum.values()[expiredOptionIndex];
    }

    public void setDarkTheme(boolean isDarkTheme)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("DarkTheme", isDarkTheme);
        editor.apply();
    }

    public int getLoggedInUserId()
    {
        // -1 marks that no user id is stored.
        return getPrefs().getInt("LoggedInUserId", -1);
    }

    public String getLoggedInUserPwd()
    {
        return openPwd(getPrefs().getString("LoggedInUserPwd", ""));
    }

    public String getLoggedInUsername()
    {
        return getPrefs().getString("LoggedInUsername", "");
    }

    public SortPrefEnum getSortPref()
    {
        int sortPref = getPrefs().getInt("SortPref", 0);
        return SortPrefEnum.values()[sortPref];
    }

    public boolean isDarkTheme()
    {
        return getPrefs().getBoolean("DarkTheme", false);
    }

    public boolean isForcedLoadRecords()
    {
        return getPrefs().getBoolean("ForcedLoadRecords", false);
    }

    public boolean isShowPasswords()
    {
        return getPrefs().getBoolean("ShowPasswords", false);
    }

    public boolean isDefaultSortPref()
    {
        return getPrefs().getBoolean("DefaultSortPref", false);
    }
}
