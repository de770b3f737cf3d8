/*
 * Robolectric test of tapping a download whose file no longer exists. `store()` writes a file and
 * records it with DbBookDown; one of the two files is then deleted. The download list is started
 * through WebViewActivity.startForResult, and the started intent is read back and used to build a
 * MainListDown. `tap()` finds a row by its text and clicks it. The test expects the tap on the
 * missing file to start no activity and to show the invalid-file toast.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.list.MainListDown;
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

/**
 * The download list of menu code 4 with two stored downloads, one of whose files was deleted
 * since: both are listed, and the tapped download whose file is gone opens nothing and says the
 * file is invalid (MenuListScreensTest opens one whose file is there).
 */
@RunWith(RobolectricTestRunner.class)
public class DownListMissingFileTest {

    /**
     * Closes and clears the static DbBookDown instance so that each test opens its own database.
     */
    @After
    public void tearDown() {
        if (DbBookDown.instance != null) {
            DbBookDown.instance.close();
            DbBookDown.instance = null;
        }
    }

    /**
     * Writes the five bytes "saved" to the file, so `item.size` of 5 matches the stored file. It
     * fails the test at once if DbBookDown.insertItem does not return a positive value.
     */
    private static File store(WebViewActivity activity, File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("saved".getBytes());
        }
        MainUri.UriItem item = new MainUri.UriItem();
        item.dirPath = dir.getPath();
        item.dirName = dir.getName();
        item.path = file.getPath();
        item.name = name;
        item.size = 5;
        assertTrue(DbBookDown.insertItem(activity, 3, 0, "http://127.0.0.1:8000/" + name, null, item,
                5, 5, false, PrefSync.secretMode, 0, false) > 0);
        return file;
    }

    private static Intent tap(MainListDown list, String name) throws Exception {
        // Waits until the row is on screen before reading its flat position.
        MainDownSvcTest.waitFor(() -> findRow(list.listView.expandView, name) != null);
        View row = findRow(list.listView.expandView, name);
        // Takes the flat position of the row and the item id at that position, so
        // `performItemClick` gets the same arguments a real tap on that row would pass.
        int flat = list.listView.expandView.getPositionForView(row);
        list.listView.expandView.performItemClick(row, flat, list.listView.expandView.getItemIdAtPosition(flat));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the tap started no activity, which is what the test asserts for the
        // missing file.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void aDownloadWhoseFileIsGoneOpensNothingAndSaysSo() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        File dir = new File(activity.getFilesDir(), "Download");
        dir.mkdirs();
        store(activity, dir, "kept.txt");
        File gone = store(activity, dir, "gone.txt");
        assertTrue(gone.delete());

        // code 4: the download list, for a result
        activity.startForResult(new Intent(activity.appContext, MainListDown.class), 8);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the download list did not start", started);
        MainListDown list = Robolectric.buildActivity(MainListDown.class, started).setup().get();

        // both downloads are listed; the one whose file is gone is refused
        MainDownSvcTest.waitFor(() -> findRow(list.listView.expandView, "kept.txt") != null);
        assertNull("the download whose file is gone opened", tap(list, "gone.txt"));
        assertEquals(list.getString(R.string.invalid_file), ShadowToast.getTextOfLatestToast());
    }

    /** The shown row of the list with a text view reading text, or null. */
    private static View findRow(ViewGroup list, String text) {
        // Lays the list out at a fixed 1080×1920 so its row views exist before it searches them.
        // Only rows that fit in that area can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ViewGroup && hasText((ViewGroup) row, text)) {
                return row;
            }
        }
        return null;
    }

    private static boolean hasText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // contentEquals compares against any CharSequence, so a styled or Spanned text still
            // matches the plain string.
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return true;
            }
            // Rows can nest their text views inside inner layouts, so the search recurses into
            // each child group.
            if (child instanceof ViewGroup && hasText((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }
}
