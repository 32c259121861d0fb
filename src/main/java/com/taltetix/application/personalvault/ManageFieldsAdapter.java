/*
 * Array adapter for the custom-field names of ManageCustomFieldsActivity, drawing each row in the
 * activity's colorOnSurface text color. Each row is cast to a TextView, so the row layout must be
 * a single TextView.
 */
package com.taltetix.application.personalvault;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taltetix.personalvault.full.R;

import java.util.List;

class ManageFieldsAdapter extends ArrayAdapter<String> {

    final ManageCustomFieldsActivity activity;
    ManageFieldsAdapter(ManageCustomFieldsActivity activity, Context context, int textViewResourceId, List objects) {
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
