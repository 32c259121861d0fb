/*
 * Sends row actions from LoginDetailsAdapter back to HomeFragment by position. View, Edit and Copy
 * look up the record id in the fragment's list and open the matching screen. Delete asks for
 * confirmation, and Archive and Unarchive set the archived flag.
 */
package com.taltetix.application.personalvault.ui.home;

import com.taltetix.application.personalvault.adapter.LoginDetailsAdapter;
import com.taltetix.application.personalvault.common.Enums.ActionEnum;

class ItemActionListener implements LoginDetailsAdapter.OnLoginDetailsActionListener {
    final HomeFragment host;

    ItemActionListener(HomeFragment fragment) {
        host = fragment;
    }

    @Override
    public void onAction(int position, ActionEnum action) {
        switch (action) {
            case View:
                host.openViewLogin(host.getContext(), host.loginDetailsList.get(position).getId());
                break;
            case Edit:
                host.openEditLogin(host.getContext(), host.loginDetailsList.get(position).getId(), false);
                break;
            case Delete:
                host.confirmDelete(position);
                break;
            case Copy:
                // Copy goes through openEditLogin with isCopy set, so the demo login limit is
                // checked before the editor opens.
                host.openEditLogin(host.getContext(), host.loginDetailsList.get(position).getId(), true);
                break;
            case Archive:
                host.setArchived(position, true);
                break;
            case Unarchive:
                host.setArchived(position, false);
                break;
        }
    }
}
