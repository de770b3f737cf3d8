/*
 * Robolectric test of the MainListImage picker. It writes small zip files under the app's files
 * directory and registers them through DbAlbum, then launches the activity with a type and a path
 * extra. It finds rows of the expandable list by their visible text and taps them. The helpers lay
 * the list out at a fixed size before each search, because rows only exist as child views after a
 * layout pass. The test polls with MainDownSvcTest.waitFor, since the rows may appear after setup
 * returns.
 */
package com.mycompany.app.main.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mycompany.app.db.DbAlbum;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The album picker of the image viewer's list control (ImageViewListHori.controlList starts it
 * with the viewer's type and path): it lists the stored albums in the list MainListView builds
 * in its root layout; a tapped album is handed back as the result, one whose file is gone is
 * refused with a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class MainListImageTest {

    /**
     * Runs the main looper's queued tasks, so posted UI work and click handling finish before the
     * next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates Album/<name>.zip holding four bytes. When store is true it also inserts a matching
     * MainUri.UriItem into DbAlbum, with size 4 matching the bytes written. It returns the file so
     * a test can delete it or compare its path with the result.
     */
    private static File album(Application app, String name, boolean store) throws Exception {
        File dir = new File(app.getFilesDir(), "Album");
        dir.mkdirs();
        File file = new File(dir, name + ".zip");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'P', 'K', 5, 6});
        }
        MainUri.UriItem item = new MainUri.UriItem();
        item.dirPath = dir.getPath();
        item.dirName = "Album";
        item.path = file.getPath();
        item.name = file.getName();
        item.size = 4;
        if (store) {
            DbAlbum.insertItem(app, item);
        }
        return file;
    }

    /**
     * Lays the list out at 1080 by 1920 so its adapter creates the visible row views. It then
     * returns the first direct child whose subtree holds a TextView with exactly that text, or
     * null if no laid-out row shows it.
     */
    private static View findRow(ViewGroup list, String text) {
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

    /**
     * Depth-first search of the view tree. contentEquals compares against the CharSequence itself,
     * so styled or spanned text matches too.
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

    /**
     * Turns the found row into its flat list position and fires the list's item click with that
     * position and its id, as a real tap would. It then idles so the handler's toast or finish is
     * visible to the assertions.
     */
    private static void tap(MainListImage screen, String text) {
        View row = findRow(screen.listView.expandView, text);
        int flat = screen.listView.expandView.getPositionForView(row);
        screen.listView.expandView.performItemClick(row, flat, screen.listView.expandView.getItemIdAtPosition(flat));
        idle();
    }

    @Test
    public void aTappedAlbumIsHandedBackAndAMissingOneRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File trip = album(app, "trip", true);
        album(app, "home", true);
        // The gone album is stored in the database before its file is deleted, so the picker still
        // lists it while its path no longer exists.
        File gone = album(app, "gone", true);
        assertTrue(gone.delete());

        Intent intent = new Intent(app, MainListImage.class);
        // These are the extras the picker reads; /none is a path that was never created.
        intent.putExtra("EXTRA_TYPE", 1);
        intent.putExtra("EXTRA_PATH", "/none");
        MainListImage screen = Robolectric.buildActivity(MainListImage.class, intent).setup().get();
        // Polls until the activity has built its list and both existing albums show as rows,
        // because the album list may load after setup returns.
        MainDownSvcTest.waitFor(() -> {
            idle();
            return screen.listView != null && screen.listView.expandView != null
                    && findRow(screen.listView.expandView, "trip") != null
                    && findRow(screen.listView.expandView, "home") != null;
        });
        assertEquals(app.getString(R.string.album), screen.listView.titleText.getText().toString());

        // an album whose file is gone: a toast, the screen stays
        MainDownSvcTest.waitFor(() -> findRow(screen.listView.expandView, "gone") != null);
        tap(screen, "gone");
        assertEquals(app.getString(R.string.invalid_path), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // The second tap uses an album whose file still exists, so the same click path now ends
        // the activity instead of showing a toast.
        tap(screen, "trip");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertNotNull(result);
        assertEquals(trip.getPath(), result.getStringExtra("EXTRA_PATH"));
    }
}
