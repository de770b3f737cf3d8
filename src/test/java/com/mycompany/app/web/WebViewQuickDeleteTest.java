/*
 * Inserts two Quick Access rows straight into the table, starts the browser, shows the grid and
 * waits for the "Two" tile to be bound. The delete dialog is first opened with no item and a count
 * of zero; confirming it must leave the row and tile in place. Then the "Two" tile is put in edit
 * mode and the dialog is opened with that item and the adapter's checked count. Confirming it must
 * remove "Two" from both table and grid, keep "One", and clear the pending delete item and edit
 * mode. The singleton database is closed and dropped around each test.
 */
package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The delete dialog of the Quick Access grid deletes the checked tile from DbBookQuick and the
 * grid; with no tile checked it only closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewQuickDeleteTest {

    /**
     * Runs both before and after, so each test opens a new singleton and no handle from another
     * test in the same JVM carries over.
     */
    @Before
    @After
    public void closeDb() {
        if (DbBookQuick.instance != null) {
            DbBookQuick.instance.close();
            DbBookQuick.instance = null;
        }
    }

    /**
     * Writes one row with only the columns these tests use; _secret is 0 for every row added here.
     */
    private static void addQuick(Context context, String path, String title, int order) {
        ContentValues cv = new ContentValues();
        cv.put("_path", path);
        cv.put("_title", title);
        cv.put("_order", order);
        cv.put("_secret", 0);
        DbUtil.insert(DbBookQuick.getInstance(context).getWritableDatabase(), "DbBookQuick_table", cv);
    }

    /**
     * Adapter position of the first item with this title, or -1 if none, whether or not its view
     * is bound.
     */
    private static int position(QuickView quick, String title) {
        for (int i = 0; i < quick.adapter.getItemCount(); i++) {
            QuickAdapter.QuickItem item = quick.adapter.getItem(i);
            if (item != null && title.equals(item.title)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches attached child views only, so it returns null both when the tile is gone and when
     * it is not yet bound; the waits rely on both cases.
     */
    private static View tile(QuickView quick, String title) {
        for (int i = 0; i < quick.listView.getChildCount(); i++) {
            View child = quick.listView.getChildAt(i);
            QuickAdapter.QuickHolder holder = (QuickAdapter.QuickHolder) quick.listView.getChildViewHolder(child);
            if (title.equals(holder.mTitleView.getText().toString())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Waits for the dialog field and both of its views before clicking lineText, the control that
     * confirms the delete.
     */
    private static void tapDelete(WebViewActivity activity) throws InterruptedException {
        waitFor(() -> activity.quickDeleteDialog != null && activity.quickDeleteDialog.lineText != null
                && activity.quickDeleteDialog.textView != null);
        activity.quickDeleteDialog.lineText.performClick();
    }

    @Test
    public void deletesTheCheckedTile() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        addQuick(context, "http://127.0.0.1:8000/one.html", "One", 100);
        addQuick(context, "http://127.0.0.1:8000/two.html", "Two", 101);
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        activity.showQuickAccess();
        // Bound "Two" tile shows the grid has loaded the inserted rows.
        waitFor(() -> activity.webView.quickView != null && tile(activity.webView.quickView, "Two") != null);
        QuickView quick = activity.webView.quickView;

        // Nothing checked: the delete only closes the dialog
        WebViewActivity.showQuickDelete(activity, null, 0);
        tapDelete(activity);
        waitFor(() -> activity.quickDeleteDialog == null);
        assertTrue(DbBookQuick.hasPath(context, "http://127.0.0.1:8000/two.html"));
        assertNotNull(tile(quick, "Two"));

        // Edit mode at this position is what checks the tile here, and the count passed on is read
        // from the adapter rather than fixed.
        int pos = position(quick, "Two");
        quick.adapter.setEditMode(pos, true);
        WebViewActivity.showQuickDelete(activity, quick.adapter.getItem(pos), quick.adapter.getCheckedCount());
        // Waiting for the title text confirms the dialog was built for this item before it is
        // confirmed.
        waitFor(() -> activity.quickDeleteDialog != null && activity.quickDeleteDialog.textView != null
                && "Two".equals(activity.quickDeleteDialog.textView.getText().toString()));
        tapDelete(activity);
        // Both the dialog closing and the tile leaving the grid must happen before the table is
        // checked.
        waitFor(() -> activity.quickDeleteDialog == null && tile(quick, "Two") == null);
        assertFalse(DbBookQuick.hasPath(context, "http://127.0.0.1:8000/two.html"));
        assertTrue(DbBookQuick.hasPath(context, "http://127.0.0.1:8000/one.html"));
        assertNotNull(tile(quick, "One"));
        // After a delete, the pending item is cleared and the grid leaves edit mode.
        assertNull(activity.deleteItem);
        assertFalse(quick.adapter.mEditMode);
    }
}
