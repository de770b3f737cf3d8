/*
 * Drives the download list through its real views under Robolectric. Each test writes files into
 * the activity's Download folder, with one record each, through store, then opens the list with
 * open. It finds a row's more button by laying out the expanded list and matching titles, taps a
 * menu entry by its id, and polls with MainDownSvcTest.waitFor until the list or the file system
 * shows the result. The two Before methods reset state that a single JVM keeps between tests: the
 * image loader singleton and FileProvider's static root cache. tearDown runs on both sides of each
 * test to clear the download option and close the shared DbBookDown instance.
 */
package com.mycompany.app.web;

import static com.mycompany.app.web.WebViewHistoryListTest.idle;
import static com.mycompany.app.web.WebViewHistoryListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.list.MainListDown;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The download list of menu code 4 (MainListDown, MainListView type 32) with two downloads: a
 * row's menu renames the file and its record (an empty name is refused and the sheet stays),
 * deletes a record and keeps its file or deletes the file with it, opens the file with a picked
 * app, shares it, downloads its address again, and the more menu's sort turns the list around.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownListRowActionsTest {

    /**
     * The test runs on the plain platform Application, so nothing else inits ImageLoader; the
     * isInited check skips the init when an earlier test in the same JVM already did it.
     */
    @Before
    public void setUp() {
        // The image loader that MainApp sets up (this test runs without MainApp)
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    // FileProvider keeps the roots it read in a static map (see MainImagePreviewSheetTest)
    @Before
    public void clearFileProviderRoots() throws Exception {
        // Reflection reaches the private static sCache field; without clearing it, roots resolved
        // against an earlier test's directories could be used when this test builds a file URI.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        // Locks the same map object that FileProvider synchronizes on while it fills the cache, so
        // the clear cannot interleave with a lookup.
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /**
     * Before and After together keep state from leaking in from another test class and out to the
     * next; the instance is nulled as well as closed, so no closed handle is left for a later test
     * to pick up.
     */
    @Before
    @After
    public void tearDown() {
        PrefList.mBookDownOption = false;
        if (DbBookDown.instance != null) {
            DbBookDown.instance.close();
            DbBookDown.instance = null;
        }
    }

    private static File store(WebViewActivity activity, File dir, String name) throws Exception {
        return store(activity, dir, name, "http://127.0.0.1:8000/" + name);
    }

    private static File store(WebViewActivity activity, File dir, String name, String url) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("saved".getBytes());
        }
        MainUri.UriItem item = new MainUri.UriItem();
        item.dirPath = dir.getPath();
        item.dirName = dir.getName();
        item.path = file.getPath();
        item.name = name;
        // 5 is the byte length of "saved" written above, so the recorded size agrees with the file
        // on disk.
        item.size = 5;
        // insertItem returns the new row id, so a value above zero shows the record was written;
        // open's wait for two rows relies on both inserts having succeeded.
        assertTrue(DbBookDown.insertItem(activity, 3, 0, url, null, item,
                5, 5, false, PrefSync.secretMode, 0, false) > 0);
        return file;
    }

    /** Opens the download list from code 4 with two downloads stored in dir. */
    private static MainListDown open(WebViewActivity activity) throws Exception {
        activity.startForResult(new Intent(activity.appContext, MainListDown.class), 8);
        idle();
        // The shadow returns the intent the browser activity asked to start; building MainListDown
        // from it and running setup gives the list the same extras it would get on a device.
        Intent started = shadowOf(activity).getNextStartedActivity();
        MainListDown list = Robolectric.buildActivity(MainListDown.class, started).setup().get();
        // The list loads on its own, so the wait keeps running idle until the adapter exists, both
        // records show as rows and b.txt's row is laid out, which every rowMenu call below needs.
        MainDownSvcTest.waitFor(() -> {
            idle();
            return list.listView.listAdapter != null && rows(list.listView) == 2 && more(list.listView, "b.txt") != null;
        });
        return list;
    }

    /** The names of the rows, as the list shows them. */
    private static List<String> titles(MainListView view) {
        // Groups and then children are walked in adapter order, so the result keeps the order the
        // list shows, which the sort test compares against.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < view.listAdapter.getGroupCount(); i++) {
            for (int j = 0; j < view.listAdapter.getChildrenCount(i); j++) {
                titles.add(view.listAdapter.getChild(i, j).name);
            }
        }
        return titles;
    }

    /** The more button of the shown row named title, or null. */
    private static View more(MainListView view, String title) {
        // Measuring and laying out at 1080 by 1920 makes the list create its row views; without it
        // the expanded list has no children to search.
        view.expandView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.expandView.layout(0, 0, 1080, 1920);
        for (int i = 0; i < view.expandView.getChildCount(); i++) {
            Object tag = view.expandView.getChildAt(i).getTag();
            if (tag instanceof MainListAdapter.ChildHolder) {
                MainListAdapter.ChildHolder holder = (MainListAdapter.ChildHolder) tag;
                // Each row view carries its ChildHolder as tag, and holder.position maps back to
                // the adapter item whose name is compared.
                if (title.equals(view.listAdapter.getChildItem(holder.position).name)) {
                    return holder.moreButton;
                }
            }
        }
        return null;
    }

    /** Opens the row menu of the row named title and taps its entry of id. */
    private static void rowMenu(MainListView view, String title, int id) {
        // more returns null when the row is not shown, so this fails with a NullPointerException
        // there rather than with an assertion message.
        more(view, title).performClick();
        idle();
        assertNotNull("the row's more button opened no menu", view.itemPopup);
        // Calling the popup's listener directly with the entry id skips finding the menu row view;
        // callers pass 10 rename, 9 delete record, 8 delete file, 1 open with, 12 share and 2
        // download again.
        view.itemPopup.adapter.listener.onItemClick(view.itemPopup.listView, id);
        idle();
    }

    @Test
    public void aRowIsRenamedAndAnEmptyNameRefused() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        File dir = new File(activity.getFilesDir(), "Download");
        dir.mkdirs();
        store(activity, dir, "a.txt");
        File b = store(activity, dir, "b.txt");
        MainListView view = open(activity).listView;

        // rename (id 10)
        rowMenu(view, "b.txt", 10);
        // The rename sheet fills its views after it opens, so the wait holds until nameEdit exists
        // before any text is set.
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.fileRenameDialog != null && view.fileRenameDialog.nameEdit != null;
        });
        view.fileRenameDialog.nameEdit.setText("");
        view.fileRenameDialog.applyText.performClick();
        idle();
        // An empty name raises the input_name toast and neither closes the sheet nor touches the
        // file, so the same sheet takes the second try below.
        assertEquals(activity.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        assertNotNull("the sheet closed on an empty name", view.fileRenameDialog);
        assertTrue(b.exists());

        view.fileRenameDialog.nameEdit.setText("c.txt");
        view.fileRenameDialog.applyText.performClick();
        // The rename reloads the list on its own, so the wait polls until the new name shows; the
        // checks after it confirm that the file moved on disk and that the row count stayed at 2.
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.listAdapter != null && titles(view).contains("c.txt");
        });
        assertFalse(b.exists());
        assertTrue(new File(dir, "c.txt").exists());
        assertEquals(2, rows(view));
        assertFalse(titles(view).contains("b.txt"));
    }

    @Test
    public void aDeletedRecordLeavesItsFile() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        File dir = new File(activity.getFilesDir(), "Download");
        dir.mkdirs();
        store(activity, dir, "a.txt");
        File b = store(activity, dir, "b.txt");
        MainListView view = open(activity).listView;

        // delete record (id 9) asks first
        rowMenu(view, "b.txt", 9);
        // The confirm sheet builds its button after it opens; tapping actionButton is the
        // confirmation.
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.deleteBookDialog != null && view.deleteBookDialog.actionButton != null;
        });
        view.deleteBookDialog.actionButton.performClick();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.listAdapter != null && rows(view) == 1;
        });
        // Only the record goes: a.txt is left as the one row, and b.txt is still on disk.
        assertEquals(Collections.singletonList("a.txt"), titles(view));
        assertTrue(b.exists());
    }

    @Test
    public void aDeletedFileGoesWithItsRecord() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        File dir = new File(activity.getFilesDir(), "Download");
        dir.mkdirs();
        File a = store(activity, dir, "a.txt");
        File b = store(activity, dir, "b.txt");
        MainListView view = open(activity).listView;

        // delete file (id 8): the sheet's button says so
        rowMenu(view, "b.txt", 8);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.deleteBookDialog != null && view.deleteBookDialog.actionButton != null;
        });
        // Delete-file (8) and delete-record (9) both use deleteBookDialog, so the button's text is
        // what tells them apart here.
        assertEquals(activity.getString(R.string.delete_file), view.deleteBookDialog.actionButton.getText().toString());
        view.deleteBookDialog.actionButton.performClick();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.listAdapter != null && rows(view) == 1;
        });
        assertEquals(Collections.singletonList("a.txt"), titles(view));
        // b.txt is gone from disk, while a.txt, whose row stayed, keeps its file.
        assertFalse(b.exists());
        assertTrue(a.exists());
    }

    // the app's own application, whose download service takes the download
    @Test
    @Config(application = MainApp.class)
    public void aRowIsOpenedWithSharedAndDownloadedAgain() throws Exception {
        // Port 0 lets the system pick a free port; b.txt's record is stored with that port so
        // download again reaches this server, and the handler answers every path with the 5 bytes
        // "again".
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "again".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        });
        server.start();
        try {
            WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
            File dir = new File(activity.getFilesDir(), "Download");
            dir.mkdirs();
            store(activity, dir, "a.txt");
            store(activity, dir, "b.txt", "http://127.0.0.1:" + server.getAddress().getPort() + "/b.txt");
            MainListDown list = open(activity);
            MainListView view = list.listView;

            // open with (id 1): the file goes to the app the user picks
            rowMenu(view, "b.txt", 1);
            // Open with wraps an ACTION_VIEW intent in a chooser; the inner intent comes out of
            // EXTRA_INTENT, and a data path ending in /b.txt ties it to the row's file.
            Intent chooser = shadowOf(list).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent viewIntent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, viewIntent.getAction());
            assertTrue(viewIntent.getData().getPath().endsWith("/b.txt"));

            // share (id 12): the file goes to the share sheet
            rowMenu(view, "b.txt", 12);
            // Share uses the same chooser wrapping with ACTION_SEND and carries the file URI in
            // EXTRA_STREAM rather than in the data.
            chooser = shadowOf(list).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertTrue(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath().endsWith("/b.txt"));

            // download again (id 2): the service saves the address anew beside the file
            rowMenu(view, "b.txt", 2);
            MainDownSvc service = startService(list);
            // b.txt still exists, so the test expects the new copy under b (1).txt; the wait ends
            // once that file holds all 5 bytes of "again".
            File again = new File(dir, "b (1).txt");
            MainDownSvcTest.waitFor(() -> again.length() == 5);
            assertEquals("again", new String(Files.readAllBytes(again.toPath())));
            assertTrue(service != null && new File(dir, "b.txt").exists());
            // the service ends after the download's record writes, which must not land in the next test
            MainDownSvcTest.waitFor(() -> service.isStopped);
        } finally {
            // Stopping with no delay inside finally frees the port even when an assertion above
            // fails.
            server.stop(0);
        }
    }

    /** The download service that the app starts (as WebViewDownloadTest runs it). */
    private static MainDownSvc startService(Activity activity) {
        // getApp works here because the calling test's Config makes MainApp the application.
        MainApp app = MainApp.getApp(activity);
        // Either the app already holds a running service or the shadow has recorded a start
        // request, so the wait accepts whichever shows up first.
        MainDownSvcTest.waitFor(() -> app.downSvc != null || shadowOf(app).peekNextStartedService() != null);
        Intent intent = shadowOf(app).getNextStartedService();
        // No recorded intent means the service already runs and app.downSvc is it; otherwise
        // Robolectric builds the service from the intent and runs onStartCommand with flags 0 and
        // start id 1.
        if (intent == null) {
            return app.downSvc;
        }
        return Robolectric.buildService(MainDownSvc.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void theSortOfTheMoreMenuTurnsTheListAround() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        File dir = new File(activity.getFilesDir(), "Download");
        dir.mkdirs();
        store(activity, dir, "a.txt");
        store(activity, dir, "b.txt");
        MainListView view = open(activity).listView;
        // The expected order is the current order reversed, taken before the sort dialog changes
        // anything.
        List<String> reversed = titles(view);
        Collections.reverse(reversed);

        // more, then its sort row (id 1): the sort dialog
        HistoryListSortTest.openSort(view);
        RecyclerView settings = view.setSortDialog.recyclerView;
        // Laying out the RecyclerView makes it bind its holders; without it getChildCount is 0 and
        // no switch is found.
        HistoryListSortTest.layOut(settings);
        for (int i = 0; i < settings.getChildCount(); i++) {
            SettingListAdapter.ViewHolder holder =
                    (SettingListAdapter.ViewHolder) settings.getChildViewHolder(settings.getChildAt(i));
            // Each visible switch in the sort settings is clicked once; the wait below then
            // expects the two rows in exactly the reverse order.
            if (holder.switchView != null && holder.switchView.getVisibility() == View.VISIBLE) {
                holder.switchView.performClick();
            }
        }
        // Nothing changes until apply; the list reloads on its own, so the wait polls for both
        // rows in the reversed order.
        view.setSortDialog.applyText.performClick();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.listAdapter != null && rows(view) == 2 && reversed.equals(titles(view));
        });
    }
}
