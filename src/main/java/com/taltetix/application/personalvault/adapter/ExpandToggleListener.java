/*
 * Row click handler that flips the model's expanded flag and asks the adapter to rebind only the
 * position captured at construction, so that one row redraws in its new state.
 */
package com.taltetix.application.personalvault.adapter;

import android.view.View;

import com.taltetix.application.personalvault.models.LoginDetailsModel;

class ExpandToggleListener implements View.OnClickListener
{
    final LoginDetailsAdapter adapter;
    final LoginDetailsModel model;
    final int position;

    ExpandToggleListener(LoginDetailsAdapter adapter, LoginDetailsModel model, int position)
    {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        boolean expanded = model.isExpanded();
        model.setExpanded(!expanded);
        adapter.notifyItemChanged(position);
    }
}
