/*
 * Checks BaseFieldResolver and DelimiterHelper, which turn field types, base fields, CSV header
 * names and delimiters into the labels shown to users and back again, reading the app's resources
 * through the Robolectric context.
 */
package com.taltetix.application.personalvault.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.taltetix.application.personalvault.common.Enums.BaseFieldEnum;
import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;
import com.taltetix.application.personalvault.models.CustomFieldModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseFieldResolverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fieldKindsAndTheirLabelsMapBothWays() {
        // Every type survives a label round trip, except NONE, whose label reads back as STRING.
        for (FieldTypeEnum type : FieldTypeEnum.values()) {
            FieldTypeEnum back = BaseFieldResolver.parseFieldType(context, BaseFieldResolver.getFieldTypeName(context, type));
            assertEquals(type == FieldTypeEnum.NONE ? FieldTypeEnum.STRING : type, back);
        }
        // An unknown label gives NONE.
        assertEquals(FieldTypeEnum.NONE, BaseFieldResolver.parseFieldType(context, "Colour"));
        // Base field names are matched regardless of case, and a custom name such as Card PIN
        // gives None.
        assertEquals(BaseFieldEnum.Password, BaseFieldResolver.parseBaseFieldEnum(context, "PASSWORD"));
        assertEquals(BaseFieldEnum.None, BaseFieldResolver.parseBaseFieldEnum(context, "Card PIN"));
        // Header lookups ignore case and return the column index, or -1 when the name is absent.
        assertEquals(1, BaseFieldResolver.indexOfTitle(context, new String[]{"Category", "title"}));
        assertEquals(-1, BaseFieldResolver.indexOfCategory(context, new String[]{"Title"}));
    }

    @Test
    public void baseFieldsCarryTheirCopyAndShareFlags() {
        List<CustomFieldModel> picker = BaseFieldResolver.getNewFieldModels(context, false);
        List<CustomFieldModel> template = BaseFieldResolver.getNewFieldModels(context, true);
        // With true, the list has one entry fewer, because it leaves out the NONE-typed entry that
        // closes the picker list.
        assertEquals(picker.size() - 1, template.size());
        assertEquals(FieldTypeEnum.NONE, picker.get(picker.size() - 1).getFieldType());

        CustomFieldModel username = BaseFieldResolver.createBaseField(context, "Username");
        CustomFieldModel password = BaseFieldResolver.createBaseField(context, "Password");
        CustomFieldModel notes = BaseFieldResolver.createBaseField(context, "Notes");
        // Each base field carries its own flags: a username may be copied and shared, a password
        // only copied, and notes only shared.
        assertTrue(username.isCopyAllowed() && username.isShareAllowed());
        assertTrue(password.isCopyAllowed() && !password.isShareAllowed());
        assertTrue(!notes.isCopyAllowed() && notes.isShareAllowed());
        assertEquals(FieldTypeEnum.STRINGMULTILINE, notes.getFieldType());
        assertFalse(BaseFieldResolver.isSensitive(BaseFieldEnum.Url));
    }

    @Test
    public void delimitersReadAndShowByName() {
        // Names are read regardless of case, and a single character stands for itself. Going the
        // other way, tab is shown as "Tab" and a comma as itself.
        assertEquals('\t', DelimiterHelper.parseDelimiter(context, "tab"));
        assertEquals(' ', DelimiterHelper.parseDelimiter(context, "Space"));
        assertEquals(';', DelimiterHelper.parseDelimiter(context, ";"));
        assertEquals("Tab", DelimiterHelper.delimiterName(context, '\t'));
        assertEquals(",", DelimiterHelper.delimiterName(context, ','));
    }
}
