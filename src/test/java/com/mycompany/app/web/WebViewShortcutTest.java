/*
 * Tests that pinning a home-screen shortcut works from two places: the browser's main menu and the
 * menu of a Quick Access tile. Each test starts WebViewActivity through WebViewAddressTest.start,
 * triggers the action, then drains the main looper or polls with waitFor. It then reads the pinned
 * shortcuts from the system ShortcutManager and finds one by the "EXTRA_PATH" extra of its intent.
 * setUp and tearDown close and null the shared DbBookQuick instance, so the next getInstance opens
 * a new one, and they switch the static PrefZtwo.mNewsUse off for the test and back on after it.
 */
package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickView;
import com.mycompany.app.soulbrowser.R;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Home-screen shortcuts: the main menu's add-to-home (code 12) pins one to the page, the menu of a
 * Quick Access tile pins one to the tile; a blank page is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewShortcutTest {

    @Before
    public void setUp() {
        // Also closed before each test, in case an earlier test left an instance open.
        closeDb();
        // The news rows stay off: the grid alone, no feed is read
        PrefZtwo.mNewsUse = false;
        // The image loader that MainApp sets up (this test runs without MainApp)
        if (!ImageLoader.getInstance().isInited()) {
            // The guard is needed because the ImageLoader singleton stays initialised across tests
            // run in the same process.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    @After
    public void tearDown() {
        // Restores the static so later tests in the same process don't inherit the disabled news
        // rows.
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
     * Robolectric's ShortcutManager keeps the shortcuts pinned during the current test, so an
     * empty list means nothing was pinned.
     */
    private static List<ShortcutInfo> pinned() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSystemService(ShortcutManager.class).getPinnedShortcuts();
    }

    /**
     * Returns the first shortcut whose intent carries this URL, or null; the tests treat null as
     * "not pinned".
     */
    private static ShortcutInfo pinnedTo(String url) {
        for (ShortcutInfo info : pinned()) {
            if (url.equals(info.getIntent().getStringExtra("EXTRA_PATH"))) {
                return info;
            }
        }
        return null;
    }

    /**
     * Writes a row straight into the Quick Access table, so the grid shows it as a tile once Quick
     * Access loads.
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
     * Only children the grid has already laid out are searched, so this returns null until the
     * tile is on screen; the tile test polls on it for that reason.
     */
    private static View tile(QuickView quick, String title) {
        for (int i = 0; i < quick.listView.getChildCount(); i++) {
            View child = quick.listView.getChildAt(i);
            QuickAdapter.QuickItem item = quick.adapter.getItem(quick.listView.getChildAdapterPosition(child));
            if (item != null && item.type == 0 && title.equals(item.title)) {
                return child;
            }
        }
        return null;
    }

    private static View row(MyPopupMenu menu, int position) {
        // Measuring and laying out the popup's list at 600x1200 makes it create its row views;
        // without this, getChildAt has nothing to return.
        menu.listView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        menu.listView.layout(0, 0, 600, 1200);
        return menu.listView.getChildAt(position);
    }

    @Test
    public void mainMenuPinsThePage() throws InterruptedException {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/page.html");
        activity.runMenuItem(12);
        // Runs the work posted by the menu action before the pinned list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShortcutInfo info = pinnedTo("http://127.0.0.1:8000/page.html");
        assertNotNull(info);
    }

    @Test
    public void blankPageIsRefused() throws InterruptedException {
        WebViewActivity activity = WebViewAddressTest.start("about:blank");
        activity.runMenuItem(12);
        shadowOf(Looper.getMainLooper()).idle();
        // A blank page shows the blank_page toast, and the next check confirms nothing was pinned.
        assertEquals(activity.getString(R.string.blank_page), ShadowToast.getTextOfLatestToast());
        assertTrue(pinned().isEmpty());
    }

    @Test
    public void tileMenuPinsTheTile() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Both rows are inserted before the activity starts, so the Quick Access grid loads them.
        addQuick(context, "http://127.0.0.1:8000/one.html", "One", 100);
        addQuick(context, "http://127.0.0.1:8000/two.html", "Two", 101);
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        activity.showQuickAccess();
        // The grid builds its tiles asynchronously, so this waits until the "Two" tile exists.
        waitFor(() -> activity.webView.quickView != null && tile(activity.webView.quickView, "Two") != null);

        // A context click on the tile opens its menu, stored in activity.quickMenu.
        tile(activity.webView.quickView, "Two").performContextClick();
        waitFor(() -> activity.quickMenu != null && activity.quickMenu.listView != null);
        // The assertions below require this third row to pin the tile.
        row(activity.quickMenu, 2).performClick();
        // A null quickMenu means the menu closed, which the test takes as the click having been
        // handled.
        waitFor(() -> activity.quickMenu == null);
        ShortcutInfo info = pinnedTo("http://127.0.0.1:8000/two.html");
        assertNotNull(info);
        assertEquals("Two", info.getShortLabel().toString());
        // Exactly one pin, so the "One" tile was not pinned as well.
        assertEquals(1, pinned().size());
    }
}
