/*
 * Drives the login detail screen under Robolectric. Each test stores one login for a user with a
 * username field and a masked password field, unlocks with the same password, and starts the
 * screen with the record's id in the KEY_ID extra. It then checks what the screen shows, what the
 * per-field buttons do and what each menu item starts. It also checks how the screen follows
 * archive changes made straight in the database. The fields ann and id are set only by open, so a
 * test may read them only after calling it.
 */
package com.taltetix.application.personalvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltetix.application.personalvault.common.Enums.BaseFieldEnum;
import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;
import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.personalvault.full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ViewLoginDetailsActivityTest extends VaultTestBase {

    private int ann;
    private int id;

    /**
     * The record is inserted and login is called before setup(). setup() takes the activity
     * through create, start and resume, so the record has to exist and the session has to be
     * unlocked before the screen first loads it.
     */
    private ActivityController<ViewLoginDetailsActivity> open() {
        ann = register("ann", "secret1");
        // The two fields differ in type and in the second flag, which is false for the password.
        // The share test expects only the username in the shared text.
        id = (int) database.insertLogin(ann, "secret1", null, false, "Mail", "Inbox", Arrays.asList(
                new LoginFieldModel(1, "Username", FieldTypeEnum.STRING, "ann@example.com", true, true, true, BaseFieldEnum.Username),
                new LoginFieldModel(2, "Password", FieldTypeEnum.PASSWORDTEXT, "p@ss", true, false, true, BaseFieldEnum.Password)));
        login("secret1");
        return Robolectric.buildActivity(ViewLoginDetailsActivity.class, new Intent().putExtra("KEY_ID", id)).setup();
    }

    private static RecyclerView fields(ViewLoginDetailsActivity view) {
        return laidOut(view.getWindow().getDecorView(), R.id.rvFormFields);
    }

    private static String text(ViewLoginDetailsActivity view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLoginWithMaskedPasswordsAndCopiesAField() {
        // A measure and layout pass at an exact 720 by 1480 size gives the views real sizes, which
        // the width check on tvCategory depends on.
        ViewLoginDetailsActivity view = open().get();
        assertEquals("Mail", text(view, R.id.tvCategory));
        android.view.View root = view.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1480, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1480);
        assertTrue(view.findViewById(R.id.tvCategory).getWidth() > 0);
        assertEquals("Inbox", text(view, R.id.tvTitle));
        assertTrue(text(view, R.id.tvLastModified).startsWith("Last modified: "));
        assertFalse(visible(view, R.id.tvExpired));

        // Row 1 is taken to be the password, the second field inserted. Its value starts masked by
        // a PasswordTransformationMethod.
        TextView password = fields(view).getChildAt(1).findViewById(R.id.tvFieldValue);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        fields(view).getChildAt(1).findViewById(R.id.ivPasswordVisibility).performClick();
        // Tapping the eye icon drops the transformation, so the plain value shows.
        assertNull(password.getTransformationMethod());

        fields(view).getChildAt(1).findViewById(R.id.ivCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) view.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the real value, not the masked dots, on the clipboard.
        assertEquals("p@ss", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sharesTheTitleAndTheShareableFields() {
        ViewLoginDetailsActivity view = open().get();
        shadowOf(view).clickMenuItem(R.id.miShare);
        // Share starts a chooser, and the actual share intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(view).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The text is a "Title: " line followed by one "name: value" line per field that may be
        // shared, joined by newlines. The password is left out.
        assertEquals("Title: Inbox\nUsername: ann@example.com", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deletesEditsAndCopies() {
        ActivityController<ViewLoginDetailsActivity> controller = open();
        ViewLoginDetailsActivity view = controller.get();
        shadowOf(view).clickMenuItem(R.id.miEdit);
        // The -1 default makes a missing loginId extra fail the check instead of passing silently.
        assertEquals(id, shadowOf(view).getNextStartedActivity().getIntExtra("loginId", -1));
        shadowOf(view).clickMenuItem(R.id.miCopy);
        assertTrue(shadowOf(view).getNextStartedActivity().getBooleanExtra("isCopyLoginRecord", false));

        // The archive flag is changed behind the screen's back. The pause-to-resume cycle is what
        // lets the screen reload the record and update the expired label.
        database.archiveLogin(id, true);
        controller.pause().stop().start().resume();
        assertTrue(visible(view, R.id.tvExpired));
        database.archiveLogin(id, false);
        controller.pause().stop().start().resume();
        assertFalse(visible(view, R.id.tvExpired));

        shadowOf(view).clickMenuItem(R.id.miDelete);
        // Delete asks for confirmation first; only the positive button removes the record and
        // finishes the screen.
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(view.isFinishing());
        assertEquals(0, database.countLogins(ann));
    }
}
