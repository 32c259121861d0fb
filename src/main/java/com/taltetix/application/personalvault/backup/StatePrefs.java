package com.taltetix.application.personalvault.backup;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.common.Enums.SortPrefEnum;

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

    public void setLoggedInUserId(int userId)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("LoggedInUserId", userId);
        editor.apply();
    }

    public void setExpiredOption(ExpiredOptionEnum expiredOptionEnum)
    {
        SharedPreferences.Editor editor = getEditor();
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
        editor.putString("LoggedInUserPwd", password);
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
        editor.remove("Lock");
        editor.remove("LoggedInUserId");
        editor.remove("LoggedInUsername");
        editor.remove("LoggedInUserPwd");
        editor.remove("ExpiredOption");
        editor.remove("LoginDetails");
        editor.remove("ForcedLoadRecords");
        editor.remove("ShowPasswords");
        editor.remove("CategoryFilter");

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
        return getPrefs().getInt("LoggedInUserId", -1);
    }

    public String getLoggedInUserPwd()
    {
        return getPrefs().getString("LoggedInUserPwd", "");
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
