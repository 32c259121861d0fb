/*
 * Sorts login fields by fieldSeq in ascending order; for example, sequence 2 comes before 5
 * because 2 - 5 is negative.
 */
package com.taltetix.application.personalvault.sort;

import com.taltetix.application.personalvault.models.LoginFieldModel;

import java.util.Comparator;

public class LoginFieldSeqComparator implements Comparator<LoginFieldModel> {
    @Override
    public int compare(LoginFieldModel o1, LoginFieldModel o2) {
        return o1.getFieldSeq() - o2.getFieldSeq();
    }
}
