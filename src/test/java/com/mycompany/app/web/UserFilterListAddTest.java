/*
 * Robolectric test of the user filter list's add flow. It opens a DialogListBook of list type 26
 * over a started WebViewActivity, waits for its MainListView, then drives the list through small
 * helpers. add taps the add button and waits for the rule editor to show, save types a rule and
 * taps apply, and stored queries DbBookUser_table for the rule. Each editor has to close before
 * the next add.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.mycompany.app.db.book.DbBookUser;
import com.mycompany.app.dialog.DialogEditCmd;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The user filter list (MainListView type 26): its add button (MainListView$8) opens the rule
 * editor (DialogEditCmd); an empty rule is refused and the editor stays; a rule is stored, and
 * once its editor has closed the add button opens the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFilterListAddTest {

    @After
    public void tearDown() {
        // DbBookUser keeps a static instance that outlives a test. Closing and clearing it makes
        // the next test open its own database.
        if (DbBookUser.instance != null) {
            DbBookUser.instance.close();
            DbBookUser.instance = null;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogEditCmd add(MainListView view) {
        view.addButton.performClick();
        idle();
        // The list view keeps the editor it opened in editCmdDialog, so a null here means the
        // click opened no editor.
        DialogEditCmd dialog = view.editCmdDialog;
        assertNotNull("the add button opened no rule editor", dialog);
        // The editor builds its views once shown, so the wait keeps idling until editText exists
        // and the dialog is showing.
        MainDownSvcTest.waitFor(() -> {
            idle();
            return dialog.editText != null && dialog.isShowing();
        });
        return dialog;
    }

    private static void save(DialogEditCmd dialog, String rule) {
        dialog.editText.setText(rule);
        dialog.applyButton.performClick();
        idle();
    }

    private static boolean stored(Context context, String rule) {
        try (Cursor cursor = DbBookUser.getInstance(context).getReadableDatabase().query("DbBookUser_table",
                new String[]{"_id"}, "_path=?", new String[]{rule}, null, null, null)) {
            // Passes only for exactly one row whose _path equals the rule; no row, or two rows for
            // the same rule, fails.
            return cursor.getCount() == 1;
        }
    }

    @Test
    public void rulesAreAddedOneAfterTheOtherAndAnEmptyOneIsRefused() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        config.listType = 26;
        config.titleResId = R.string.user_filter;
        DialogListBook list = new DialogListBook(activity, config, null, null);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return list.listView != null && list.listView.listAdapter != null && list.listView.addButton != null;
        });
        MainListView view = list.listView;

        DialogEditCmd first = add(view);
        // A single space counts as empty: the R.string.empty toast shows and the same editor stays
        // open for the next try.
        save(first, " ");
        assertEquals(activity.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
        assertTrue(first.isShowing());
        save(first, "||ads.one.test^");
        MainDownSvcTest.waitFor(() -> {
            idle();
            return !first.isShowing();
        });

        // A second add works only once the first editor has closed, which the wait above ensures.
        DialogEditCmd second = add(view);
        save(second, "127.0.0.1##.banner");
        MainDownSvcTest.waitFor(() -> {
            idle();
            return !second.isShowing();
        });
        assertTrue(stored(activity, "||ads.one.test^"));
        assertTrue(stored(activity, "127.0.0.1##.banner"));
        list.dismiss();
        idle();
    }
}
