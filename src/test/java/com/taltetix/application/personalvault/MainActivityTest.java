/*
 * Drives the start screen of the vault through Robolectric, using the typing, clicking and dialog
 * helpers of VaultTestBase against a fresh database in each test. Each test registers its users
 * directly in the database, builds MainActivity, acts on its views or on the latest dialog, then
 * checks toasts, field errors, the next started activity or stored state. Together they cover
 * login by password and by PIN, due upgrades, switching users, password recovery by secret
 * answers, PIN setup, registration and the help link.
 */
package com.taltetix.application.personalvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taltetix.personalvault.full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends VaultTestBase {

    /**
     * Reads the shown text of the view with this id; the cast throws ClassCastException if the id
     * belongs to a view that is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnTheLoginScreenForNoneOneOrSeveralUsers() {
        // With no users only the no-user message shows. With one user the screen greets her and
        // hides the switch-user link, which appears once a second user exists.
        MainActivity main = startMain();
        assertTrue(visible(main, R.id.tvNoUserExists));
        assertFalse(visible(main, R.id.llLogin));

        register("ann", "secret1");
        // A new MainActivity is built after each registration, so its views reflect the users now
        // in the database.
        main = startMain();
        assertEquals("Welcome ann", text(main, R.id.tvWelcome));
        assertFalse(visible(main, R.id.tvLoginAsDiffUser));

        register("bob", "secret2");
        assertTrue(visible(startMain(), R.id.tvLoginAsDiffUser));
    }

    @Test
    public void logsInWithThePasswordAndOpensTheList() {
        register("ann", "secret1");
        MainActivity main = startMain();
        type(main, R.id.etPassword, "secret1");
        click(main, R.id.btnLogin);
        // Logging in starts the list screen and finishes the login screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ListLoginDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The default is "secret1", so a missing key would also fail the next assertion. The key
        // must exist and hold a form without the plain password, while StatePrefs still returns
        // the plain one.
        String stored = main.getSharedPreferences("StatePrefFileName", android.content.Context.MODE_PRIVATE)
                .getString("LoggedInUserPwd", "secret1");
        assertFalse(stored.contains("secret1"));
        assertEquals("secret1", com.taltetix.application.personalvault.backup.StatePrefs.getInstance(main).getLoggedInUserPwd());
    }

    @Test
    public void refusesAWrongOrEmptyPassword() {
        register("ann", "secret1");
        MainActivity main = startMain();
        // With the password field empty, Login only sets the "Required" error on the field.
        click(main, R.id.btnLogin);
        assertEquals("Required", ((EditText) main.findViewById(R.id.etPassword)).getError().toString());

        type(main, R.id.etPassword, "wrong");
        ((EditText) main.findViewById(R.id.etPassword)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void runsTheDueUpgradesBeforeOpeningTheList() {
        int ann = register("ann", "secret1");
        // Zeroing both columns for every user makes the one-time and data-version upgrades due, so
        // the next login runs them before it opens the list.
        database.getWritableDatabase().execSQL("UPDATE users SET onetime_upgrade = 0, data_version = 0");
        MainActivity main = startMain();
        type(main, R.id.etPassword, "secret1");
        click(main, R.id.btnLogin);
        assertEquals("Database upgraded", ShadowToast.getTextOfLatestToast());
        assertTrue(database.isOnetimeUpgradeDone(ann));
        assertFalse(database.getUserRecord(ann).isUpgradeRequired());
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void switchesToPinAndLogsInWithIt() {
        register("ann", "secret1");
        database.savePin("ann", "secret1", "2468");
        MainActivity main = startMain();
        // The toggle switches the screen to PIN entry, and its label then offers the way back to
        // password login.
        click(main, R.id.tvUsePinOrPassword);
        assertEquals("Log in using password", text(main, R.id.tvUsePinOrPassword));
        type(main, R.id.etPassword, "1111");
        click(main, R.id.btnLogin);
        assertEquals("Invalid username or PIN", ShadowToast.getTextOfLatestToast());

        type(main, R.id.etPassword, "2468");
        click(main, R.id.btnLogin);
        assertNotNull(shadowOf(main).getNextStartedActivity());
        // A PIN login puts the account password, not the PIN, into StatePrefs.
        assertEquals("secret1", com.taltetix.application.personalvault.backup.StatePrefs.getInstance(main).getLoggedInUserPwd());
    }

    @Test
    public void switchesTheUser() {
        register("ann", "secret1");
        register("bob", "secret2");
        MainActivity main = startMain();
        click(main, R.id.tvLoginAsDiffUser);
        // The switch-user dialog holds a NumberPicker of users. Value 1 selects bob, the second
        // user registered, and the positive button changes the greeting to him.
        AlertDialog dialog = latest();
        NumberPicker picker = dialog.findViewById(R.id.npUsers);
        picker.setValue(1);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Welcome bob", text(main, R.id.tvWelcome));
    }

    @Test
    public void showsThePasswordOnlyForTheRightAnswers() {
        register("ann", "secret1");
        MainActivity main = startMain();
        click(main, R.id.tvForgotPassword);
        AlertDialog dialog = latest();
        // register in VaultTestBase stores the answers "Rex" and "Oslo". Here "rex" passes, so the
        // first answer is matched regardless of case, and a wrong second answer alone is refused.
        assertEquals("Pet?", ((TextView) dialog.findViewById(R.id.tvSecretQuestion)).getText().toString());
        ((EditText) dialog.findViewById(R.id.etInputSecretAnswer)).setText("rex");
        ((EditText) dialog.findViewById(R.id.etInputSecretAnswer2)).setText("Bergen");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Incorrect answers", ShadowToast.getTextOfLatestToast());

        click(main, R.id.tvForgotPassword);
        dialog = latest();
        ((EditText) dialog.findViewById(R.id.etInputSecretAnswer)).setText("rex");
        ((EditText) dialog.findViewById(R.id.etInputSecretAnswer2)).setText("oslo");
        // "oslo" also matches the stored "Oslo", and the toast then shows the password in plain
        // text.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Your password: secret1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setsAPinFromTheForgotPinPrompt() {
        register("ann", "secret1");
        MainActivity main = startMain();
        click(main, R.id.tvUsePinOrPassword);
        // In PIN mode the forgot link opens a prompt whose positive button starts
        // GeneratePinActivity, not the secret-question dialog.
        click(main, R.id.tvForgotPassword);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        GeneratePinActivity pin = follow(main, GeneratePinActivity.class);
        assertFalse(pin.isFinishing());

        type(pin, R.id.etPassword, "secret1");
        type(pin, R.id.etPin, "1234");
        type(pin, R.id.etConfirmPin, "1235");
        click(pin, R.id.btnSavePin);
        // A PIN that differs from its confirmation sets the same text as for passwords, on the
        // confirmation field.
        assertEquals("Passwords don't match", pin.confirmPinField.getError().toString());

        type(pin, R.id.etPassword, "wrong");
        type(pin, R.id.etConfirmPin, "1234");
        click(pin, R.id.btnSavePin);
        // With matching PINs but a wrong account password, the error is on the password field.
        assertEquals("Incorrect password", pin.passwordField.getError().toString());

        type(pin, R.id.etPassword, "secret1");
        click(pin, R.id.btnSavePin);
        assertEquals("PIN saved", ShadowToast.getTextOfLatestToast());
        // Once the password is right and both PINs match, saving shows a toast, finishes the
        // screen and marks a PIN as set for ann.
        assertTrue(pin.isFinishing());
        assertTrue(database.isPinSet("ann"));
    }

    /**
     * Fills every registration field for bob except the second-question picker, which keeps its
     * initial value.
     */
    private static void fillRegistration(RegisterActivity register) {
        type(register, R.id.etUsername, "bob");
        type(register, R.id.etPassword, "secret2");
        type(register, R.id.etConfirmPassword, "secret2");
        type(register, R.id.etSecretAnswer, "Tom");
        type(register, R.id.etSecretAnswer2, "Rome");
    }

    @Test
    public void registersANewUserWhomTheLoginScreenOffers() {
        register("ann", "secret1");
        MainActivity main = startMain();
        click(main, R.id.tvRegister);
        RegisterActivity register = follow(main, RegisterActivity.class);
        fillRegistration(register);
        ((NumberPicker) register.findViewById(R.id.npSecretQuestion2)).setValue(1);
        shadowOf(register).clickMenuItem(R.id.miDone);
        // idle runs the work queued on the main looper, so the toast exists before it is read.
        idle();
        assertEquals("Registered", ShadowToast.getTextOfLatestToast());
        // Confirming the registered dialog finishes the registration screen and starts
        // GeneratePinActivity. A new start screen then greets bob.
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(register.isFinishing());
        GeneratePinActivity pin = follow(register, GeneratePinActivity.class);
        assertFalse(pin.isFinishing());
        assertEquals("Welcome bob", text(startMain(), R.id.tvWelcome));
    }

    @Test
    public void refusesAnInvalidRegistration() {
        register("ann", "secret1");
        MainActivity main = startMain();
        click(main, R.id.tvRegister);
        RegisterActivity register = follow(main, RegisterActivity.class);
        type(register, R.id.etUsername, "ann");
        type(register, R.id.etPassword, "short");
        type(register, R.id.etConfirmPassword, "other1");
        shadowOf(register).clickMenuItem(R.id.miDone);
        idle();
        // One submission reports all three problems: the taken name as a toast, the short password
        // and the mismatch as field errors. Nothing is written, so the count stays at one.
        assertEquals("The username exists", ShadowToast.getTextOfLatestToast());
        assertEquals("At least 6 characters", ((EditText) register.findViewById(R.id.etPassword)).getError().toString());
        assertEquals("Passwords don't match", ((EditText) register.findViewById(R.id.etConfirmPassword)).getError().toString());
        assertEquals(1, database.getUserCount());

        // With the fields valid, the only fault left is that both question pickers still hold the
        // same initial choice.
        fillRegistration(register);
        shadowOf(register).clickMenuItem(R.id.miDone);
        idle();
        assertEquals("Choose two different secret questions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensTheHelpPage() {
        register("ann", "secret1");
        MainActivity main = startMain();
        click(main, R.id.ivHelp);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The help icon opens the help_link string resource through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(main.getString(R.string.help_link), next.getDataString());
    }
}
