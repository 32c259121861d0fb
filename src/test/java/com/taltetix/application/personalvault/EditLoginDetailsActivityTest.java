/*
 * Robolectric tests for the screen that adds and edits a saved login. Helpers register a user, log
 * in and open the screen either from the list's add button or with a login id in the intent, then
 * read results back from the database. The tests cover required fields, archiving, copying,
 * changes to form fields, the prompt on leaving with unsaved changes and the password generator.
 */
package com.taltetix.application.personalvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.models.LoginDetailsModel;
import com.taltetix.personalvault.full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditLoginDetailsActivityTest extends VaultTestBase {

    /**
     * Id of the registered user, set by openNew or openExisting and read by saved(), so a test
     * must open the screen before calling saved().
     */
    private int ann;

    /**
     * Taps the add button inside the primary fragment of the list's nav host and returns the edit
     * activity that tap started.
     */
    private EditLoginDetailsActivity openNew() {
        ann = register("ann", "secret1");
        ListLoginDetailsActivity list = login("secret1");
        list.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment().getView().findViewById(R.id.fab).performClick();
        return follow(list, EditLoginDetailsActivity.class);
    }

    /**
     * Rows are reached by child index, and the tests treat row n as loginFields entry n.
     */
    private static RecyclerView fields(EditLoginDetailsActivity edit) {
        return laidOut(edit.getWindow().getDecorView(), R.id.rvFormFields);
    }

    private static void fieldValue(EditLoginDetailsActivity edit, int row, String value) {
        ((EditText) fields(edit).getChildAt(row).findViewById(R.id.etFieldValue)).setText(value);
    }

    /**
     * Every login of the user, archived ones included, read with the password the helpers
     * register.
     */
    private List<LoginDetailsModel> saved() {
        return database.getLoginDetails(ann, "secret1", ExpiredOptionEnum.All);
    }

    @Test
    public void addsALoginWithItsFields() {
        EditLoginDetailsActivity edit = openNew();
        // A new login starts with five default fields.
        assertEquals(5, fields(edit).getAdapter().getItemCount());
        type(edit, R.id.etTitle, "Inbox");
        // Saving with only a title fails: the error sits on the category field and nothing is
        // stored.
        shadowOf(edit).clickMenuItem(R.id.miDone);
        assertEquals("Required", ((EditText) edit.findViewById(R.id.actvCategory)).getError().toString());
        assertTrue(saved().isEmpty());

        type(edit, R.id.actvCategory, "Mail");
        // Row 1 comes back as field 1 of the saved login, so row order is kept on save.
        fieldValue(edit, 1, "ann@example.com");
        shadowOf(edit).clickMenuItem(R.id.miDone);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        LoginDetailsModel login = saved().get(0);
        assertEquals("Inbox", login.getTitle());
        assertEquals("Mail", login.getCategory());
        assertEquals("ann@example.com", login.getFields().get(1).getFieldValue());
    }

    private EditLoginDetailsActivity openExisting(boolean copy) {
        ann = register("ann", "secret1");
        long id = database.insertLogin(ann, "secret1", null, false, "Mail", "Inbox", new ArrayList<>());
        login("secret1");
        // The long row id is cast to int for the loginId extra; isCopyLoginRecord chooses between
        // editing this record and copying it.
        Intent intent = new Intent().putExtra("loginId", (int) id).putExtra("isCopyLoginRecord", copy);
        return Robolectric.buildActivity(EditLoginDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void editsArchivesAndCopiesALogin() {
        EditLoginDetailsActivity edit = openExisting(false);
        type(edit, R.id.etTitle, "Outbox");
        // Archive followed by Done updates the single record in place, with the new title and
        // marked expired.
        shadowOf(edit).clickMenuItem(R.id.miArchive);
        shadowOf(edit).clickMenuItem(R.id.miDone);
        assertEquals(1, saved().size());
        assertEquals("Outbox", saved().get(0).getTitle());
        assertTrue(saved().get(0).isExpired());

        Intent intent = new Intent().putExtra("loginId", saved().get(0).getId()).putExtra("isCopyLoginRecord", true);
        EditLoginDetailsActivity copy = Robolectric.buildActivity(EditLoginDetailsActivity.class, intent).setup().get();
        // A copy opens with " (copy)" added to the title and, once saved, becomes a second record
        // that is not expired although its source is.
        assertEquals("Outbox (copy)", ((EditText) copy.findViewById(R.id.etTitle)).getText().toString());
        shadowOf(copy).clickMenuItem(R.id.miDone);
        assertEquals(2, saved().size());
        assertFalse(saved().get(1).isExpired());
    }

    @Test
    public void addsChangesRemovesAndReordersFields() throws Exception {
        EditLoginDetailsActivity edit = openNew();
        click(edit, R.id.btnAddField);
        ((NumberPicker) latest().findViewById(R.id.npNewFields)).setValue(1);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(6, fields(edit).getAdapter().getItemCount());
        assertEquals("Username", edit.loginFields.get(5).getFieldName());

        // The edit icon reopens the picker for row 5; choosing 0 renames that field to Url and
        // keeps its position.
        fields(edit).getChildAt(5).findViewById(R.id.ivEdit).performClick();
        idle();
        ((NumberPicker) latest().findViewById(R.id.npNewFields)).setValue(0);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Url", edit.loginFields.get(5).getFieldName());

        android.view.View remove = fields(edit).getChildAt(0).findViewById(R.id.ivRemove);
        remove.performClick();
        // A second tap before the row has gone removes nothing more.
        remove.performClick();
        idle();
        // Only one row goes: six rows become five, and the former row 1 is now row 0.
        assertEquals(5, fields(edit).getAdapter().getItemCount());
        assertEquals("Username", edit.loginFields.get(0).getFieldName());

        RecyclerView rv = fields(edit);
        // Long-press drag is enabled, but onMove is called directly; moving row 0 onto row 2
        // leaves Notes at index 1 and the moved Username at index 2.
        assertTrue(dragCallback(rv).isLongPressDragEnabled());
        dragCallback(rv).onMove(rv, rv.getChildViewHolder(rv.getChildAt(0)), rv.getChildViewHolder(rv.getChildAt(2)));
        assertEquals("Notes", edit.loginFields.get(1).getFieldName());
        assertEquals("Username", edit.loginFields.get(2).getFieldName());
    }

    /**
     * ItemTouchHelper attaches itself as an item decoration, so its private mCallback is read by
     * reflection from the first such decoration; returns null when no helper is attached.
     */
    private static androidx.recyclerview.widget.ItemTouchHelper.Callback dragCallback(RecyclerView rv) throws Exception {
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.ItemTouchHelper) {
                java.lang.reflect.Field callback = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                return (androidx.recyclerview.widget.ItemTouchHelper.Callback) callback.get(rv.getItemDecorationAt(i));
            }
        }
        return null;
    }

    @Test
    public void createsACustomFieldFromThePicker() {
        EditLoginDetailsActivity edit = openNew();
        click(edit, R.id.btnAddField);
        NumberPicker picker = latest().findViewById(R.id.npNewFields);
        // The picker's last value opens a dialog for naming a custom field; the name is saved for
        // the user and appended as the last form field.
        picker.setValue(picker.getMaxValue());
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        AlertDialog custom = latest();
        ((EditText) custom.findViewById(R.id.etFieldName)).setText("Card PIN");
        press(custom, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Card PIN", database.getCustomFields(ann).get(0).getFieldName());
        assertEquals("Card PIN", edit.loginFields.get(edit.loginFields.size() - 1).getFieldName());
    }

    @Test
    public void asksBeforeLeavingOnlyWithUnsavedChanges() {
        EditLoginDetailsActivity edit = openExisting(false);
        // With nothing changed, Back finishes at once without a dialog.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());

        edit = reopen();
        type(edit, R.id.etTitle, "Changed");
        edit.onBackPressed();
        // In the leave dialog, neutral stays on the screen, negative leaves without saving, and
        // positive (see leaveAndSave) saves and then leaves.
        press(latest(), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(edit.isFinishing());
        edit.onBackPressed();
        press(latest(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(edit.isFinishing());
        assertEquals("Inbox", saved().get(0).getTitle());

        edit = reopen();
        type(edit, R.id.etTitle, "Changed");
        leaveAndSave(edit);
        assertEquals("Changed", saved().get(0).getTitle());
    }

    /**
     * Opens the first saved login for editing, so each call sees what the step before it saved.
     */
    private EditLoginDetailsActivity reopen() {
        return Robolectric.buildActivity(EditLoginDetailsActivity.class,
                new Intent().putExtra("loginId", saved().get(0).getId())).setup().get();
    }

    /**
     * The dialog must appear, meaning the screen counts its state as changed; positive then saves
     * and finishes.
     */
    private static void leaveAndSave(EditLoginDetailsActivity edit) {
        edit.onBackPressed();
        assertTrue(latest().isShowing());
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void asksBeforeLeavingAfterChangesThatAreNotTyped() throws Exception {
        EditLoginDetailsActivity edit = openNew();
        type(edit, R.id.actvCategory, "Mail");
        type(edit, R.id.etTitle, "Inbox");
        click(edit, R.id.btnAddField);
        // Pressing positive without touching the picker adds a field with the picker's starting
        // value.
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        shadowOf(edit).clickMenuItem(R.id.miDone);
        edit = reopen();
        edit.onBackPressed();
        assertTrue(edit.isFinishing());

        edit = reopen();
        // Each block below makes one untyped change (a generated password, a removal, a drag, a
        // rename, archiving), expects Back to ask and then checks that the change was saved.
        fields(edit).getChildAt(2).findViewById(R.id.ivPasswordGenerate).performClick();
        idle();
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        leaveAndSave(edit);
        // generatedPassword holds the last generated value, which is what row 2 stores.
        assertEquals(edit.generatedPassword, saved().get(0).getFields().get(2).getFieldValue());

        edit = reopen();
        fields(edit).getChildAt(0).findViewById(R.id.ivRemove).performClick();
        idle();
        leaveAndSave(edit);
        assertEquals("Username", saved().get(0).getFields().get(0).getFieldName());

        edit = reopen();
        RecyclerView rv = fields(edit);
        // Moving row 0 onto row 1 puts Password first, since the removal saved earlier left
        // Username at index 0.
        dragCallback(rv).onMove(rv, rv.getChildViewHolder(rv.getChildAt(0)), rv.getChildViewHolder(rv.getChildAt(1)));
        leaveAndSave(edit);
        assertEquals("Password", saved().get(0).getFields().get(0).getFieldName());

        edit = reopen();
        fields(edit).getChildAt(1).findViewById(R.id.ivEdit).performClick();
        idle();
        ((NumberPicker) latest().findViewById(R.id.npNewFields)).setValue(0);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        leaveAndSave(edit);
        assertEquals("Url", saved().get(0).getFields().get(1).getFieldName());

        edit = reopen();
        shadowOf(edit).clickMenuItem(R.id.miArchive);
        leaveAndSave(edit);
        assertTrue(saved().get(0).isExpired());
    }

    @Test
    public void generatesAPasswordIntoAField() {
        EditLoginDetailsActivity edit = openNew();
        // Row 2 has a generate icon; accepting its dialog writes the result into that field.
        fields(edit).getChildAt(2).findViewById(R.id.ivPasswordGenerate).performClick();
        idle();
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        String password = edit.loginFields.get(2).getFieldValue();
        assertEquals(edit.generatedPassword, password);
        assertEquals(database.getPasswordPreference(ann).getMaxPasswordLength(), password.length());

        fieldValue(edit, 2, "aaaa");
        // Both strengths come from the same row's bar: a short repeated string scores below a long
        // mixed one, and the mixed one fills the bar.
        int weak = ((android.widget.ProgressBar) fields(edit).getChildAt(2).findViewById(R.id.pbPasswordStrength)).getProgress();
        fieldValue(edit, 2, "Tr0ub4dor&3xY!q9");
        android.widget.ProgressBar strength = fields(edit).getChildAt(2).findViewById(R.id.pbPasswordStrength);
        assertTrue(strength.getProgress() > weak);
        assertEquals(strength.getMax(), strength.getProgress());
    }

    @Test
    public void generatorRegeneratesCopiesAndSavesItsSettings() {
        EditLoginDetailsActivity edit = openNew();
        shadowOf(edit).clickMenuItem(R.id.miGeneratePassword);
        idle();
        AlertDialog generator = latest();
        android.widget.TextView preview = generator.findViewById(R.id.tvGeneratedPassword);
        String first = preview.getText().toString();
        // With the starting settings, the preview is eight characters long.
        assertEquals(8, first.length());
        ((android.widget.SeekBar) generator.findViewById(R.id.sbMinPasswordLength)).setProgress(40);
        ((androidx.appcompat.widget.SwitchCompat) generator.findViewById(R.id.swAllowSpecial)).setChecked(false);
        // Setting the length bar to 40 updates the label at once; with special characters off, the
        // regenerated preview is 40 letters and digits only.
        assertEquals("Length: 40", ((android.widget.TextView) generator.findViewById(R.id.tvPasswordLength)).getText().toString());
        generator.findViewById(R.id.ivPasswordGenerate).performClick();
        String second = preview.getText().toString();
        assertEquals(40, second.length());
        assertTrue(second.matches("[A-Za-z0-9]+"));
        generator.findViewById(R.id.ivCopy).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) edit.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(second, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(((android.widget.ProgressBar) generator.findViewById(R.id.pbPasswordStrength)).getProgress() > 0);

        press(generator, DialogInterface.BUTTON_POSITIVE);
        // Positive saves the dialog's settings: the stored preference reports 40 as its maximum
        // length, with special characters off.
        assertEquals(40, database.getPasswordPreference(ann).getMaxPasswordLength());
        assertFalse(database.getPasswordPreference(ann).isAllowSpecial());
    }
}
