/*
 * Checks that the category suggestion adapter changes what it shows only in publishResults.
 * performFiltering finds the match for "an" but leaves the count at 0; publishing the results then
 * shows the single category "Bank". This keeps the background filtering step off the list that the
 * dropdown reads.
 */
package com.taltetix.application.personalvault.adapter;

import static org.junit.Assert.assertEquals;

import com.taltetix.application.personalvault.VaultTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StringListAdapterTest extends VaultTestBase {

    @Test
    public void changesTheSuggestionsOnlyWhenTheFilterPublishesThem() {
        int ann = register("ann", "secret1");
        database.insertLogin(ann, "secret1", null, false, "Bank", "Visa", new ArrayList<>());
        StringListAdapter suggestions = new StringListAdapter(RuntimeEnvironment.getApplication(), ann,
                android.R.layout.simple_dropdown_item_1line);
        StringListFilter filter = (StringListFilter) suggestions.getFilter();
        // On a device this runs on the filter's worker thread while the dropdown reads the adapter.
        var results = filter.performFiltering("an");
        assertEquals(0, suggestions.getCount());
        filter.publishResults("an", results);
        assertEquals(1, suggestions.getCount());
        assertEquals("Bank", suggestions.getItem(0));
    }
}
