/*
 * Drives filter-list rows through a DialogListBook of type 25, and a DialogUpdateFilter built
 * directly, against either a local HttpServer or the unanswered port 8000. The first test finds a
 * row's more button by laying out the list, checks that the popup holds the update entry, and
 * compares the update dialog's single item with the row it came from. The second feeds the
 * download in two halves through a latch, cancels between them, and checks that no filter file is
 * left. tearDown stops the server when one was made and closes the shared DbBookFilter instance.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.dialog.DialogUpdateFilter;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The row menu of a filter list (MainListView type 25): its "update" entry (id 0,
 * MainListView$80) opens the filter update dialog for the row's own address, which a filter row
 * keeps in its path. A cancel while the list downloads stores no part of it.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterRowUpdateTest {

    /**
     * Set only by the cancel test; tearDown stops it so its port is freed even when a test fails.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        if (DbBookFilter.instance != null) {
            DbBookFilter.instance.close();
            DbBookFilter.instance = null;
        }
    }

    /**
     * Runs the work queued on the main looper, where the dialogs' posted updates land.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateOpensTheFilterUpdateForTheRowsAddress() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        // Two rows are stored, so the button search below has to pick the right row by its path.
        DbBookFilter.insertItem(activity, "http://127.0.0.1:8000/one.txt", "One");
        DbBookFilter.insertItem(activity, "http://127.0.0.1:8000/two.txt", "Two");
        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        config.listType = 25;
        DialogListBook dialog = new DialogListBook(activity, config, null, null);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return dialog.listView != null && dialog.listView.listAdapter != null
                    && moreButton(dialog.listView, "http://127.0.0.1:8000/two.txt") != null;
        });
        MainListView view = dialog.listView;
        View more = moreButton(view, "http://127.0.0.1:8000/two.txt");
        // The more button's tag is the adapter position, used to fetch the row item before the
        // menu opens.
        MainItem.ChildItem item = view.listAdapter.getChildItem((Integer) more.getTag());
        more.performClick();
        idle();
        assertNotNull("the more button opened no menu", view.itemPopup);
        boolean hasUpdate = false;
        // The loop confirms that an entry with id 0 carries the update text, so the click at id 0
        // below is known to be update.
        for (MyPopupAdapter.PopMenuItem entry : view.itemPopup.items) {
            hasUpdate |= entry.id == 0 && entry.textRes == R.string.update;
        }
        assertTrue(hasUpdate);

        // read at once: the update then runs against an address no server answers here
        view.itemPopup.adapter.listener.onItemClick(view.itemPopup.listView, 0);
        assertNotNull("no filter update dialog", view.updateFilterDialog);
        assertEquals(1, view.updateFilterDialog.items.size());
        MainItem.ChildItem updated = (MainItem.ChildItem) view.updateFilterDialog.items.get(0);
        assertEquals(item.path, updated.url);
        assertEquals(item.title, updated.name);
        // Both dialogs are dismissed, so no window or pending update outlives the test.
        view.updateFilterDialog.dismiss();
        dialog.dismiss();
        idle();
    }

    @Test
    public void cancelDuringTheDownloadKeepsNoPartOfTheList() throws Exception {
        // A list that arrives in two halves, the second when the test lets it
        CountDownLatch second = new CountDownLatch(1);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/slow.txt", exchange -> {
            // The declared length is 200 but only the first 100 'a' bytes go out before the latch,
            // so the client holds a partial list.
            byte[] half = new byte[100];
            Arrays.fill(half, (byte) 'a');
            exchange.sendResponseHeaders(200, 200);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(half);
                out.flush();
                // await returns after 20 seconds even without countDown, so the handler never
                // blocks longer than that.
                second.await(20, TimeUnit.SECONDS);
                out.write(half);
            } catch (InterruptedException e) {
                // end now
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/slow.txt";
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        // The dialog starts downloading once built, with no further call; the wait holds until
        // downloadedBytes shows that the first half arrived.
        DialogUpdateFilter dialog = new DialogUpdateFilter(activity, null, url, "Slow", null);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return dialog.downloadedBytes >= 100;
        });

        // The user cancels while the second half is on its way: the list is not stored
        new Thread(() -> {
            try {
                // The 500 ms delay lets cancel run first, so the second half arrives only after
                // the cancel.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // send now
            }
            second.countDown();
        }).start();
        dialog.cancel();
        MainDownSvcTest.waitFor(() -> {
            idle();
            // task turning null and the dialog closing mark the end of the cancelled download;
            // only after that is the file check meaningful.
            return dialog.task == null && !dialog.isShowing();
        });
        assertFalse(new File(MainUtil.getFilterPath(activity, url)).exists());
    }

    /**
     * Matches by path rather than title, skips holders whose more button is hidden, and skips
     * positions with no item.
     */
    private static View moreButton(MainListView view, String path) {
        view.expandView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.expandView.layout(0, 0, 1080, 1920);
        for (int i = 0; i < view.expandView.getChildCount(); i++) {
            Object tag = view.expandView.getChildAt(i).getTag();
            if (tag instanceof MainListAdapter.ChildHolder
                    && ((MainListAdapter.ChildHolder) tag).moreButton.getVisibility() == View.VISIBLE) {
                View more = ((MainListAdapter.ChildHolder) tag).moreButton;
                MainItem.ChildItem item = view.listAdapter.getChildItem((Integer) more.getTag());
                if (item != null && path.equals(item.path)) {
                    return more;
                }
            }
        }
        return null;
    }
}
