package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.dialog.DialogEditUrl;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.dialog.DialogUpdateFilter;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A filter list added by its address from the filter lists (MainListView type 25): the add
 * button's "url" entry opens the address editor, which refuses an empty address; the stored
 * address opens the filter update (MainListView$95), which downloads the list from a server on
 * this machine. A list the server does not have yet shows the failure with a retry button, and
 * the retry downloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterListAddTest {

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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The add button's "url" entry (id 0), and the address editor it opens, built. */
    private static DialogEditUrl openEditor(DialogListBook dialog) {
        dialog.listView.addButton.performClick();
        idle();
        assertNotNull("the add button opened no menu", dialog.popupMenu);
        dialog.popupMenu.adapter.listener.onItemClick(dialog.popupMenu.listView, 0);
        idle();
        DialogEditUrl edit = dialog.listView.editUrlDialog;
        assertNotNull("no address editor", edit);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return edit.applyButton != null && edit.nameText != null;
        });
        return edit;
    }

    static DialogUpdateFilter add(DialogListBook dialog, String name, String url) {
        DialogEditUrl edit = openEditor(dialog);
        edit.nameText.setText(name);
        edit.urlText.setText(url);
        edit.applyButton.performClick();
        // a list the server has may be downloaded and its dialog gone within one idle
        MainDownSvcTest.waitFor(() -> {
            idle();
            return dialog.listView.updateFilterDialog != null
                    || Files.exists(Paths.get(MainUtil.getFilterPath(dialog.getContext(), url)));
        });
        return dialog.listView.updateFilterDialog;
    }

    private static int stored(Context context, String url) {
        try (Cursor cursor = DbBookFilter.getInstance(context).getReadableDatabase().query("DbBookFilter_table",
                new String[]{"_id"}, "_path=?", new String[]{url}, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void listsAddedByAddressAreDownloadedAndAFailedOneIsRetried() throws Exception {
        byte[] one = "! one\n||ads.one.test^\n/track/pixel\n".getBytes(StandardCharsets.UTF_8);
        byte[] two = "! two\n||ads.two.test^\n".getBytes(StandardCharsets.UTF_8);
        AtomicBoolean twoReady = new AtomicBoolean();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // the second list is not there until the test puts it there
            byte[] body = "/one.txt".equals(path) ? one
                    : "/two.txt".equals(path) && twoReady.get() ? two : null;
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        Context context = activity.getApplicationContext();
        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        config.listType = 25;
        DialogListBook dialog = new DialogListBook(activity, config, null, null);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return dialog.listView != null && dialog.listView.listAdapter != null && dialog.listView.addButton != null;
        });

        // An empty address is refused: the editor stays and nothing is stored
        DialogEditUrl empty = openEditor(dialog);
        empty.nameText.setText("One");
        empty.urlText.setText(" ");
        empty.applyButton.performClick();
        idle();
        assertEquals(activity.getString(R.string.input_url), ShadowToast.getTextOfLatestToast());
        assertSame(empty, dialog.listView.editUrlDialog);
        empty.dismiss();
        idle();

        // The first list is stored and downloaded
        add(dialog, "One", base + "/one.txt");
        MainDownSvcTest.waitFor(() -> {
            idle();
            return dialog.listView.updateFilterDialog == null;
        });
        assertEquals(activity.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored(context, base + "/one.txt"));
        assertEquals(new String(one, StandardCharsets.UTF_8),
                new String(Files.readAllBytes(Paths.get(MainUtil.getFilterPath(context, base + "/one.txt"))),
                        StandardCharsets.UTF_8));

        // The second is not on the server yet: the update fails and offers a retry, which gets it
        DialogUpdateFilter second = add(dialog, "Two", base + "/two.txt");
        MainDownSvcTest.waitFor(() -> {
            idle();
            return second.failView != null && second.failView.getVisibility() == View.VISIBLE;
        });
        assertEquals(activity.getString(R.string.update_fail), second.failView.getText().toString());
        assertEquals(activity.getString(R.string.retry), second.cancelButton.getText().toString());
        twoReady.set(true);
        second.cancelButton.performClick();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return dialog.listView.updateFilterDialog == null;
        });
        assertEquals(activity.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertTrue(new String(Files.readAllBytes(Paths.get(MainUtil.getFilterPath(context, base + "/two.txt"))),
                StandardCharsets.UTF_8).contains("||ads.two.test^"));
        assertEquals(1, stored(context, base + "/two.txt"));
        dialog.dismiss();
        idle();
    }
}
