/*
 * Supplies autocomplete suggestions for one record type. The full list is loaded once from
 * AccountManager in the constructor, and StringListFilter fills the filtered list from which the
 * count and the items are read.
 */
package com.taltetix.application.personalvault.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.taltetix.application.personalvault.database.AccountManager;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends ArrayAdapter<String> implements Filterable
{
    List<String> items;
    List<String> filtered;

    public StringListAdapter(Context context, int recordType, int resource)
    {
        super(context, resource);
        this.items = AccountManager.getInstance(context).getSuggestions(recordType);
        // Starts empty, so no suggestions show until a filter has run.
        filtered = new ArrayList<String>();
    }

    @Override
    public int getCount()
    {
        return filtered.size();
    }

    @Override
    public Filter getFilter()
    {
        return new StringListFilter(this);
    }

    @Override
    public String getItem(int index)
    {
        return filtered.get(index);
    }
}
