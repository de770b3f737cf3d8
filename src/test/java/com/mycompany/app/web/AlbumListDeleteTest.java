package com.mycompany.app.web;

import static com.mycompany.app.web.WebViewHistoryListTest.idle;
import static com.mycompany.app.web.WebViewHistoryListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The album list of menu code 23 (MainListAlbum, MainListView type 1) with two albums: a long
 * press selects a row, and the select bar's delete asks (DialogFileDelete) and deletes its file;
 * the row leaves the list and the other album stays. The row menu's rename refuses an empty name
 * and renames the file; the list, opened again, shows and opens the album under its new name.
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

    /** Opens the album list (type 1) and waits for the rows named a and b. */
    private static MainListAlbum open(WebViewActivity activity, String a, String b) {
        PrefList.mViewType = 1;
        Intent intent = new Intent(activity.appContext, MainListAlbum.class);
        intent.putExtra("EXTRA_TYPE", PrefList.mViewType);
        MainListAlbum list = Robolectric.buildActivity(MainListAlbum.class, intent).setup().get();
        MainListView view = list.listView;
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.listAdapter != null && row(view, a) != null && row(view, b) != null;
        });
        return list;
    }

    /** A long press on the row selects it and brings up the select bar. */
    private static void select(MainListView view, String title) {
        View row = row(view, title);
        view.expandView.getOnItemLongClickListener().onItemLongClick(view.expandView, row,
                view.expandView.getPositionForView(row), 0);
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return view.secondLabel != null && view.showAnimator == null;
        });
    }

    /** The select bar's delete opens the delete sheet. */
    private static void openDeleteSheet(MainListView view) {
        view.secondLabel.performClick();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.fileDeleteDialog != null && view.fileDeleteDialog.applyText != null;
        });
    }

    @Test
    public void theSelectBarDeletesTheFileOfASelectedAlbum() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        File dir = new File(activity.getFilesDir(), "Album");
        dir.mkdirs();
        File trip = album(activity, dir, "trip");
        File home = album(activity, dir, "home");
        MainListView view = open(activity, "trip", "home").listView;

        // a long press selects the row and brings up the select bar
        select(view, "trip");
        assertEquals(1, view.listAdapter.selectCount);

        // delete, then the sheet's delete button
        openDeleteSheet(view);
        view.fileDeleteDialog.applyText.performClick();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.listAdapter != null && rows(view) == 1;
        });
        assertFalse(trip.exists());
        assertTrue(home.exists());
        assertTrue(row(view, "home") != null);
    }

    @Test
    public void theListDropsTheDeletedAlbumWhenTheSheetClosesDuringTheDelete() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        File dir = new File(activity.getFilesDir(), "Album");
        dir.mkdirs();
        File trip = album(activity, dir, "trip");
        album(activity, dir, "home");
        MainListView view = open(activity, "trip", "home").listView;
        select(view, "trip");
        openDeleteSheet(view);
        // the sheet is closed right after its delete button, before the deletion reports back
        view.fileDeleteDialog.applyText.performClick();
        view.fileDeleteDialog.dismiss();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.listAdapter != null && rows(view) == 1;
        });
        assertFalse(trip.exists());
        assertTrue(row(view, "home") != null);
    }

    @Test
    public void theRowMenuRenamesAnAlbumThatThenOpensUnderItsNewName() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        File dir = new File(activity.getFilesDir(), "Album");
        dir.mkdirs();
        File trip = album(activity, dir, "trip");
        album(activity, dir, "home");
        MainListView view = open(activity, "trip", "home").listView;

        // the row's more button, then rename (id 10)
        ((MainListAdapter.ChildHolder) row(view, "trip").getTag()).moreButton.performClick();
        idle();
        view.itemPopup.adapter.listener.onItemClick(view.itemPopup.listView, 10);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.fileRenameDialog != null && view.fileRenameDialog.nameEdit != null;
        });
        view.fileRenameDialog.nameEdit.setText("");
        view.fileRenameDialog.applyText.performClick();
        idle();
        assertEquals(activity.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        assertNotNull("the sheet closed on an empty name", view.fileRenameDialog);
        view.fileRenameDialog.nameEdit.setText("tour.zip");
        view.fileRenameDialog.applyText.performClick();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.listAdapter != null && row(view, "tour") != null && row(view, "trip") == null;
        });
        File tour = new File(dir, "tour.zip");
        assertTrue(tour.exists() && !trip.exists());

        // the list opened again shows the album under its new name, and a tap opens that file
        MainListAlbum list = open(activity, "tour", "home");
        assertEquals(2, rows(list.listView));
        View row = row(list.listView, "tour");
        list.listView.expandView.performItemClick(row, list.listView.expandView.getPositionForView(row), 0);
        idle();
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(tour.getPath(), viewer.getStringExtra("EXTRA_PATH"));
    }
}
