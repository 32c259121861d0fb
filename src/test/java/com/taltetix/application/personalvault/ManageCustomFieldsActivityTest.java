/*
 * Exercises the screen that manages a user's custom fields, reached by logging in as ann and going
 * through Settings. Each test checks the RecyclerView rows against the database: adding, renaming
 * and deleting a field through its dialogs, and renaming with the switch that carries the new name
 * into saved records.
 */
package com.taltetix.application.personalvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;
import com.taltetix.application.personalvault.models.CustomFieldModel;
import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.personalvault.full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ManageCustomFieldsActivityTest extends VaultTestBase {

    /**
     * Id of ann, set by each test before open() logs in with her password.
     */
    private int ann;

    /**
     * Logs in with "secret1" from a new start screen, opens Settings through the drawer and
     * follows the intent to the custom-field screen. The user must be registered first.
     */
    private ManageCustomFieldsActivity open() {
        SettingsActivity settings = openSettings(login("secret1"));
        click(settings, R.id.llManageCustomFields);
        return follow(settings, ManageCustomFieldsActivity.class);
    }

    /**
     * Lays the list out on every call, so getChildAt returns views bound to the current data.
     */
    private static RecyclerView rows(ManageCustomFieldsActivity manage) {
        return laidOut(manage.getWindow().getDecorView(), R.id.rvCustomFields);
    }

    @Test
    public void listsAddsEditsAndDeletesCustomFields() {
        ann = register("ann", "secret1");
        ManageCustomFieldsActivity manage = open();
        // Five rows are listed before any custom field is saved, so a new field shows as the sixth
        // row, child index 5.
        assertEquals(5, rows(manage).getAdapter().getItemCount());

        shadowOf(manage).clickMenuItem(R.id.miAddCustomField);
        idle();
        ((EditText) latest().findViewById(R.id.etFieldName)).setText("Url");
        // The button is clicked without idle. The name "Url" clashes with an existing field, so
        // the error is set on the name field of the dialog that latest() returns.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("A field with this name exists", ((EditText) latest().findViewById(R.id.etFieldName)).getError().toString());
        ((EditText) latest().findViewById(R.id.etFieldName)).setText("Card PIN");
        ((Spinner) latest().findViewById(R.id.spinnerFieldType)).setSelection(4);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        CustomFieldModel saved = database.getCustomFields(ann).get(0);
        assertEquals(FieldTypeEnum.PASSWORDNUMBER, saved.getFieldType());
        assertEquals(6, rows(manage).getAdapter().getItemCount());
        assertEquals("Number password", ((TextView) rows(manage).getChildAt(5).findViewById(R.id.tvFieldType)).getText().toString());

        // Clicking the row opens the field dialog for editing, and saving renames the same
        // database entry.
        rows(manage).getChildAt(5).performClick();
        idle();
        ((EditText) latest().findViewById(R.id.etFieldName)).setText("Bank PIN");
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Bank PIN", database.getCustomFields(ann).get(0).getFieldName());

        // The remove icon asks first: the negative button keeps the row, and the positive one
        // deletes the field from the database and from the list.
        rows(manage).getChildAt(5).findViewById(R.id.ivRemove).performClick();
        idle();
        press(latest(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(6, rows(manage).getAdapter().getItemCount());
        rows(manage).getChildAt(5).findViewById(R.id.ivRemove).performClick();
        idle();
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(database.getCustomFields(ann).isEmpty());
        assertEquals(5, rows(manage).getAdapter().getItemCount());
    }

    @Test
    public void appliesAnEditedFieldToAllRecords() {
        ann = register("ann", "secret1");
        // A record holding a value for the custom field is saved before the screen opens, so the
        // rename has a record to apply to.
        CustomFieldModel pin = new CustomFieldModel("Card PIN");
        database.saveCustomField(ann, pin);
        LoginFieldModel field = new LoginFieldModel();
        field.setCustomField(pin);
        field.setFieldValue("1234");
        database.insertLogin(ann, "secret1", null, false, "Bank", "Visa", Collections.singletonList(field));
        ManageCustomFieldsActivity manage = open();

        rows(manage).getChildAt(5).performClick();
        idle();
        ((EditText) latest().findViewById(R.id.etFieldName)).setText("Visa PIN");
        ((SwitchCompat) latest().findViewById(R.id.swApplyAllRecords)).setChecked(true);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Visa PIN", database.getLoginDetails(ann, "secret1", ExpiredOptionEnum.All).get(0).getFields().get(0).getFieldName());

        // The help icon shows a PopupWindow whose content holds the tooltip text exactly once.
        click(manage, R.id.ivHelp);
        android.widget.PopupWindow tooltip = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tooltip.isShowing());
        java.util.ArrayList<android.view.View> shown = new java.util.ArrayList<>();
        tooltip.getContentView().findViewsWithText(shown, manage.getString(R.string.tooltip_manage_custom_field), android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }
}
