/*
 * Click handler that reports a View action for the row position captured at construction to the
 * LoginDetailsAdapter's action listener.
 */
package com.taltetix.application.personalvault.adapter;

import android.view.View;

import com.taltetix.application.personalvault.common.Enums.ActionEnum;

class ViewActionListener implements View.OnClickListener
{
    final LoginDetailsAdapter adapter;
    final int position;

    ViewActionListener(LoginDetailsAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.listener.onAction(position, ActionEnum.View);
    }
}
