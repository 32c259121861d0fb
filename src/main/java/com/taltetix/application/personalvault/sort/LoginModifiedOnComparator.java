/*
 * Checks after, then before, on the two modifiedOn dates and returns -1, 1 or 0, so an entry with
 * a later date sorts ahead. Neither date may be null.
 */
package com.taltetix.application.personalvault.sort;

import com.taltetix.application.personalvault.models.LoginDetailsModel;

import java.util.Comparator;

// Orders the most recently modified entries first.
public class LoginModifiedOnComparator implements Comparator<LoginDetailsModel> {

    @Override
    public int compare(LoginDetailsModel o1, LoginDetailsModel o2) {
        if (o1.getModifiedOn().after(o2.getModifiedOn())) {
            return -1;
        } else if (o1.getModifiedOn().before(o2.getModifiedOn())) {
            return 1;
        }
        return 0;
    }
}
