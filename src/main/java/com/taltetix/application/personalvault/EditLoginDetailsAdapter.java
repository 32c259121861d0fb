/*
 * Array adapter for a list of strings whose rows use the activity's colorOnSurface text color.
 * getView casts each row to a TextView, so the row layout must be a single TextView.
 */
package com.taltetix.application.personalvault;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taltetix.personalvault.full.R;

class EditLoginDetailsAdapter extends ArrayAdapter<String> {

    final EditLoginDetailsActivity activity;

    EditLoginDetailsAdapter(EditLoginDetailsActivity activity, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView) view;
        tv.setTextColor(activity.getResources().getColor(R.color.colorOnSurface));
        return view;
    }
}
