/*
 * Sorts login entries by category name alphabetically, ignoring case. Both entries need a non-null
 * category, or compareToIgnoreCase throws.
 */
package com.taltetix.application.personalvault.sort;

import com.taltetix.application.personalvault.models.LoginDetailsModel;

import java.util.Comparator;

public class LoginCategoryComparator implements Comparator<LoginDetailsModel> {
    @Override
    public int compare(LoginDetailsModel o1, LoginDetailsModel o2) {
        return o1.getCategory().compareToIgnoreCase(o2.getCategory());
    }
}
