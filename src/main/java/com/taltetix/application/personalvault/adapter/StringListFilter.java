package com.taltetix.application.personalvault.adapter;

import android.widget.Filter;

/**
 * Rebuilds the owner's shared filtered list in place; the adapter reads its count and items from
 * that list.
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
        // Cleared before the null check, so a null constraint yields an empty list and a zero
        // count.
        owner.filtered.clear();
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
                    owner.filtered.add(owner.items.get(i));
                }
            }
            filterResults.values = owner.filtered;
            filterResults.count = owner.filtered.size();
        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults results)
    {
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
