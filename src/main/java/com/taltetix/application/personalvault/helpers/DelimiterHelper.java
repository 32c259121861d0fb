/*
 * Converts CSV delimiters between characters and the text shown for them, and picks a store link.
 * Tab and space have names taken from string resources and matched ignoring case; any other text
 * stands for its first character. delimiterName turns a character back into that text.
 * getStoreLink reads the demo flag from AppPrefs and a boolean resource to choose among four link
 * strings.
 */
package com.taltetix.application.personalvault.helpers;

import android.content.Context;
import android.text.TextUtils;

import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.personalvault.full.R;

public class DelimiterHelper
{

    public static char parseDelimiter(Context context, String strDelimiter)
    {
        String tab = context.getResources().getString(R.string.csv_delimiter_tab).toLowerCase();
        String space = context.getResources().getString(R.string.csv_delimiter_space)
                .toLowerCase();

        // For example, ";" matches neither name and gives ';'. A null argument throws
        // NullPointerException, and an empty one throws StringIndexOutOfBoundsException at charAt.
        if (TextUtils.equals(strDelimiter.toLowerCase(), tab))
        {
            return '\t';
        }
        else if (TextUtils.equals(strDelimiter.toLowerCase(), space))
        {
            return ' ';
        }
        else
        {
            return strDelimiter.charAt(0);
        }
    }

    public static String getStoreLink(Context context)
    {
        boolean isDemoVersion = AppPrefs.getInstance(context).isDemoVersion();

        if (isDemoVersion)
            return getDemoStoreLink(context);
        else
            return getFullStoreLink(context);
    }

    public static String delimiterName(Context context, char delimiter)
    {
        if (delimiter == '\t')
        {
            return context.getResources().getString(R.string.csv_delimiter_tab);
        }
        else if (delimiter == ' ')
        {
            return context.getResources().getString(R.string.csv_delimiter_space);
        }
        else
        {
            return String.valueOf(delimiter);
        }
    }

    public static String getDemoStoreLink(Context context)
    {
        // The boolean resource picks between the two store variants of the link.
        boolean isPlayStore = context.getResources().getBoolean(R.bool.is_play_store);
        return context.getString(isPlayStore ? R.string.play_store_link_demo :
                R.string.amazon_store_link_demo);
    }

    public static String getFullStoreLink(Context context)
    {
        boolean isPlayStore = context.getResources().getBoolean(R.bool.is_play_store);
        return context.getString(isPlayStore ? R.string.play_store_link_full :
                R.string.amazon_store_link_full);
    }
}
