/*
 * Opens the row's overflow popup, anchored on the holder's more button. It hands the chosen item
 * to PopupItemClickListener, which reads this listener's adapter and position.
 */
package com.taltetix.application.personalvault.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.taltetix.application.personalvault.models.LoginDetailsModel;
import com.taltetix.personalvault.full.R;

class OptionsMenuListener implements View.OnClickListener
{
    final LoginDetailsAdapter adapter;
    final LoginDetailsAdapter.LoginDetailsViewHolder holder;
    final LoginDetailsModel model;
    final int position;

    OptionsMenuListener(LoginDetailsAdapter adapter,
                        LoginDetailsAdapter.LoginDetailsViewHolder holder,
                        LoginDetailsModel model,
                        int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // A new popup is built on every click.
        PopupMenu popupMenu = new PopupMenu(adapter.context, holder.moreButton);
        popupMenu.inflate(R.menu.menu_login_details_item);
        // Archive is offered only for unexpired items and Unarchive only for expired ones, so
        // exactly one of the two shows.
        popupMenu.getMenu().findItem(R.id.miArchive).setVisible(!model.isExpired());
        popupMenu.getMenu().findItem(R.id.miUnarchive).setVisible(model.isExpired());
        popupMenu.setOnMenuItemClickListener(new PopupItemClickListener(this));
        popupMenu.show();
    }
}
