/*
 * Seeds two top-level tiles, shows Quick Access in a started browser and follows the context-menu
 * path. A context click on the add cell must open nothing, and a context click on a tile opens the
 * quick menu. Its second row opens a delete dialog naming the tile, and confirming removes the
 * tile from both the grid and the table while the other tile stays. The cell helper matches on
 * item type, so the same helper finds tiles of type 0 and the add cell of type 1.
 */
package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickView;
import com.mycompany.app.view.MyPopupMenu;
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
 * A context click on a Quick Access tile opens its menu; its delete entry asks for the tile and
 * deletes it. The add cell has no menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewQuickMenuTest {

    @Before
    public void setUp() {
        // Closes and drops the cached database so this test's rows go through a handle opened for
        // the current application.
        closeDb();
        // The news rows stay off: the grid alone, no feed is read
        PrefZtwo.mNewsUse = false;
        // The image loader that MainApp sets up (this test runs without MainApp)
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    @After
    public void tearDown() {
        // Turns the news back on after setUp turned it off.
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
     * Writes a top-level row with path, title, order and the secret flag; the orders 100 and 101
     * keep the two tiles in a known order.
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
     * A null title matches any item of the given type, which is how the test finds the add cell;
     * it returns null when no attached child matches.
     */
    private static View cell(QuickView quick, String title, int type) {
        for (int i = 0; i < quick.listView.getChildCount(); i++) {
            View child = quick.listView.getChildAt(i);
            QuickAdapter.QuickItem item = quick.adapter.getItem(quick.listView.getChildAdapterPosition(child));
            if (item != null && item.type == type && (title == null || title.equals(item.title))) {
                return child;
            }
        }
        return null;
    }

    /**
     * Measures and lays out the menu list at 600 by 1200 so its rows exist, then returns the child
     * at that index; the index equals the row position only while the list is not scrolled.
     */
    private static View row(MyPopupMenu menu, int position) {
        menu.listView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        menu.listView.layout(0, 0, 600, 1200);
        return menu.listView.getChildAt(position);
    }

    @Test
    public void contextClickDeletesATile() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        addQuick(context, "http://127.0.0.1:8000/one.html", "One", 100);
        addQuick(context, "http://127.0.0.1:8000/two.html", "Two", 101);
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        activity.showQuickAccess();
        // Waits for both the Two tile and the add cell, so both context clicks below reach views
        // that are laid out.
        waitFor(() -> activity.webView.quickView != null && cell(activity.webView.quickView, "Two", 0) != null
                && cell(activity.webView.quickView, null, 1) != null);
        QuickView quick = activity.webView.quickView;

        // The add cell has no menu
        cell(quick, null, 1).performContextClick();
        // Runs any work posted by the context click before checking that no menu was set.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.quickMenu);

        cell(quick, "Two", 0).performContextClick();
        waitFor(() -> activity.quickMenu != null && activity.quickMenu.listView != null);
        // Row 1 is the second child of the menu list, and the wait below shows it leads to the
        // delete dialog.
        row(activity.quickMenu, 1).performClick();
        // The menu must close, and the dialog must show the tile's title, before the delete is
        // confirmed.
        waitFor(() -> activity.quickMenu == null && activity.quickDeleteDialog != null
                && activity.quickDeleteDialog.textView != null
                && "Two".equals(activity.quickDeleteDialog.textView.getText().toString()));
        activity.quickDeleteDialog.lineText.performClick();
        // The dialog field clears and the grid drops the Two tile once the delete has gone
        // through.
        waitFor(() -> activity.quickDeleteDialog == null && cell(quick, "Two", 0) == null);
        // These checks read the table, so they show the delete reached storage and not only the
        // grid, and that One stays.
        assertFalse(DbBookQuick.hasPath(context, "http://127.0.0.1:8000/two.html"));
        assertTrue(DbBookQuick.hasPath(context, "http://127.0.0.1:8000/one.html"));
        assertNotNull(cell(quick, "One", 0));
    }
}
