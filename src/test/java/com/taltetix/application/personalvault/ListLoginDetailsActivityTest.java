/*
 * Robolectric tests of the main login list screen: empty state, listing, search, sorting, row
 * menus, delete with undo, archive, categories, drawer actions, back handling, pending restore,
 * and the what's-new and rating prompts. Each test registers ann, seeds logins through add or
 * start, and logs in. It then drives views, menus, dialogs and the looper, reading results from
 * the on-screen lists and from the database. Lists are found through shown, which returns the
 * fragment the navigation host currently shows, so each read follows tab and drawer changes.
 */
package com.taltetix.application.personalvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.common.Enums.BaseFieldEnum;
import com.taltetix.application.personalvault.common.Enums.ExpiredOptionEnum;
import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;
import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.application.personalvault.ui.category.CategoryFragment;
import com.taltetix.personalvault.full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ListLoginDetailsActivityTest extends VaultTestBase {

    /**
     * User id from register, used by add and the database counts; start and the tests that
     * register directly set it.
     */
    private int ann;

    private void add(String category, String title, String password) {
        // Every seeded login has a single password field, whose value is the password argument.
        database.insertLogin(ann, "secret1", null, false, category, title, Collections.singletonList(
                new LoginFieldModel(1, "Password", FieldTypeEnum.PASSWORDTEXT, password, true, false, true, BaseFieldEnum.Password)));
    }

    /**
     * Each title has the form Category/Title. For Mail/Work, indexOf('/') is 4, giving category
     * Mail, title Work and password pw-Mail/Work. A string with no slash makes indexOf return -1,
     * and substring(0, -1) throws, so every argument needs a slash.
     */
    private ListLoginDetailsActivity start(String... titles) {
        ann = register("ann", "secret1");
        for (String title : titles) {
            add(title.substring(0, title.indexOf('/')), title.substring(title.indexOf('/') + 1), "pw-" + title);
        }
        return login("secret1");
    }

    /**
     * The navigation host's primary fragment changes with the bottom navigation and drawer
     * choices, so callers fetch it again after each switch.
     */
    private static Fragment shown(ListLoginDetailsActivity list) {
        return list.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static RecyclerView rows(ListLoginDetailsActivity list) {
        return laidOut(shown(list).getView(), R.id.rv);
    }

    private static String title(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString();
    }

    private static String summary(RecyclerView rv) {
        return ((TextView) rv.getChildAt(0).findViewById(R.id.tvLoginDetailsSummary)).getText().toString();
    }

    /**
     * Opens the row's overflow popup and calls its item listener directly with the chosen item. It
     * then idles so any dialog or activity start the item causes is ready to inspect.
     */
    private static void rowMenu(RecyclerView rv, int row, int item) {
        rv.getChildAt(row).findViewById(R.id.ivMore).performClick();
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        MenuItem menuItem = ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(item);
        popup.getOnMenuItemClickListener().onMenuItemClick(menuItem);
        idle();
    }

    @Test
    public void listsTheLoginsOrShowsTheEmptyState() {
        ListLoginDetailsActivity list = start();
        assertTrue(visible(list, R.id.rlNoRecords));

        add("Mail", "Inbox", "a");
        add("Bank", "Savings", "b");
        // Rows added after login are brought onto the screen through the refresh menu item.
        shadowOf(list).clickMenuItem(R.id.miRefresh);
        idle();
        RecyclerView rv = rows(list);
        assertEquals(2, rv.getAdapter().getItemCount());
        // A positive title width shows that the row went through layout, not only binding.
        assertTrue(rv.getChildAt(0).findViewById(R.id.tvTitle).getWidth() > 0);
        assertFalse(visible(list, R.id.rlNoRecords));
        assertEquals("ann", ((TextView) ((NavigationView) list.findViewById(R.id.nav_view)).getHeaderView(0)
                .findViewById(R.id.tvUsername)).getText().toString());

        // Expanding the first row shows its details. They read No details found until the
        // show-password menu item is used; after that the summary starts with Password: .
        rv.getChildAt(0).findViewById(R.id.ivExpand).performClick();
        idle();
        rv = rows(list);
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.sub_item).getVisibility());
        assertEquals("No details found", summary(rv));
        shadowOf(list).clickMenuItem(R.id.miShowPassword);
        idle();
        assertTrue(summary(rows(list)).startsWith("Password: "));
    }

    @Test
    public void searchesAndSorts() {
        ListLoginDetailsActivity list = start("Mail/Work", "Bank/Savings", "Mail/Home");
        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.search).getActionView();
        // The titles are Work, Savings and Home, none containing mail, yet two rows match. So the
        // search matches the Mail category without regard to case.
        search.setQuery("mail", false);
        RecyclerView rv = rows(list);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Clearing the query brings back the full list before sorting.
        search.setQuery("", false);

        shadowOf(list).clickMenuItem(R.id.miSoryBy);
        AlertDialog sort = latest();
        ((RadioButton) sort.findViewById(R.id.rbCategory)).setChecked(true);
        // Sorting by category puts the Bank login Savings first, because Bank sorts before Mail.
        press(sort, DialogInterface.BUTTON_POSITIVE);
        rv = rows(list);
        assertEquals("Savings", title(rv, 0));
    }

    @Test
    public void addsALoginFromTheFabAndOpensARow() {
        ListLoginDetailsActivity list = start("Mail/Inbox");
        shown(list).getView().findViewById(R.id.fab).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(EditLoginDetailsActivity.class.getName(), add.getComponent().getClassName());
        // The fab starts the edit screen without a loginId; opening a row below carries a positive
        // KEY_ID instead.
        assertFalse(add.hasExtra("loginId"));

        rows(list).getChildAt(0).performClick();
        idle();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(ViewLoginDetailsActivity.class.getName(), view.getComponent().getClassName());
        assertTrue(view.getIntExtra("KEY_ID", -1) > 0);

        rowMenu(rows(list), 0, R.id.miCopy);
        Intent copy = shadowOf(list).getNextStartedActivity();
        // The copy item starts an activity flagged with isCopyLoginRecord.
        assertTrue(copy.getBooleanExtra("isCopyLoginRecord", false));
    }

    @Test
    public void deletesWithUndo() {
        ListLoginDetailsActivity list = start("Mail/Inbox", "Bank/Savings");
        rowMenu(rows(list), 0, R.id.miDelete);
        AlertDialog confirm = latest();
        // Cancelling the confirmation leaves both rows on screen.
        press(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, rows(list).getChildCount());

        rowMenu(rows(list), 0, R.id.miDelete);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, rows(list).getAdapter().getItemCount());
        // Advancing the main looper eleven seconds lets the pending delete be written, so the
        // database holds one login instead of two.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(1, database.countLogins(ann));
    }

    @Test
    public void leavingTheScreenDeletesThePendingRows() {
        ann = register("ann", "secret1");
        add("Mail", "Inbox", "a");
        add("Bank", "Savings", "b");
        org.robolectric.android.controller.ActivityController<ListLoginDetailsActivity> controller = loginController("secret1");
        ListLoginDetailsActivity list = controller.get();
        rowMenu(rows(list), 0, R.id.miDelete);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        // Right after the delete is confirmed, it is only pending: the database still has both
        // logins.
        assertEquals(2, database.countLogins(ann));
        // Pausing and stopping the activity writes the pending delete without waiting on the
        // looper.
        controller.pause().stop();
        assertEquals(1, database.countLogins(ann));
    }

    @Test
    public void undoBringsADeletedRowBackAndSearchDoesNotRestoreIt() {
        ListLoginDetailsActivity list = start("Mail/Inbox", "Bank/Savings");
        String first = title(rows(list), 0);
        rowMenu(rows(list), 0, R.id.miDelete);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.search).getActionView();
        // A search followed by an empty query rebuilds the list, and the deleted row must stay out
        // while its delete is pending.
        search.setQuery("a", false);
        search.setQuery("", false);
        assertEquals(1, rows(list).getAdapter().getItemCount());

        // The undo button is the snackbar's action, found from the window's root view rather than
        // the fragment view.
        View undo = shown(list).getView().getRootView().findViewById(com.google.android.material.R.id.snackbar_action);
        undo.performClick();
        idle();
        assertEquals(2, rows(list).getAdapter().getItemCount());
        // Undo returns the row to its old place, first in the list.
        assertEquals(first, title(rows(list), 0));
        // After undo, letting the delete period pass removes nothing from the database.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(2, database.countLogins(ann));
    }

    @Test
    public void archivesAndShowsTheArchive() {
        ListLoginDetailsActivity list = start("Mail/Inbox", "Bank/Savings");
        String archived = title(rows(list), 0);
        rowMenu(rows(list), 0, R.id.miArchive);
        assertEquals(1, rows(list).getAdapter().getItemCount());
        // Archiving hides the row from the list and stores it as Expired.
        assertEquals(1, database.countLoginDetails(ann, ExpiredOptionEnum.Expired));

        // The archive drawer entry changes the title to Archive and lists only the archived row.
        drawer(list, R.id.nav_archive);
        assertEquals("Archive", list.getSupportActionBar().getTitle().toString());
        RecyclerView rv = rows(list);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(archived, title(rv, 0));
        ((androidx.drawerlayout.widget.DrawerLayout) list.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START);
        idle();
        assertEquals("1", ((TextView) ((NavigationView) list.findViewById(R.id.nav_view)).getMenu()
                .findItem(R.id.nav_archive).getActionView()).getText().toString());
    }

    @Test
    public void showsCategoriesAndFiltersTheListByOne() {
        // The category tab's grid is filtered by the same search view: ban leaves one tile, and an
        // empty query shows all three.
        ListLoginDetailsActivity list = start("Mail/Work", "Bank/Savings", "Mail/Home");
        ((com.google.android.material.bottomnavigation.BottomNavigationView) list.findViewById(R.id.nav_bottom_view))
                .setSelectedItemId(R.id.navigation_category);
        idle();
        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.search).getActionView();
        search.setQuery("ban", false);
        assertEquals(1, grid(list).getAdapter().getItemCount());
        search.setQuery("", false);
        RecyclerView grid = grid(list);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Tapping the third tile sets the category filter to Mail, and the list then shows the two
        // Mail logins.
        grid.getChildAt(2).performClick();
        idle();
        assertEquals("Mail", StatePrefs.getInstance(list).getCategoryFilter());
        assertEquals(2, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void opensSettingsFromTheDrawerAndLogsOut() {
        ListLoginDetailsActivity list = start("Mail/Inbox");
        openSettings(list);
        drawer(list, R.id.nav_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        drawer(list, R.id.nav_logout);
        assertTrue(list.isFinishing());
        assertEquals(-1, StatePrefs.getInstance(list).getLoggedInUserId());
    }

    @Test
    public void leavesOnTheSecondBackPress() {
        ListLoginDetailsActivity list = start("Mail/Inbox");
        // The first back press does not finish the screen; the second finishes it and logs out,
        // leaving the user id at -1.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertEquals(-1, StatePrefs.getInstance(list).getLoggedInUserId());
    }

    /**
     * Category grid of the fragment currently shown, laid out so its tiles have sizes and
     * positions.
     */
    private static RecyclerView grid(ListLoginDetailsActivity list) {
        return laidOut(shown(list).getView(), R.id.rvCategories);
    }

    @Test
    public void renamesACategory() {
        ListLoginDetailsActivity list = start("Mail/Work", "Bank/Savings", "Mail/Home");
        ((com.google.android.material.bottomnavigation.BottomNavigationView) list.findViewById(R.id.nav_bottom_view))
                .setSelectedItemId(R.id.navigation_category);
        idle();
        // The edit menu item puts the grid into the state where each tile has an edit icon.
        shadowOf(list).clickMenuItem(R.id.miEdit);
        idle();
        View row = grid(list).getChildAt(2);
        assertTrue(row.findViewById(R.id.tvCategory).getWidth() > 0);
        // The edit icon must stay within the tile's width, not past its right edge.
        assertTrue(row.findViewById(R.id.ivEdit).getRight() <= row.getWidth());
        row.findViewById(R.id.ivEdit).performClick();
        idle();
        AlertDialog rename = latest();
        android.widget.EditText name = rename.findViewById(R.id.etCategoryName);
        assertEquals("Mail", name.getText().toString());
        name.setText("");
        // Clicking the dialog's own button with an empty name sets the Required error, and the
        // same dialog then takes the valid name.
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Required", name.getError().toString());
        name.setText("Email");
        press(rename, DialogInterface.BUTTON_POSITIVE);
        // Renaming Mail to Email moves both Mail logins, so the category suggestions become Bank
        // and Email.
        assertEquals(java.util.Arrays.asList("Bank", "Email"), database.getSuggestions(ann));
        assertEquals("Email", ((TextView) grid(list).getChildAt(2).findViewById(R.id.tvCategory)).getText().toString());
    }

    @Test
    public void offersAPendingRestoreOnceAndAsksForTheFilePassword() {
        // The helper leaves ann with a pending backup whose file password, answered below with
        // oldpass, is not the login password.
        ann = backupUnderAnotherPassword();

        ListLoginDetailsActivity list = login("secret1");
        // The first dialog offers the restore; accepting it opens a prompt for the backup file's
        // own password.
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        AlertDialog prompt = latest();
        ((android.widget.EditText) prompt.findViewById(R.id.etFilePassword)).setText("oldpass");
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Backup restored", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(list).getAdapter().getItemCount());
        // A successful restore clears the pending flag, so the offer is not repeated.
        assertFalse(database.isRestorePending(ann));
    }

    @Test
    public void showsWhatsNewOnceAVersionAndTheRatingPromptWhenDue() {
        ann = register("ann", "secret1");
        android.content.SharedPreferences rating = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        // Ten launches and a first launch six days earlier (6 * 24 * 3600 * 1000 = 518,400,000 ms
        // back) make the rating prompt due on this login.
        rating.edit().putLong("launch_count", 10).putLong("date_firstlaunch", System.currentTimeMillis() - 6L * 24 * 3600 * 1000).apply();
        ListLoginDetailsActivity list = login("secret1");
        // The first login opens the what's-new screen.
        WhatsNewActivity whatsNew = follow(list, WhatsNewActivity.class);
        assertEquals("What's new in v1.0", ((TextView) whatsNew.findViewById(R.id.tvWhatsNew)).getText().toString());
        click(whatsNew, R.id.btnClose);
        assertTrue(whatsNew.isFinishing());

        // After what's new closes, the rating dialog is the latest dialog, and No thanks stores
        // dontshowagain.
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tvNoThanks).performClick();
        assertTrue(rating.getBoolean("dontshowagain", false));

        // A second login starts no activity, so what's new is not shown again.
        list = login("secret1");
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
