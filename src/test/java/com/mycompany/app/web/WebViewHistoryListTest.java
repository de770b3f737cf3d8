/*
 * Drives the history list through the path a user takes: tapMenuRow opens the main menu from the
 * bottom bar and clicks the row for a menu code. Each test then polls with idle and
 * MainDownSvcTest.waitFor until activity.historyDialog holds a filled listView. Visits are seeded
 * either straight into DbBookHistory or through the page callbacks. Checks go through the adapter
 * (rows), the on-screen row views found by their ChildHolder tag (infoTexts, thumbColor, childRow)
 * and a raw count of the history table (storedVisits). The history and icon databases sit in
 * static fields, so tearDown resets them around every test.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.db.book.DbBookIcon;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The history list of menu code 3: the browser's menu row opens DialogListBook with the
 * MainListView of type 18, which lists the stored visits.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewHistoryListTest {

    // A history database left open by an earlier test would hold that test's visits
    @Before
    @After
    public void tearDown() {
        // The field is cleared as well as closed, so nothing later in the run reaches a closed
        // helper through it.
        if (DbBookHistory.instance != null) {
            DbBookHistory.instance.close();
            DbBookHistory.instance = null;
        }
        // The icon store gets the same reset, since historyRowsShowTheStoredSiteIcons writes icons
        // into it.
        if (DbBookIcon.instance != null) {
            DbBookIcon.instance.close();
            DbBookIcon.instance = null;
        }
    }

    /**
     * Runs the tasks already posted to the main looper; the tests call it between steps so that
     * clicks, dialog shows and list updates posted there take effect before anything is checked.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the main menu from the bar and taps the row of code, as a user does. */
    static void tapMenuRow(WebViewActivity activity, int code) throws Exception {
        int[] types = activity.bottomView.iconTypes;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == 2) {
                activity.bottomView.iconViews[i].performClick();
            }
        }
        // The menu and its recycler view are built after the bar click, so this polls until the
        // list has laid out at least one row before touching it.
        MainDownSvcTest.waitFor(() -> activity.mainMenu != null && activity.mainMenu.recyclerView != null
                && activity.mainMenu.recyclerView.getChildCount() > 0);
        androidx.recyclerview.widget.RecyclerView list = activity.mainMenu.recyclerView;
        // Brings the row of code among the laid-out children: code 1 scrolls to position 0, codes
        // below 68 to code - 2 and the rest to code - 3; for the history code 3 that is position
        // 1.
        list.scrollToPosition(code == 1 ? 0 : code < 68 ? code - 2 : code - 3);
        idle();
        // Rows are matched by their title text, taken from MainConst.pageMenuTitles at index code,
        // not by adapter position.
        String title = activity.getString(MainConst.pageMenuTitles[code]);
        View row = null;
        // Scans each laid-out row's direct children for a TextView with that title and stops at
        // the first row that has one; rows off screen are not searched, which is why the scroll
        // comes first.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            ViewGroup group = (ViewGroup) list.getChildAt(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                View child = group.getChildAt(j);
                if (child instanceof TextView && title.contentEquals(((TextView) child).getText())) {
                    row = group;
                }
            }
        }
        assertNotNull("no menu row " + title, row);
        row.performClick();
        idle();
    }

    /**
     * Counts visit rows, not headers: it sums getChildrenCount over every group, so two visits in
     * one group give 2 and an empty list gives 0.
     */
    static int rows(MainListView view) {
        int count = 0;
        for (int i = 0; i < view.listAdapter.getGroupCount(); i++) {
            count += view.listAdapter.getChildrenCount(i);
        }
        return count;
    }

    @Test
    public void historyRowListsTheStoredVisits() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        // Visits are written straight into the database before the list is opened, so the list
        // finds them when it loads.
        DbBookHistory.addHistory(activity, "http://127.0.0.1:8000/one.html", "One", null, false, false);
        DbBookHistory.addHistory(activity, "http://127.0.0.1:8000/two.html", "Two", null, false, false);

        tapMenuRow(activity, 3);
        // Waits for at least two rows; the exact count below then shows the list holds just the
        // two seeded visits.
        MainDownSvcTest.waitFor(() -> {
            idle();
            return activity.historyDialog != null && activity.historyDialog.listView != null
                    && activity.historyDialog.listView.listAdapter != null
                    && rows(activity.historyDialog.listView) >= 2;
        });
        MainListView view = activity.historyDialog.listView;
        assertEquals(2, rows(view));

        // a tapped visit closes the list and loads in the current tab
        MainItem.ChildItem first = view.listAdapter.getChild(0, 0);
        // The clicked item is read beforehand because the dialog goes away after the click; the
        // flat position comes from the packed position of group 0, child 0, which is what the
        // expandable list's item click takes.
        view.expandView.performItemClick(null,
                view.expandView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        MainDownSvcTest.waitFor(() -> {
            idle();
            // Polls until the web view's last loaded address is that item's path; only then is
            // historyDialog checked for null.
            return first.path.equals(shadowOf(activity.webView).getLastLoadedUrl());
        });
        assertNull(activity.historyDialog);
    }

    @Test
    public void historyRowsShowTheDayOfTheVisits() throws Exception {
        HttpServer server = WebEmgDialogCloseTest.serveAlbum(3);
        try {
            // Each page address is base plus its number, 1 to 3, on the port the album server
            // bound.
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/s/abc-";
            // The expected text is today's date in the yyyy.MM.dd pattern as MainUtil formats it,
            // since all three visits happen during the test.
            String today = MainUtil.formatDate(System.currentTimeMillis(), MainUtil.getDatePattern("yyyy.MM.dd"), "yyyy.MM.dd");
            WebViewActivity activity = WebViewAddressTest.start(base + 1);
            WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
            // three pages visited: each title received stores the visit
            for (int page = 1; page <= 3; page++) {
                WebViewBookmarkAddTest.visit(activity, base + page);
                chrome.onReceivedTitle(activity.webView, "Page " + page);
            }
            // The visits may be stored after the title callbacks return, so this polls the table
            // until it holds three rows before opening the list.
            MainDownSvcTest.waitFor(() -> storedVisits(activity) == 3);

            tapMenuRow(activity, 3);
            MainDownSvcTest.waitFor(() -> {
                idle();
                return activity.historyDialog != null && activity.historyDialog.listView != null
                        && activity.historyDialog.listView.listAdapter != null
                        && infoTexts(activity.historyDialog.listView).size() == 3;
            });
            for (String info : infoTexts(activity.historyDialog.listView)) {
                assertEquals(today, info);
            }
        } finally {
            server.stop(0);
        }
    }

    /** The info texts of the visit rows on screen that show a date rather than the address. */
    private static List<String> infoTexts(MainListView view) {
        // Only rows currently laid out in expandView are read; a MainListAdapter.ChildHolder tag
        // marks a visit row and any other row is skipped.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.expandView.getChildCount(); i++) {
            Object tag = view.expandView.getChildAt(i).getTag();
            if (tag instanceof MainListAdapter.ChildHolder) {
                MainListAdapter.ChildHolder holder = (MainListAdapter.ChildHolder) tag;
                // holder.position maps the row view back to its item, so an info text that is
                // empty or equal to the item's path, a row showing its address, is left out.
                MainItem.ChildItem item = view.listAdapter.getChildItem(holder.position);
                String info = holder.infoText.getText().toString();
                if (item != null && !info.isEmpty() && !info.equals(item.path)) {
                    texts.add(info);
                }
            }
        }
        return texts;
    }

    @Test
    public void historyRowsShowTheStoredSiteIcons() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        String[] urls = {"http://icon-one.test/one.html", "http://icon-two.test/two.html"};
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < urls.length; i++) {
            DbBookHistory.addHistory(activity, urls[i], "Visit " + i, null, false, false);
            // Each visit gets a 16 by 16 icon filled with one colour and stored under
            // MainUtil.getIconKey of its own address, so the two rows expect different colours.
            Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            icon.eraseColor(colors[i]);
            DbBookIcon.setIcon(activity, MainUtil.getIconKey(urls[i]), icon);
        }
        tapMenuRow(activity, 3);

        // each visit row's thumb gets its site's stored icon through the list loader
        MainDownSvcTest.waitFor(() -> {
            idle();
            // The list-state checks guard the thumbColor calls; polling is needed because the
            // icons reach the thumbs after the rows show.
            return activity.historyDialog != null && activity.historyDialog.listView != null
                    && activity.historyDialog.listView.listAdapter != null
                    && thumbColor(activity.historyDialog.listView, urls[0]) == colors[0]
                    && thumbColor(activity.historyDialog.listView, urls[1]) == colors[1];
        });
    }

    /** The centre colour of the bitmap the row of url shows as its thumb, or 0. */
    private static int thumbColor(MainListView view, String url) {
        // Looks for the on-screen visit row of url whose thumb holds a BitmapDrawable and reads
        // its centre pixel; for the 16 by 16 icons that is pixel (8, 8), the seeded colour.
        for (int i = 0; i < view.expandView.getChildCount(); i++) {
            Object tag = view.expandView.getChildAt(i).getTag();
            if (tag instanceof MainListAdapter.ChildHolder) {
                MainListAdapter.ChildHolder holder = (MainListAdapter.ChildHolder) tag;
                MainItem.ChildItem item = view.listAdapter.getChildItem(holder.position);
                if (item != null && url.equals(item.path)
                        && holder.thumbView.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) holder.thumbView.getDrawable()).getBitmap();
                    return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                }
            }
        }
        // 0 differs from Color.RED and Color.BLUE, so a row not yet shown or not yet given its
        // icon keeps the wait going.
        return 0;
    }

    @Test
    public void aLongPressedVisitIsDeletedFromTheList() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        DbBookHistory.addHistory(activity, "http://127.0.0.1:8000/one.html", "One", null, false, false);
        DbBookHistory.addHistory(activity, "http://127.0.0.1:8000/two.html", "Two", null, false, false);
        tapMenuRow(activity, 3);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return activity.historyDialog != null && activity.historyDialog.listView != null
                    && activity.historyDialog.listView.listAdapter != null
                    && rows(activity.historyDialog.listView) == 2;
        });
        MainListView view = activity.historyDialog.listView;

        // a long press starts the selection with that row
        View row = childRow(view);
        assertNotNull("no visit row on screen", row);
        // The flat position of that view is what the long-click listener receives; calling the
        // listener directly hands it the same arguments a long press would.
        int position = view.expandView.getPositionForView(row);
        view.expandView.getOnItemLongClickListener().onItemLongClick(view.expandView, row, position, 0);
        idle();
        assertTrue(view.listAdapter.selectMode);

        // a second long press unchecks it: the delete label then has nothing to delete
        view.expandView.getOnItemLongClickListener().onItemLongClick(view.expandView, row, position, 0);
        idle();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.secondLabel != null && view.secondLabel.isShown();
        });
        view.secondLabel.performClick();
        idle();
        // With nothing checked, the delete label opened no confirm dialog and both visits are
        // still listed.
        assertNull(view.deleteBookDialog);
        assertEquals(2, rows(view));

        // A third long press checks the row again, so this time the label leads to the confirm
        // dialog and one visit is removed.
        view.expandView.getOnItemLongClickListener().onItemLongClick(view.expandView, row, position, 0);
        idle();
        view.secondLabel.performClick();
        confirmDelete(view);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return rows(view) == 1;
        });
        // The table count shows the deletion reached the database, not only the adapter.
        assertEquals(1, storedVisits(activity));

        // the bar's delete button clears the whole history
        view.deleteButton.performClick();
        confirmDelete(view);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return rows(view) == 0;
        });
        assertEquals(0, storedVisits(activity));
    }

    /**
     * Waits for the confirm dialog and its action button to exist, then clicks it; callers
     * afterwards poll for the rows to change.
     */
    private static void confirmDelete(MainListView view) {
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.deleteBookDialog != null && view.deleteBookDialog.actionButton != null;
        });
        view.deleteBookDialog.actionButton.performClick();
    }

    private static int storedVisits(WebViewActivity activity) {
        // Counts the rows of DbBookHistory_table with a raw query; try-with-resources closes the
        // cursor even when getCount throws.
        try (android.database.Cursor cursor = DbBookHistory.getInstance(activity).getReadableDatabase()
                .rawQuery("SELECT _id FROM DbBookHistory_table", null)) {
            return cursor.getCount();
        }
    }

    /** A visit row of the list that is on screen. */
    private static View childRow(MainListView view) {
        // Returns the first laid-out child tagged with a ChildHolder, or null when no visit row is
        // on screen.
        for (int i = 0; i < view.expandView.getChildCount(); i++) {
            View child = view.expandView.getChildAt(i);
            if (child.getTag() instanceof com.mycompany.app.main.MainListAdapter.ChildHolder) {
                return child;
            }
        }
        return null;
    }
}
