/*
 * Compares login entries by createdOn with two Date checks: after gives -1 and before gives 1, so
 * equal times return 0. Both dates must be non-null.
 */
package com.taltetix.application.personalvault.sort;

import com.taltetix.application.personalvault.models.LoginDetailsModel;

import java.util.Comparator;

// Orders the newest created entries first.
public class LoginCreatedOnComparator implements Comparator<LoginDetailsModel> {

    @Override
    public int compare(LoginDetailsModel o1, LoginDetailsModel o2) {
        if (o1.getCreatedOn().after(o2.getCreatedOn())) {
            return -1;
        } else if (o1.getCreatedOn().before(o2.getCreatedOn())) {
            return 1;
        }
        return 0;
    }
}
