/*
 * Checks filtering and sorting in LoginDetailsAdapter on three logins. The adapter is built on the
 * items list, and titles() reads that same list. The assertions therefore require filter and sort
 * to reorder and cut down that very list, while the adapter keeps the full set so that clearing
 * the filter brings all three back.
 */
package com.taltetix.application.personalvault.adapter;

import static org.junit.Assert.assertEquals;

import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.common.Enums.BaseFieldEnum;
import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;
import com.taltetix.application.personalvault.common.Enums.SortPrefEnum;
import com.taltetix.application.personalvault.models.LoginDetailsModel;
import com.taltetix.application.personalvault.models.LoginFieldModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginDetailsAdapterTest {

    private final List<LoginDetailsModel> items = new ArrayList<>();
    private final LoginDetailsAdapter adapter;

    /**
     * Dates are milliseconds since the epoch, so small values such as 1 to 9 are enough to fix the
     * order.
     */
    private static LoginDetailsModel login(String category, String title, String user, long created, long modified) {
        LoginDetailsModel model = new LoginDetailsModel();
        model.setCategory(category);
        model.setTitle(title);
        model.setCreatedOn(new Date(created));
        model.setModifiedOn(new Date(modified));
        model.addField(new LoginFieldModel(1, "Username", FieldTypeEnum.STRING, user, true, true, true, BaseFieldEnum.Username));
        return model;
    }

    public LoginDetailsAdapterTest() {
        // Data table: Work is Mail, created 3, modified 4; Savings is bank, created 1, modified 9;
        // Home is Mail, created 2, modified 1.
        items.add(login("Mail", "Work", "ann", 3, 4));
        items.add(login("bank", "Savings", "bob", 1, 9));
        items.add(login("Mail", "Home", "carl", 2, 1));
        adapter = new LoginDetailsAdapter(RuntimeEnvironment.getApplication(), items, (position, action) -> { },
                StatePrefs.getInstance(RuntimeEnvironment.getApplication()));
    }

    private String titles() {
        StringBuilder shown = new StringBuilder();
        for (LoginDetailsModel model : items) {
            shown.append(model.getTitle()).append(' ');
        }
        return shown.toString().trim();
    }

    @Test
    public void filtersByCategoryTextAndBoth() {
        // Category matching ignores case, since "mail" finds both Mail records; an empty text
        // applies no text filter.
        adapter.filter("", "mail");
        assertEquals("Work Home", titles());
        // The text is matched against field values too: "carl" is only Home's username.
        adapter.filter("carl", "Mail");
        assertEquals("Home", titles());
        // "SAV" matches the title Savings regardless of case, and a null category allows any
        // category.
        adapter.filter("SAV", null);
        assertEquals("Savings", titles());
        adapter.filter("bob", "Travel");
        assertEquals("", titles());
        // Null for both filters restores all three records.
        adapter.filter(null, null);
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void sortsByCategoryOrNewestFirst() {
        adapter.sort(SortPrefEnum.Category);
        // "bank" comes first although plain character order puts 'M' before 'b', so the category
        // sort ignores case.
        assertEquals("bank", items.get(0).getCategory());
        adapter.sort(SortPrefEnum.CreatedOn);
        // Newest first by created time: 3, 2, 1 gives Work, Home, Savings.
        assertEquals("Work Home Savings", titles());
        adapter.sort(SortPrefEnum.ModifiedOn);
        // Newest first by modified time: 9, 4, 1 gives Savings, Work, Home.
        assertEquals("Savings Work Home", titles());
    }
}
