/*
 * Stores two scripts straight into the script database, opens the book-list dialog in script mode
 * and waits until both rows are in its adapter. A row is found by walking the expandable adapter's
 * groups and children for the stored id and turning that into a flat list position, which a
 * simulated item click uses to open the edit dialog. Saves go through the dialog's apply button
 * and are checked by reading the script text back from the database by row id.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ExpandableListView;

import com.mycompany.app.db.book.DbBookScript;
import com.mycompany.app.dialog.DialogEditScript;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.script.Script;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user script list (MainListView type 27): a tapped script opens in the script edit dialog
 * (MainListView$19, showEditScriptDialog) with its metadata block; a text without that block is
 * refused, a script text is stored over the tapped row, and the next row can be edited after it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebUserScriptListTest {

    /**
     * The script database sits in a static field, so it is closed and cleared here; otherwise the
     * next test would find a handle opened in this test.
     */
    @After
    public void tearDown() {
        if (DbBookScript.instance != null) {
            DbBookScript.instance.close();
            DbBookScript.instance = null;
        }
    }

    /**
     * Runs the tasks queued on the main looper, so posted UI work such as building a dialog is
     * done before the test looks at it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String script(String name, String body) {
        return "// ==UserScript==\n// @name " + name + "\n// @namespace http://127.0.0.1/\n"
                + "// @match *://127.0.0.1:8000/*\n// ==/UserScript==\n" + body + "\n";
    }

    private static long store(Context context, String name, String body) {
        Script script = Script.parse(context, "http://127.0.0.1:8000/" + name + ".user.js", null,
                script(name, body), null, null, true);
        return DbBookScript.updateScript(context, script, null, null, null).id;
    }

    /**
     * Checks every child of every group; the packed group and child position becomes the flat
     * position that item clicks use. A return of -1 means the row is not in the adapter yet, which
     * the wait in the test relies on.
     */
    private static int position(MainListView view, long id) {
        for (int g = 0; g < view.listAdapter.getGroupCount(); g++) {
            for (int c = 0; c < view.listAdapter.getChildrenCount(g); c++) {
                if (((MainItem.ChildItem) view.listAdapter.getChild(g, c)).id == id) {
                    return view.expandView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                }
            }
        }
        return -1;
    }

    /** Taps the script's row and waits for the edit dialog it opens. */
    private static DialogEditScript edit(MainListView view, long id) {
        // The click goes through the list's item-click handling at the row's flat position; no row
        // view is needed for it.
        view.expandView.performItemClick(null, position(view, id), 0);
        DialogEditScript dialog = view.editScriptDialog;
        // Checked right after the click, before any idling, so the tap itself must set the dialog
        // field.
        assertNotNull("the row opened no edit dialog", dialog);
        // The dialog builds its text field in posted work, so each round idles the looper until
        // the field exists and the dialog shows.
        MainDownSvcTest.waitFor(() -> {
            idle();
            return dialog.editText != null && dialog.isShowing();
        });
        return dialog;
    }

    private static void save(DialogEditScript dialog, String text) {
        dialog.editText.setText(text);
        dialog.applyButton.performClick();
        idle();
    }

    @Test
    public void tappedScriptsAreEditedOneAfterTheOther() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        long news = store(activity, "News", "window.newsMark = 1;");
        long other = store(activity, "Other", "window.otherMark = 1;");
        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        config.listType = 27;
        DialogListBook list = new DialogListBook(activity, config, null, null);
        // The list loads its rows in the background; both stored ids must be found before a row
        // can be tapped.
        MainDownSvcTest.waitFor(() -> {
            idle();
            return list.listView != null && list.listView.listAdapter != null
                    && position(list.listView, news) >= 0 && position(list.listView, other) >= 0;
        });
        MainListView view = list.listView;

        DialogEditScript first = edit(view, news);
        assertTrue(first.editText.getText().toString().startsWith("// ==UserScript==\n// @name News\n"));
        // A text without its metadata block is refused and the dialog stays
        save(first, "window.newsMark = 2;");
        // The body alone lacks the metadata block, so apply keeps the dialog open and stores
        // nothing.
        assertTrue(first.isShowing());
        save(first, script("News", "window.newsMark = 2;"));
        MainDownSvcTest.waitFor(() -> !first.isShowing());
        assertTrue(DbBookScript.readScript(activity, news).contains("window.newsMark = 2;"));

        // The next row opens once the first dialog has closed
        DialogEditScript second = edit(view, other);
        save(second, script("Other", "window.otherMark = 2;"));
        MainDownSvcTest.waitFor(() -> !second.isShowing());
        assertTrue(DbBookScript.readScript(activity, other).contains("window.otherMark = 2;"));
        // The second save must leave the first row's new text as it was.
        assertTrue(DbBookScript.readScript(activity, news).contains("window.newsMark = 2;"));
        list.dismiss();
        idle();
    }
}
