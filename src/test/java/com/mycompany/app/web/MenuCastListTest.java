/*
 * Tests the cast list screen against a fake video folder, served by a documents provider
 * registered in the test under AUTHORITY. open points PrefPath.videoPath at that provider's tree
 * and taps code 24 of the main menu. It then builds the MainListCast activity from the recorded
 * intent and waits until both playable videos are on screen. One test checks that the text file
 * and the zero-size video are left out, and that a tap sends ACTION_VIEW for the clip's document
 * URI. The other deletes a video through the row menu and checks that the provider recorded that
 * one id. DELETED and videoPath are static state, and tearDown resets both.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.list.MainListCast;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefPath;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The cast list of the main menu (code 24): MainListCast lists the videos of the video folder
 * (PrefPath.videoPath, a document tree) and a tapped one opens in an app that views it; a file
 * that is no video and an empty video are not listed. A row menu's delete asks
 * (DialogFileDelete) and deletes the video's document.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuCastListTest {

    /**
     * open registers the provider under this authority and also builds the tree URI from it. The
     * two must match for queries on the folder to reach VideoFolder.
     */
    static final String AUTHORITY = "com.mycompany.app.test.videos";

    /**
     * The video folder: the children of the document tree "root", four files, as a documents
     * provider answers for them (Robolectric's resolver hands a query to a provider's plain query),
     * one of them when asked for its document; a deleted document is gone from both.
     */
    public static class VideoFolder extends ContentProvider {
        /**
         * Holds the ids removed through call. It is static because Robolectric creates the
         * provider instance, and the test still has to read the set and tearDown has to clear it.
         */
        static final Set<String> DELETED = new HashSet<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A query whose path ends in "/children" lists every file. Any other URI is treated as
            // a query for one document, so only that id is kept; for example, asking for
            // "root/clip.mp4" gives one row.
            String only = uri.getPath().endsWith("/children") ? null : DocumentsContract.getDocumentId(uri);
            // There are four rows: two playable videos, a text file (told apart by its MIME type)
            // and a video of size 0. The list is expected to drop the last two.
            add(cursor, projection, only, "root/clip.mp4", "video/mp4", "clip.mp4", 10);
            add(cursor, projection, only, "root/movie.mkv", "video/x-matroska", "movie.mkv", 20);
            add(cursor, projection, only, "root/notes.txt", "text/plain", "notes.txt", 5);
            add(cursor, projection, only, "root/empty.mp4", "video/mp4", "empty.mp4", 0);
            return cursor;
        }

        // DocumentsContract.deleteDocument
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Only the delete method is handled. It records the id of the document in the
            // EXTRA_URI extra, and add then skips that id in every later query. Every method
            // returns null.
            if (DocumentsContract.METHOD_DELETE_DOCUMENT.equals(method)) {
                DELETED.add(DocumentsContract.getDocumentId(extras.getParcelable(DocumentsContract.EXTRA_URI)));
            }
            return null;
        }

        private static void add(MatrixCursor cursor, String[] projection, String only, String id, String mime,
                                String name, long size) {
            // Leaves out rows already deleted and, in a one-document query, every row of another
            // id.
            if (DELETED.contains(id) || (only != null && !only.equals(id))) {
                return;
            }
            MatrixCursor.RowBuilder row = cursor.newRow();
            // Fills the columns in the order the caller's projection gives, so any projection
            // works. Columns it doesn't handle get null.
            for (String column : projection) {
                if (Document.COLUMN_DOCUMENT_ID.equals(column)) {
                    row.add(id);
                } else if (Document.COLUMN_MIME_TYPE.equals(column)) {
                    row.add(mime);
                } else if (Document.COLUMN_DISPLAY_NAME.equals(column)) {
                    row.add(name);
                } else if (Document.COLUMN_LAST_MODIFIED.equals(column)) {
                    // Every file gets the same fixed modification time.
                    row.add(1700000000000L);
                } else if (Document.COLUMN_SIZE.equals(column)) {
                    row.add(size);
                } else {
                    row.add(null);
                }
            }
        }

        /**
         * The other provider operations do nothing: no type, no insert, and nothing deleted or
         * updated through them.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        // Both fields are static and would leak into the next test, so the folder setting and the
        // deleted ids are cleared here.
        PrefPath.videoPath = null;
        VideoFolder.DELETED.clear();
    }

    /** Opens the cast list from code 24 of the main menu, with the videos of the folder shown. */
    private static MainListCast open(WebViewActivity activity) throws Exception {
        // Registers a fresh VideoFolder. This has to happen before the list first queries the
        // folder.
        Robolectric.setupContentProvider(VideoFolder.class, AUTHORITY);
        PrefPath.videoPath = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root").toString();
        // Sets the cast type to 0 before the list opens, so the listing does not depend on a value
        // left behind by another test.
        PrefList.mCastType = 0;

        // code 24: the cast list
        WebViewHistoryListTest.tapMenuRow(activity, 24);
        // The menu row starts the screen through an intent, which Robolectric records instead of
        // launching. The activity is then built here from that same intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the cast row started nothing", started);
        assertEquals(MainListCast.class.getName(), started.getComponent().getClassName());
        MainListCast list = Robolectric.buildActivity(MainListCast.class, started).setup().get();

        MainDownSvcTest.waitFor(() -> findRow(list.listView.expandView, "movie.mkv") != null
                && findRow(list.listView.expandView, "clip.mp4") != null);
        return list;
    }

    @Test
    public void theCastListShowsTheVideosOfTheFolderAndATapOpensOne() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        MainListCast list = open(activity);
        Uri tree = Uri.parse(PrefPath.videoPath);
        // These checks run after open's wait has already shown both videos. An absent row
        // therefore means it was filtered out, not that it has not loaded yet.
        assertNull(findRow(list.listView.expandView, "notes.txt"));
        assertNull(findRow(list.listView.expandView, "empty.mp4"));

        View row = findRow(list.listView.expandView, "clip.mp4");
        // performItemClick needs the row's flat position and item id. Both come from the laid-out
        // list.
        int flat = list.listView.expandView.getPositionForView(row);
        list.listView.expandView.performItemClick(row, flat, list.listView.expandView.getItemIdAtPosition(flat));
        Intent view = shadowOf(list).getNextStartedActivity();
        assertNotNull("the tapped video opened nothing", view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The opened URI is the document URI under the tree, built from the id exactly as the
        // provider reported it.
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(tree, "root/clip.mp4"), view.getData());
    }

    @Test
    public void theRowMenuDeletesTheVideoOfARow() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        MainListView view = open(activity).listView;

        // the row's more button, its menu's delete (id 8)
        View row = findRow(view.expandView, "movie.mkv");
        ((MainListAdapter.ChildHolder) row.getTag()).moreButton.performClick();
        WebViewHistoryListTest.idle();
        assertNotNull("the row's more button opened no menu", view.itemPopup);
        // Calls the popup's listener directly with id 8, the delete entry, as a tap on that row
        // would.
        view.itemPopup.adapter.listener.onItemClick(view.itemPopup.listView, 8);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return view.fileDeleteDialog != null && view.fileDeleteDialog.applyText != null;
        });
        // Confirms the delete. The row then goes away only once the provider's query stops
        // returning it.
        view.fileDeleteDialog.applyText.performClick();
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return findRow(view.expandView, "movie.mkv") == null;
        });
        // Exactly one id was deleted, and the other video is still listed.
        assertEquals(Collections.singleton("root/movie.mkv"), VideoFolder.DELETED);
        assertNotNull(findRow(view.expandView, "clip.mp4"));
    }

    /** The shown row of the list with a text view reading text, or null. */
    private static View findRow(ViewGroup list, String text) {
        // Measures and lays out the list at a fixed 1080 by 1920 on every call, because a list
        // that is not on screen has no child rows until it is laid out. So only rows that fit in
        // that height can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row matches when a TextView at any depth inside it reads exactly text.
            // contentEquals compares the characters, whatever CharSequence type the view holds.
            if (row instanceof ViewGroup && hasText((ViewGroup) row, text)) {
                return row;
            }
        }
        return null;
    }

    private static boolean hasText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return true;
            }
            // Searches nested groups recursively and stops at the first match at any depth.
            if (child instanceof ViewGroup && hasText((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }
}
