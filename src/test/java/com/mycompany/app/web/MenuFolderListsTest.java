/*
 * Checks that the album row of the main menu follows the list view type in PrefList: with the type
 * set to 2 or 3, the started MainListAlbum receives that type, shows the files stored in DbPdf or
 * DbCmp, and a tapped row starts ImageViewActivity with that type and the file's path. Each file
 * is written under the activity's files directory and inserted into its database before the menu
 * is tapped. findRow lays the list out and searches its shown rows by title. The static view type
 * and both database singletons are reset after each test so tests do not share them.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mycompany.app.db.DbCmp;
import com.mycompany.app.db.DbPdf;
import com.mycompany.app.image.ImageViewActivity;
import com.mycompany.app.main.MainDownSvcTest;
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

/**
 * The album row of the main menu (code 23) with the PDF (2) or the comic (3) folder set as the
 * album type: MainListAlbum starts with that type, lists the stored files of that type, and a
 * tapped one opens in the image viewer as that type.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuFolderListsTest {

    @After
    public void tearDown() {
        // The view type is static, so it goes back to 1 here; otherwise a later test would start
        // its album list with type 3.
        PrefList.mViewType = 1;
        // Each singleton is closed and nulled so the next test opens a new database rather than
        // reusing this test's handle.
        if (DbPdf.instance != null) {
            DbPdf.instance.close();
            DbPdf.instance = null;
        }
        if (DbCmp.instance != null) {
            DbCmp.instance.close();
            DbCmp.instance = null;
        }
    }

    /**
     * Writes four bytes to dir/name and returns a UriItem for that file; size is set to 4 to match
     * the number of bytes written.
     */
    private static MainUri.UriItem file(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'%', 'P', 'K', 5});
        }
        MainUri.UriItem item = new MainUri.UriItem();
        item.dirPath = dir.getPath();
        item.dirName = dir.getName();
        item.path = file.getPath();
        item.name = name;
        item.size = 4;
        return item;
    }

    /** Taps menu code 23 and starts the list screen it asks for. */
    private static MainListAlbum openFromMenu(WebViewActivity activity, int type) throws Exception {
        // Menu code 23 is the album row, and the browser answers it by starting an activity, which
        // is read from the shadow below.
        WebViewHistoryListTest.tapMenuRow(activity, 23);
        // getNextStartedActivity returns null when nothing was started, so the assert that follows
        // gives a clear message instead of a NullPointerException.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the album row started nothing", started);
        assertEquals(MainListAlbum.class.getName(), started.getComponent().getClassName());
        // The default of 0 matches neither 2 nor 3, so a missing extra fails this check.
        assertEquals(type, started.getIntExtra("EXTRA_TYPE", 0));
        // The list is built from the browser's own intent, so it reads the type exactly as the
        // menu sent it.
        return Robolectric.buildActivity(MainListAlbum.class, started).setup().get();
    }

    /** Taps the shown row titled text and returns what it started. */
    private static Intent tapRow(MainListAlbum list, String text) throws Exception {
        // The rows may not exist yet when the activity is set up, so this polls until the titled
        // row is laid out.
        MainDownSvcTest.waitFor(() -> findRow(list.listView.expandView, text) != null);
        View row = findRow(list.listView.expandView, text);
        // performItemClick needs the row's flat position and item id, both taken from the list so
        // the click reaches its item listener as a real tap would.
        int flat = list.listView.expandView.getPositionForView(row);
        list.listView.expandView.performItemClick(row, flat, list.listView.expandView.getItemIdAtPosition(flat));
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void thePdfAndComicFoldersListTheirFilesAndOpenATappedOne() throws Exception {
        // Starts the browser on a local page, so the menu is tapped from a running
        // WebViewActivity.
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        File pdfDir = new File(activity.getFilesDir(), "Pdf");
        pdfDir.mkdirs();
        // Two files of each type are stored; the test waits for one and taps the other, so the
        // list must hold both rows.
        MainUri.UriItem manual = file(pdfDir, "manual.pdf");
        DbPdf.insertItem(activity, manual);
        DbPdf.insertItem(activity, file(pdfDir, "guide.pdf"));
        File cmpDir = new File(activity.getFilesDir(), "Comic");
        cmpDir.mkdirs();
        MainUri.UriItem volume = file(cmpDir, "volume.zip");
        DbCmp.insertItem(activity, volume);
        DbCmp.insertItem(activity, file(cmpDir, "extra.zip"));

        // The preference is set before the tap because openFromMenu asserts that the started
        // intent carries type 2.
        PrefList.mViewType = 2;
        MainListAlbum pdfs = openFromMenu(activity, 2);
        MainDownSvcTest.waitFor(() -> findRow(pdfs.listView.expandView, "guide.pdf") != null);
        Intent view = tapRow(pdfs, "manual.pdf");
        assertNotNull("the tapped PDF opened nothing", view);
        assertEquals(ImageViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(2, view.getIntExtra("EXTRA_TYPE", 0));
        // The viewer must receive the path stored for manual.pdf, not just any PDF from the list.
        assertEquals(manual.path, view.getStringExtra("EXTRA_PATH"));
        // The PDF list is finished before the comic list is opened from the same browser.
        pdfs.finish();

        // Changing the preference alone must switch the menu's list to the comic folder.
        PrefList.mViewType = 3;
        MainListAlbum comics = openFromMenu(activity, 3);
        MainDownSvcTest.waitFor(() -> findRow(comics.listView.expandView, "extra.zip") != null);
        view = tapRow(comics, "volume.zip");
        assertNotNull("the tapped archive opened nothing", view);
        assertEquals(3, view.getIntExtra("EXTRA_TYPE", 0));
        assertEquals(volume.path, view.getStringExtra("EXTRA_PATH"));
        // the PDF files are not among the comics
        assertEquals(null, findRow(comics.listView.expandView, "manual.pdf"));
    }

    /** The shown row of the list whose title is text, or null. */
    private static View findRow(ViewGroup list, String text) {
        // Measuring and laying out at a fixed 1080x1920 size makes the list create its row views
        // before getChildCount is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only children that are ViewGroups are searched, and only laid-out rows exist as
        // children, so a row outside the 1920 pixel height is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ViewGroup && hasText((ViewGroup) row, text)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Searches depth first through nested groups; contentEquals compares the title against the
     * TextView's CharSequence without converting it to a String first.
     */
    private static boolean hasText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return true;
            }
            if (child instanceof ViewGroup && hasText((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }
}
