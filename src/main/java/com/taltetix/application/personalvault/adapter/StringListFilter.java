package com.taltetix.application.personalvault.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the matches on the filter's worker thread and copies them into the owner's shared
 * filtered list on the UI thread; the adapter reads its count and items from that list.
 */
class StringListFilter extends Filter
{
    final StringListAdapter owner;

    StringListFilter(StringListAdapter owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint)
    {
        // A null constraint yields no values and a zero count, which empties the list.
        final List<String> filtered = new ArrayList<>();
        final FilterResults filterResults = new FilterResults();
        if (constraint != null)
        {
            String filter = constraint.toString().toLowerCase();

            // Case-insensitive substring match that leaves out exact matches. For example, "bank"
            // keeps "Online Bank" but drops "Bank" and "BANK".
            for (int i=0; i<owner.items.size(); i++)
            {
                String category = owner.items.get(i).toLowerCase();

                // Items to be filtered out:
                // 1. Items "equal" to the filter - we do not want to match items
                //    that EXACTLY match the filter in the suggestion list
                // 2. Items that do not contain the filter at all
                if (!category.equals(filter) && (category.contains(filter)))
                {
                    filtered.add(owner.items.get(i));
                }
            }
            filterResults.values = filtered;
            filterResults.count = filtered.size();
        }
        return filterResults;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence charSequence, FilterResults results)
    {
        owner.filtered.clear();
        if ((results != null) && (results.values != null))
        {
            owner.filtered.addAll((List<String>) results.values);
        }
        // Missing or zero results invalidate the data set rather than report a change.
        if ((results != null) && (results.count > 0))
        {
            owner.notifyDataSetChanged();
        }
        else
        {
            owner.notifyDataSetInvalidated();
        }
    }
}
