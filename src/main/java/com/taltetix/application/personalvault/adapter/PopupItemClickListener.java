/*
 * Maps each popup menu item to an ActionEnum and passes it to the LoginDetailsAdapter's action
 * listener, together with the row position captured by the parent OptionsMenuListener.
 */
package com.taltetix.application.personalvault.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.taltetix.application.personalvault.common.Enums.ActionEnum;
import com.taltetix.personalvault.full.R;

class PopupItemClickListener implements PopupMenu.OnMenuItemClickListener
{
    final OptionsMenuListener parent;

    PopupItemClickListener(OptionsMenuListener parent)
    {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // Every branch returns false, so the click is reported as not consumed even after the
        // action is sent. Unknown ids send nothing. For example, choosing Copy on row 3 calls
        // onAction(3, Copy).
        switch (item.getItemId())
        {
            case R.id.miEdit:
                parent.adapter.listener.onAction(parent.position, ActionEnum.Edit);
                return false;

            case R.id.miCopy:
                parent.adapter.listener.onAction(parent.position, ActionEnum.Copy);
                return false;

            case R.id.miArchive:
                parent.adapter.listener.onAction(parent.position, ActionEnum.Archive);
                return false;

            case R.id.miUnarchive:
                parent.adapter.listener.onAction(parent.position, ActionEnum.Unarchive);
                return false;

            case R.id.miDelete:
                parent.adapter.listener.onAction(parent.position, ActionEnum.Delete);
                return false;

            default:
                return false;
        }
    }
}
