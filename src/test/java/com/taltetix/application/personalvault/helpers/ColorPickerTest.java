/*
 * Collects every colour that pickDistinctColor(null) returns over 10000 calls, passes them all as
 * taken, and expects a colour from that same set rather than a failure.
 */
package com.taltetix.application.personalvault.helpers;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

    @Test
    public void fallsBackToAnyColourWhenEveryColourIsTaken() {
        Set<Integer> every = new HashSet<>();
        for (int i = 0; i < 10000; i++) {
            every.add(ColorPicker.pickDistinctColor(null));
        }
        int[] taken = every.stream().mapToInt(Integer::intValue).toArray();
        assertTrue(every.contains(ColorPicker.pickDistinctColor(taken)));
    }
}
