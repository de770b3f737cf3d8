/*
 * Opens the main menu's list screens from a running browser in the same way the menu's cases open
 * them, then checks the rows each one shows and what a tap on a row does. Each test first stores
 * its data directly, through DbBookDown, DbAlbum or the DbBookWeb table, so the screen has
 * something to list. Activities that get started are read from Robolectric's shadow and built from
 * those same intents. The database singletons are closed and cleared after each test. findRow and
 * hasText, which lay out a list and find a row by its text, are the same as in the folder list
 * test.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mycompany.app.db.DbAlbum;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.dialog.DialogDownPage;
import com.mycompany.app.dialog.DialogWebBookList;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.image.ImageViewActivity;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.list.MainListAlbum;
import com.mycompany.app.main.list.MainListDown;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The lists of the main menu, opened from the browser as the menu's cases open them: the
 * download list (code 4) shows the stored downloads and opens a tapped one's file; the album
 * list (code 23) shows the stored albums and opens a tapped one in the image viewer; the bookmark
 * list (code 29) shows the stored bookmarks and folders and hands a tapped bookmark on to be
 * opened; the save-page dialog (code 15) refuses an empty name.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuListScreensTest {

    @After
    public void tearDown() {
        // Each singleton is closed and cleared so the next test opens its database again rather
        // than reusing this test's handle.
        if (DbBookDown.instance != null) {
            DbBookDown.instance.close();
            DbBookDown.instance = null;
        }
        if (DbAlbum.instance != null) {
            DbAlbum.instance.close();
            DbAlbum.instance = null;
        }
        if (DbBookWeb.instance != null) {
            DbBookWeb.instance.close();
            DbBookWeb.instance = null;
        }
    }

    @Test
    public void downloadListShowsAStoredDownloadAndATapOpensItsFile() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        File dir = new File(activity.getFilesDir(), "Download");
        dir.mkdirs();
        // The file holds the five bytes of "saved", which is why both the item's size and the
        // download sizes passed below are 5.
        File file = new File(dir, "notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("saved".getBytes());
        }
        MainUri.UriItem item = new MainUri.UriItem();
        item.dirPath = dir.getPath();
        item.dirName = "Download";
        item.path = file.getPath();
        item.name = "notes.txt";
        item.size = 5;
        // The insert must return a positive value before the list is opened, so a failed insert is
        // not mistaken for a list that cannot show its rows.
        assertTrue(DbBookDown.insertItem(activity, 3, 0, "http://127.0.0.1:8000/notes.txt", null, item,
                5, 5, false, PrefSync.secretMode, 0, false) > 0);

        // code 4: the download list, for a result
        activity.startForResult(new Intent(activity.appContext, MainListDown.class), 8);
        // Idling the main looper runs any posted work, so the start is recorded before it is read
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the download list did not start", started);
        assertEquals(MainListDown.class.getName(), started.getComponent().getClassName());

        MainListDown list = Robolectric.buildActivity(MainListDown.class, started).setup().get();
        // The download row appears only once the list has loaded, so this polls until findRow sees
        // it.
        MainDownSvcTest.waitFor(() -> findRow(list.listView.expandView, "notes.txt") != null);
        View row = findRow(list.listView.expandView, "notes.txt");
        int flat = list.listView.expandView.getPositionForView(row);
        // The click goes through the list's item listener, with the flat position and id taken
        // from the list, just as a tap would.
        list.listView.expandView.performItemClick(row, flat, list.listView.expandView.getItemIdAtPosition(flat));

        Intent view = shadowOf(list).getNextStartedActivity();
        assertNotNull("the tapped download opened nothing", view);
        // A tapped download is opened through an ACTION_VIEW intent whose data names the stored
        // file, not through one of the app's own screens.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith("notes.txt"));
    }

    @Test
    public void albumListShowsAStoredAlbumAndATapOpensItInTheViewer() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        File dir = new File(activity.getFilesDir(), "Album");
        dir.mkdirs();
        File file = new File(dir, "trip.zip");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds four bytes, matching the item's size of 4 set below.
            out.write(new byte[]{'P', 'K', 5, 6});
        }
        MainUri.UriItem item = new MainUri.UriItem();
        item.dirPath = dir.getPath();
        item.dirName = "Album";
        item.path = file.getPath();
        item.name = "trip.zip";
        item.size = 4;
        DbAlbum.insertItem(activity, item);

        // code 23: the album list of the type in the settings
        PrefList.mViewType = 1;
        // The intent is built by hand in the same way as menu code 23 builds it, so the list reads
        // the type from the same extra.
        Intent intent = new Intent(activity.appContext, MainListAlbum.class);
        intent.putExtra("EXTRA_TYPE", PrefList.mViewType);
        MainListAlbum list = Robolectric.buildActivity(MainListAlbum.class, intent).setup().get();
        // The row is titled "trip", the file name without ".zip", and that same name is the one
        // sent on as EXTRA_NAME below.
        MainDownSvcTest.waitFor(() -> findRow(list.listView.expandView, "trip") != null);
        View row = findRow(list.listView.expandView, "trip");
        int flat = list.listView.expandView.getPositionForView(row);
        list.listView.expandView.performItemClick(row, flat, list.listView.expandView.getItemIdAtPosition(flat));

        Intent view = shadowOf(list).getNextStartedActivity();
        assertNotNull("the tapped album opened nothing", view);
        assertEquals(ImageViewActivity.class.getName(), view.getComponent().getClassName());
        // Type 1 goes on to the viewer unchanged, along with the archive's full path.
        assertEquals(1, view.getIntExtra("EXTRA_TYPE", 0));
        assertEquals(file.getPath(), view.getStringExtra("EXTRA_PATH"));
        assertEquals("trip", view.getStringExtra("EXTRA_NAME"));
    }

    @Test
    public void bookmarkListShowsStoredBookmarksAndFoldersAndHandsATappedOneOn() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        // The rows are written straight into the table: a bookmark "News" at the root, a folder
        // "Work", and "Plan" inside "/Work", so "Plan" is shown only after the folder is opened.
        DbUtil.insert(DbBookWeb.getInstance(activity).getWritableDatabase(), "DbBookWeb_table",
                book("News", "/", false, "http://127.0.0.1:8000/news.html"));
        DbUtil.insert(DbBookWeb.getInstance(activity).getWritableDatabase(), "DbBookWeb_table",
                book("Work", "/", true, null));
        DbUtil.insert(DbBookWeb.getInstance(activity).getWritableDatabase(), "DbBookWeb_table",
                book("Plan", "/Work", false, "http://127.0.0.1:8000/plan.html"));

        // Each call to onBookOpen is recorded as "action url", so one string checks both values.
        List<String> opened = new ArrayList<>();
        // code 29 opens the list so, with WebViewActivity$333 as the listener
        DialogWebBookList dialog = new DialogWebBookList(activity,
                PrefSync.secretMode ? PrefAlbum.secretBookPath : PrefAlbum.bookPath, null, 0,
                new DialogWebBookList.BookListListener() {
                    @Override
                    public void onBookUrl(String url) {
                    }

                    @Override
                    public void onBookOpen(int action, String url) {
                        opened.add(action + " " + url);
                    }
                });
        // The dialog is stored on the activity so that closeBookListDialog below has it to close.
        activity.bookListDialog = dialog;
        // Polls until the dialog is showing and has loaded its root rows.
        MainDownSvcTest.waitFor(() -> dialog.isShowing() && WebViewBookmarkOpenTest.titles(dialog).contains("News"));

        // a folder opens in the list, a bookmark goes to the listener
        WebViewBookmarkOpenTest.rowView(dialog, "Work").performClick();
        MainDownSvcTest.waitFor(() -> WebViewBookmarkOpenTest.titles(dialog).contains("Plan"));
        // Opening a folder reloads the list and must not call the listener.
        assertTrue(opened.isEmpty());
        WebViewBookmarkOpenTest.rowView(dialog, "Plan").performClick();
        // A tapped bookmark reaches onBookOpen with action 0 and its stored URL.
        assertEquals("0 http://127.0.0.1:8000/plan.html", opened.get(0));

        activity.closeBookListDialog();
        // Closing must also clear the activity's reference, not only dismiss the dialog.
        assertNull(activity.bookListDialog);
        MainDownSvcTest.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void savePageRefusesAnEmptyName() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        List<String> saved = new ArrayList<>();
        // The listener records the path it receives, so an empty list proves that no save went
        // through.
        DialogDownPage dialog = new DialogDownPage(activity, "http://127.0.0.1:8000/start.html", "Start", null,
                (url, path, icon) -> saved.add(path));
        MainDownSvcTest.waitFor(dialog::isShowing);
        // The name field starts filled with the page title that was passed in.
        assertEquals("Start", dialog.nameEdit.getText().toString());

        // A name of only spaces must count as empty.
        dialog.nameEdit.setText("  ");
        dialog.saveButton.performClick();
        // Idling lets the toast posted by the click be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        // A refused save leaves the dialog open with saving still false.
        assertTrue(dialog.isShowing());
        assertFalse(dialog.saving);
        assertTrue(saved.isEmpty());
        // The dialog stays open after the refusal, so the test closes it itself.
        dialog.dismiss();
    }

    /**
     * A folder row is stored with a null _path, so the url argument is dropped when isDir is true;
     * every row is stored with _secret set to 0.
     */
    private static ContentValues book(String title, String dir, boolean isDir, String url) {
        ContentValues values = new ContentValues();
        values.put("_title", title);
        values.put("_path", isDir ? null : url);
        values.put("_dir", dir);
        values.put("_isdir", isDir ? 1 : 0);
        values.put("_secret", 0);
        return values;
    }

    /** The shown row of the list whose title is text, or null. */
    private static View findRow(android.view.ViewGroup list, String text) {
        // A fixed 1080x1920 layout makes the list create its row views before they are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only rows that are ViewGroups, and only those laid out, are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof android.view.ViewGroup && hasText((android.view.ViewGroup) row, text)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Searches depth first; contentEquals compares against the TextView's CharSequence directly.
     */
    private static boolean hasText(android.view.ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return true;
            }
            if (child instanceof android.view.ViewGroup && hasText((android.view.ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }
}
