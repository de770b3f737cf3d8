/*
 * Builds the quick table by hand, with top-level tiles and folders whose children point at them
 * through _pid. In a started browser it checks that a folder tile opens a QuickSubView over the
 * page with its children in order, that a tap beside the grid closes and detaches it, that an
 * empty folder opens with no items, and that a tap on a child loads its site and closes the
 * folder. The static helpers addQuick, cell and openFolder are also used by the drag and
 * edit-state tests in this package, so any change to them affects those tests as well.
 */
package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickSubView;
import com.mycompany.app.quick.QuickView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A folder tile of the Quick Access grid opens its items (the rows whose _pid is the folder's
 * _id) over the page in QuickSubView; a tap on one opens its site, a tap beside the grid closes
 * it, an empty folder opens an empty grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewQuickFolderTest {

    @Before
    public void setUp() {
        // Closes and drops the cached database instance so the next getInstance call opens a new
        // handle for this test's application and does not reuse one left by an earlier test.
        closeDb();
        // The news rows stay off: the grid alone, no feed is read
        PrefZtwo.mNewsUse = false;
        // The image loader is a process-wide singleton, so init is guarded: an earlier test in the
        // same process may already have set it up.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    @After
    public void tearDown() {
        // Turns the news back on after setUp turned it off, so later tests start from the usual
        // value.
        PrefZtwo.mNewsUse = true;
        closeDb();
    }

    private static void closeDb() {
        if (DbBookQuick.instance != null) {
            DbBookQuick.instance.close();
            DbBookQuick.instance = null;
        }
    }

    /**
     * Returns the row id from DbUtil.insert, and callers pass it back as parent to put children in
     * that folder; parent 0 is used for top-level rows, and the folder flag is stored as 1 or 0.
     */
    static long addQuick(Context context, String path, String title, int order, boolean folder, long parent) {
        ContentValues cv = new ContentValues();
        cv.put("_path", path);
        cv.put("_title", title);
        cv.put("_order", order);
        cv.put("_secret", 0);
        cv.put("_isdir", folder ? 1 : 0);
        cv.put("_pid", parent);
        return DbUtil.insert(DbBookQuick.getInstance(context).getWritableDatabase(), "DbBookQuick_table", cv);
    }

    /**
     * Maps each attached child to its adapter item through its adapter position and matches only
     * items of type 0 with the given title. The list must be a RecyclerView for the cast, and null
     * comes back while the tile is not laid out.
     */
    static View cell(ViewGroup list, QuickAdapter adapter, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            QuickAdapter.QuickItem item = adapter.getItem(((androidx.recyclerview.widget.RecyclerView) list)
                    .getChildAdapterPosition(child));
            if (item != null && item.type == 0 && title.equals(item.title)) {
                return child;
            }
        }
        return null;
    }

    static QuickSubView openFolder(WebViewActivity activity, String title) throws InterruptedException {
        QuickView quick = activity.webView.quickView;
        // Polls until the folder tile is on the grid, because the grid loads its rows after it is
        // shown.
        waitFor(() -> cell(quick.listView, quick.adapter, title) != null);
        cell(quick.listView, quick.adapter, title).performClick();
        // The sub view counts as ready only once its loading task is cleared and its list is
        // visible; returning earlier would let callers read the adapter before loading has
        // finished.
        waitFor(() -> activity.quickSubView != null && activity.quickSubView.mWorkTask == null
                && activity.quickSubView.mListView != null
                && activity.quickSubView.mListView.getVisibility() == View.VISIBLE);
        return activity.quickSubView;
    }

    @Test
    public void folderTileOpensItsItems() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        addQuick(context, "http://127.0.0.1:8000/top.html", "Top", 100, false, 0);
        // The id of this folder becomes the parent of One and Two below, while Empty gets no
        // children.
        long folder = addQuick(context, "folder:sites", "Sites", 101, true, 0);
        addQuick(context, "folder:empty", "Empty", 102, true, 0);
        addQuick(context, "http://127.0.0.1:8000/one.html", "One", 0, false, folder);
        addQuick(context, "http://127.0.0.1:8000/two.html", "Two", 1, false, folder);
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        activity.showQuickAccess();
        waitFor(() -> activity.webView.quickView != null
                && cell(activity.webView.quickView.listView, activity.webView.quickView.adapter, "Sites") != null);
        QuickView quick = activity.webView.quickView;
        // The folder's items are not on the grid itself
        assertNull(cell(quick.listView, quick.adapter, "One"));

        QuickSubView sub = openFolder(activity, "Sites");
        assertEquals("Sites", sub.mHeadView.getText().toString());
        // The children's order values 0 and 1 are expected to give One, then Two.
        assertEquals(2, sub.mAdapter.getItemCount());
        assertEquals("One", sub.mAdapter.getItem(0).title);
        assertEquals("Two", sub.mAdapter.getItem(1).title);
        // An identity check that the sub view is added to the page body and not to the grid.
        assertTrue(sub.getParent() == activity.webBody);

        // A tap beside the grid closes it
        sub.performClick();
        // Runs the close posted by the tap, after which both the activity field and the view's
        // parent are cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.quickSubView);
        assertNull(sub.getParent());

        // An empty folder opens with no items
        QuickSubView empty = openFolder(activity, "Empty");
        assertEquals(0, empty.mAdapter.getItemCount());
        empty.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.quickSubView);

        // A tap on an item of the folder opens its site and closes the folder
        QuickSubView again = openFolder(activity, "Sites");
        // The reopened list is measured and laid out by hand at 600 by 600 so its children exist
        // and cell can find Two before the tap.
        again.mListView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        again.mListView.layout(0, 0, 600, 600);
        View two = cell(again.mListView, again.mAdapter, "Two");
        assertNotNull(two);
        two.performClick();
        // Waits on both the folder closing and the web view's URL, because the page loads after
        // the tap returns.
        waitFor(() -> activity.quickSubView == null
                && "http://127.0.0.1:8000/two.html".equals(activity.webView.getUrl()));
    }
}
