/*
 * Covers the bookmark list's folder work and its file transfer; each test starts the browser,
 * seeds DbBookWeb and opens the list from page menu code 29 through openList. A folder is made
 * through the add button's name dialog or by calling the list's drag helper callbacks directly.
 * Export and import go through the list menu, whose file picker is answered with a content URI
 * that Robolectric's content resolver backs with streams in memory. Results are read back from the
 * bookmark table by URL and from the titles the list shows, with waits that pump the main looper
 * while the work finishes.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.dialog.DialogWebBookDir;
import com.mycompany.app.dialog.DialogWebBookList;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainListView2;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The bookmark list of menu code 29: its add button makes a folder (an empty name is refused) that
 * a bookmark moved through the row menu goes into; a bookmark dragged onto another makes a folder
 * holding both; its menu exports the bookmarks to an HTML file
 * and imports such a file, and a file that is not a bookmark file is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewBookmarkFolderTest {

    /**
     * Closes the database held in the static field and clears the field, so the next test does not
     * reuse this test's open helper.
     */
    @After
    public void tearDown() {
        if (DbBookWeb.instance != null) {
            DbBookWeb.instance.close();
            DbBookWeb.instance = null;
        }
    }

    /**
     * Waiting for a given title, not just for the dialog, hands callers a list whose rows are
     * bound and can be found by title.
     */
    private static DialogWebBookList openList(WebViewActivity activity, String title) throws Exception {
        WebViewHistoryListTest.tapMenuRow(activity, 29);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return activity.bookListDialog != null
                    && WebViewBookmarkOpenTest.titles(activity.bookListDialog).contains(title);
        });
        return activity.bookListDialog;
    }

    /**
     * Reads one column of the bookmark row whose _path is url; it is keyed by URL so that rows
     * made again by an import can still be found, and it gives null when no row has that URL.
     */
    private static String column(WebViewActivity activity, String url, String name) {
        try (Cursor cursor = DbBookWeb.getInstance(activity).getReadableDatabase().query("DbBookWeb_table",
                new String[]{name}, "_path=?", new String[]{url}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    // Opens the list's menu and taps the item id, then answers the file picker it starts with uri.
    private static void tapListMenu(WebViewActivity activity, MainListView2 view, int id, Uri uri) {
        view.menuButton.performClick();
        WebViewHistoryListTest.idle();
        WebViewBookmarkEditTest.tapMenuItem(view, id);
        // The menu item starts the picker for a result; the request is taken from the shadow and
        // answered with RESULT_OK and uri as data, which gives the export or import its file.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no file picker", request);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        WebViewHistoryListTest.idle();
    }

    @Test
    public void aFolderMadeFromTheListHoldsABookmarkMovedIntoIt() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        DbBookWeb.insertItem(activity, PrefAlbum.bookPath, "http://127.0.0.1:8000/news.html", "News", null);
        DialogWebBookList dialog = openList(activity, "News");

        // The add button opens the folder-name dialog, which the list keeps in dirDialog.
        dialog.mainListView.addButton.performClick();
        DialogWebBookDir folder = dialog.dirDialog;
        assertNotNull(folder);
        WebViewHistoryListTest.idle();
        // A name of only a space must be refused: the toast appears and no folder " " is made at
        // the root.
        folder.editText.setText(" ");
        folder.actionText.performClick();
        WebViewHistoryListTest.idle();
        assertEquals(activity.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        assertFalse(DbBookWeb.hasDir(activity, "/", " "));

        folder.editText.setText("Trips");
        folder.actionText.performClick();
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            // Creation is done when the name dialog has been cleared and "Trips" shows in the
            // list.
            return dialog.dirDialog == null && WebViewBookmarkOpenTest.titles(dialog).contains("Trips");
        });

        // move (7) into the new folder, picked in the folder list
        WebViewBookmarkEditTest.tapRowMenu(dialog, "News", 7);
        DialogWebBookList folders = dialog.mainListView.listDialog;
        // The folder list fills in later; waiting until "Trips" has a position keeps the lookup
        // below from returning -1.
        MainDownSvcTest.waitFor(() -> folders.isShowing() && folders.titleAdapter.getPosition("Trips") >= 0);
        int trips = folders.titleAdapter.getPosition("Trips");
        folders.listView.getOnItemLongClickListener().onItemLongClick(folders.listView, null, trips, 0);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            // A folder at the root has the path "/Trips", and that path becomes the bookmark's
            // _dir.
            return "/Trips".equals(column(activity, "http://127.0.0.1:8000/news.html", "_dir"));
        });
    }

    @Test
    public void aBookmarkDraggedOntoAnotherMakesAFolderHoldingBoth() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        DbBookWeb.insertItem(activity, PrefAlbum.bookPath, "http://127.0.0.1:8000/news.html", "News", null);
        DbBookWeb.insertItem(activity, PrefAlbum.bookPath, "http://127.0.0.1:8000/old.html", "Old", null);
        DialogWebBookList dialog = openList(activity, "Old");
        MainListView2 view = dialog.mainListView;

        // the row News dragged onto Old, as the list's ItemTouchHelper reports it: a move, then the release
        RecyclerView list = view.recyclerView;
        // The holders are taken from the bound rows, as the drag helper would receive them during
        // a real drag.
        RecyclerView.ViewHolder news = list.getChildViewHolder(WebViewBookmarkOpenTest.rowView(dialog, "News"));
        RecyclerView.ViewHolder old = list.getChildViewHolder(WebViewBookmarkOpenTest.rowView(dialog, "Old"));
        // onMove of News over Old must report the move accepted; clearView then plays the release
        // that ends the drag, after which the folder is awaited.
        assertTrue(view.dragHelper.onMove(list, news, old));
        view.dragHelper.clearView(list, news);
        // The folder takes the app's default new-folder name, read from resources so the check
        // holds whatever that text is.
        String name = activity.getString(R.string.new_folder);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            List<String> titles = WebViewBookmarkOpenTest.titles(dialog);
            // The merge is done when both bookmarks have left the root and the new folder shows in
            // their place.
            return titles.contains(name) && !titles.contains("News") && !titles.contains("Old");
        });

        // the new folder, opened from the list, holds both bookmarks
        WebViewBookmarkOpenTest.rowView(dialog, name).performClick();
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            List<String> titles = WebViewBookmarkOpenTest.titles(dialog);
            return titles.contains("News") && titles.contains("Old");
        });
        // Each row's _dir is "/" followed by the folder name, the path of a folder at the root.
        assertEquals("/" + name, column(activity, "http://127.0.0.1:8000/news.html", "_dir"));
        assertEquals("/" + name, column(activity, "http://127.0.0.1:8000/old.html", "_dir"));
    }

    @Test
    public void exportedBookmarksComeBackOnImportAndAFileNotOfBookmarksIsRefused() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        // The ampersand in the title must survive the round trip through the HTML file, as checked
        // after the import.
        DbBookWeb.insertItem(activity, PrefAlbum.bookPath, "http://127.0.0.1:8000/news.html", "News & views", null);
        DbBookWeb.insertDir(-1, activity, PrefAlbum.bookPath, "Work", false);
        // A bookmark inside Work makes the export carry a folder as well as a root entry.
        DbBookWeb.insertItem(activity, "/Work", "http://127.0.0.1:8000/old.html", "Old", null);
        DialogWebBookList dialog = openList(activity, "Work");
        MainListView2 view = dialog.mainListView;

        // export (4) to the document the picker gives (its provider is a stream in memory here)
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/bookmarks.html");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, saved);
        tapListMenu(activity, view, 4, uri);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            // The success toast is the sign that the export has finished writing.
            return activity.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast());
        });

        // the list emptied, the file is imported (3): its bookmarks and folder come back
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(saved.toByteArray()));
        // Deleting every row of the table, folder rows included, makes anything found after the
        // import come from the file.
        DbBookWeb.getInstance(activity).getWritableDatabase().delete("DbBookWeb_table", null, null);
        tapListMenu(activity, view, 3, uri);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            // The import is done when Old is back in /Work and News is back at the root.
            return "/Work".equals(column(activity, "http://127.0.0.1:8000/old.html", "_dir"))
                    && "/".equals(column(activity, "http://127.0.0.1:8000/news.html", "_dir"));
        });
        assertTrue(DbBookWeb.hasDir(activity, "/", "Work"));
        assertEquals("News & views", column(activity, "http://127.0.0.1:8000/news.html", "_title"));

        // a file that is not a bookmark file is refused: nothing is added
        Uri notes = Uri.parse("content://com.android.externalstorage.documents/document/notes.html");
        // A plain page with a link, but not laid out as a bookmark file.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(notes, () -> new ByteArrayInputStream(
                "<html><body><a href=\"http://127.0.0.1:8000/x.html\">x</a></body></html>".getBytes(StandardCharsets.UTF_8)));
        tapListMenu(activity, view, 3, notes);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            // The refusal shows as the text of the list's load dialog, not as a toast, so the wait
            // reads that view.
            return dialog.loadDialog != null && dialog.loadDialog.loadingView != null
                    && activity.getString(R.string.invalid_file).equals(dialog.loadDialog.loadingView.getText().toString());
        });
        // No row has the link's URL, so nothing from the refused file was added.
        assertTrue(column(activity, "http://127.0.0.1:8000/x.html", "_dir") == null);
    }
}
