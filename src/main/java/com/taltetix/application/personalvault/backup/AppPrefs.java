/*
 * Keeps app-wide settings in one private preferences file: the installed version, the demo flag,
 * PIN use, the last logged-in username and a colour for each category. A single shared instance
 * keeps the first Context it is given, and every read or write looks the file up again by name, so
 * all methods see the same stored values. Category colours live as one JSON list under one key;
 * getCategoryColor reads it, returns a saved colour or makes a new one with ColorPicker, then
 * writes the whole list back.
 */
package com.taltetix.application.personalvault.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltetix.application.personalvault.helpers.ColorPicker;
import com.taltetix.application.personalvault.models.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class AppPrefs
{
    private static AppPrefs instance = null;
    private Context context;

    /**
     * Only the Context of the first call is kept, and any later argument is ignored.
     * Synchronization keeps two first calls from building two instances.
     */
    public synchronized static AppPrefs getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new AppPrefs(context);
        }
        return instance;
    }

    private AppPrefs(Context context)
    {
        this.context = context;
    }

    private SharedPreferences.Editor getEditor()
    {
        return getPrefs().edit();
    }

    private void setCurrentVersion(String currentVersion)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("CurrentVersion", currentVersion);
        editor.apply();
    }

    private SharedPreferences getPrefs()
    {
        return this.context.getSharedPreferences("PrefFileName", Context.MODE_PRIVATE);
    }

    public int getCategoryColor(String category)
    {
        // An empty or null category gets a random colour that is not saved, so repeated calls may
        // differ.
        if (TextUtils.isEmpty(category))
            return ColorPicker.pickDistinctColor(null);

        String categoryListValues = getPrefs().getString("CategoryColors", null);
        // Gson returns null when no list was ever saved, and the check below turns that into an
        // empty list.
        List<CategoryModel> categories = new com.google.gson.Gson().fromJson(categoryListValues, new CategoryListTypeToken(this).getType());

        if (categories == null)
        {
            categories = new ArrayList<>();
        }

        // Skipped entries leave a 0 here, and generated colours are opaque, so a 0 slot never
        // matches one.
        int[] currentColors = new int[categories.size()];

        for (int i = 0; i < categories.size(); i++)
        {
            if (categories.get(i) == null || TextUtils.isEmpty(categories.get(i).getCategory())) continue;

            if (categories.get(i).getCategory().equals(category.toLowerCase()))
            {
                return categories.get(i).getColor();
            }
            else
            {
                currentColors[i] = categories.get(i).getColor();
            }
        }

        int newCategoryColor = ColorPicker.pickDistinctColor(currentColors);

        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setCategory(category);
        categoryModel.setColor(newCategoryColor);
        // The new entry is appended and the whole list is rewritten, so later calls find this
        // colour instead of making another.
        categories.add(categoryModel);

        SharedPreferences.Editor editor = getEditor();
        editor.putString("CategoryColors", new com.google.gson.Gson().toJson(categories));
        editor.apply();

        return newCategoryColor;
    }

    public void clearLoginData()
    {
        SharedPreferences.Editor editor = getEditor();
        editor.remove("RememberMe");
        editor.remove("LastLoggedInUsername");
        editor.apply();
    }

    public void setDemoVersion(boolean isDemoVersion)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("DemoVersion", isDemoVersion);
        editor.apply();
    }

    public String getLastLoggedInUsername()
    {
        return getPrefs().getString("LastLoggedInUsername", "");
    }

    public void setUsePin(boolean usePin)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("UsePin", usePin);
        editor.apply();
    }

    /**
     * Stores the installed value and returns true when nothing was saved or it differs. For
     * example, stored "1.0" with installed "1.1" gives true and stores "1.1", and a second call
     * with "1.1" gives false.
     */
    public boolean updateVersion(String installedAppVersion)
    {
        String currentVersion = getPrefs().getString("CurrentVersion", null);

        if (TextUtils.isEmpty(currentVersion) || !TextUtils.equals(installedAppVersion, currentVersion))
        {
            setCurrentVersion(installedAppVersion);
            return true;
        }

        return false;
    }

    public void setLastLoggedInUsername(String username)
    {
        SharedPreferences.Editor editor = getEditor();
        // The name is trimmed before saving, and a null name throws NullPointerException here.
        editor.putString("LastLoggedInUsername", username.trim());
        editor.apply();
    }

    public boolean isDemoVersion()
    {
        // Reads as demo until setDemoVersion has stored false.
        return getPrefs().getBoolean("DemoVersion", true);
    }

    public void setLastSelectedUsername(String username)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("LastSelectedUsername", username.trim());
        editor.apply();
    }

    public boolean isUsePin()
    {
        return getPrefs().getBoolean("UsePin", false);
    }
}
