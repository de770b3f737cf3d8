package com.mycompany.app.web;

import static com.mycompany.app.web.WebViewHistoryListTest.idle;
import static com.mycompany.app.web.WebViewHistoryListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.db.DbAlbum;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.list.MainListAlbum;
import com.mycompany.app.pref.PrefList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The album list of menu code 23 (MainListAlbum, MainListView type 1) with two albums: a long
 * press selects a row, and the select bar's delete asks (DialogFileDelete) and deletes its file;
 * the row leaves the list and the other album stays.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumListDeleteTest {

    @After
    public void tearDown() {
        if (DbAlbum.instance != null) {
            DbAlbum.instance.close();
            DbAlbum.instance = null;
        }
    }

    private static File album(WebViewActivity activity, File dir, String name) throws Exception {
        File file = new File(dir, name + ".zip");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'P', 'K', 5, 6});
        }
        MainUri.UriItem item = new MainUri.UriItem();
        item.dirPath = dir.getPath();
        item.dirName = dir.getName();
        item.path = file.getPath();
        item.name = file.getName();
        item.size = 4;
        DbAlbum.insertItem(activity, item);
        return file;
    }

    private static String label(MainItem.ChildItem item) {
        return TextUtils.isEmpty(item.title) ? item.name : item.title;
    }

    /** The shown row labelled text, or null. */
    private static View row(MainListView view, String text) {
        view.expandView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.expandView.layout(0, 0, 1080, 1920);
        for (int i = 0; i < view.expandView.getChildCount(); i++) {
            View row = view.expandView.getChildAt(i);
            if (row.getTag() instanceof MainListAdapter.ChildHolder && text.equals(
                    label(view.listAdapter.getChildItem(((MainListAdapter.ChildHolder) row.getTag()).position)))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void theSelectBarDeletesTheFileOfASelectedAlbum() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        File dir = new File(activity.getFilesDir(), "Album");
        dir.mkdirs();
        File trip = album(activity, dir, "trip");
        File home = album(activity, dir, "home");

        PrefList.mViewType = 1;
        Intent intent = new Intent(activity.appContext, MainListAlbum.class);
        intent.putExtra("EXTRA_TYPE", PrefList.mViewType);
        MainListView view = Robolectric.buildActivity(MainListAlbum.class, intent).setup().get().listView;
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.listAdapter != null && row(view, "trip") != null && row(view, "home") != null;
        });

        // a long press selects the row and brings up the select bar
        View row = row(view, "trip");
        int flat = view.expandView.getPositionForView(row);
        view.expandView.getOnItemLongClickListener().onItemLongClick(view.expandView, row, flat, 0);
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return view.secondLabel != null && view.showAnimator == null;
        });
        assertEquals(1, view.listAdapter.selectCount);

        // delete, then the sheet's delete button
        view.secondLabel.performClick();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.fileDeleteDialog != null && view.fileDeleteDialog.applyText != null;
        });
        view.fileDeleteDialog.applyText.performClick();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.listAdapter != null && rows(view) == 1;
        });
        assertFalse(trip.exists());
        assertTrue(home.exists());
        assertTrue(row(view, "home") != null);
    }
}
