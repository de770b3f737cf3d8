/*
 * Drives the vertical list viewer's control bar through a real activity and checks the kept place
 * of a book in each view mode. setUp drops any open book database, stores view mode 3 both in the
 * preference store and in the static PrefImage fields, and waits for MainApp's preference load
 * before a test runs. Each test builds small archives with ImageViewListHoriTest.makeZip, opens
 * them with ImageViewListHoriTest.open, presses the bar's buttons and reads results back from the
 * viewer's fields, the started thumbnail intent, toasts and DataBookCmp's items. reset removes the
 * stored mode and puts the static fields back to 0, so later tests open the default mode.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mycompany.app.data.book.DataBookCmp;
import com.mycompany.app.db.DbCmp;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.list.MainListImage;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// The control bar of the vertical list mode: page moves, the thumbnail screen and the bookmark.
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewListVertControlTest {

    // MainApp sets the sizes the bookmark thumbnail is scaled to; its start-up task reloads the
    // preferences, so the view mode is stored too.
    @Before
    public void setUp() {
        // The book list of an earlier test's app (its books count as the next book) is not this one's.
        if (DbCmp.instance != null) {
            // Closing before clearing the reference releases the earlier database, so the next
            // access to DbCmp starts from this test's own book list.
            DbCmp.instance.close();
            DbCmp.instance = null;
        }
        // commit writes synchronously, so the stored mode is already there when the start-up
        // reload awaited below reads it.
        SharedPreferences pref = PrefSet.getPref(RuntimeEnvironment.getApplication(), 3);
        pref.edit().putInt("viewModePort", 3).putInt("viewModeLand", 3).commit();
        waitFor(() -> MainApp.prefLoaded);
        // Set after the wait, so the static fields and the store both say 3 whichever one the
        // viewer reads.
        PrefImage.viewModePort = 3;
        PrefImage.viewModeLand = 3;
    }

    @After
    public void reset() {
        // Removing the keys, not writing 0, leaves the store as it was before setUp for the next
        // test class.
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 3).edit().remove("viewModePort")
                .remove("viewModeLand").commit();
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
    }

    /**
     * The cast holds only while view mode 3 is in force; in another mode the wrapper is a
     * different class and the cast throws.
     */
    private static ImageViewListVert openVert(File file) {
        ImageViewActivity activity = ImageViewListHoriTest.open(3, file);
        ImageViewListVert vert = (ImageViewListVert) activity.viewWrapper;
        waitFor(() -> vert.mImageLoaded);
        return vert;
    }

    /**
     * A linear scan of the kept-book list by path; null, for a missing list or no match, means no
     * bookmark was kept, which the last tests rely on.
     */
    private static MainItem.ChildItem bookmarkOf(String path) {
        List<MainItem.ChildItem> items = DataBookCmp.getInstance(RuntimeEnvironment.getApplication()).items;
        if (items != null) {
            for (MainItem.ChildItem item : items) {
                if (item != null && path.equals(item.path)) {
                    return item;
                }
            }
        }
        return null;
    }

    @Test
    public void theBarMovesPagesOpensThumbnailsAndKeepsThePlace() throws Exception {
        // The first book has 3 pages and is the one opened; the second, with 2, is only offered
        // later as a thumbnail pick.
        File first = ImageViewListHoriTest.makeZip("shelf-a.zip", 3);
        File second = ImageViewListHoriTest.makeZip("shelf-b.zip", 2);
        ImageViewListVert vert = openVert(first);
        ImageViewControl control = vert.control;

        // Traced moves on 3 pages: right end goes to index 2 (shown as the 1-based "3 / 3"), left
        // to 1, left end to 0, right back to 1.
        control.rightEndButton.performClick();
        assertEquals(2, vert.index);
        assertEquals("3 / 3", control.pageText.getText().toString());
        control.leftButton.performClick();
        assertEquals(1, vert.index);
        control.leftEndButton.performClick();
        assertEquals(0, vert.index);
        control.rightButton.performClick();
        // The last move is awaited on both the index and the page text rather than asserted at
        // once.
        waitFor(() -> vert.index == 1 && "2 / 3".equals(control.pageText.getText().toString()));

        // The book button opens the kept-book list; when the list has no book left it tells the
        // viewer (onListClosed, as the list does on an emptied list), which keeps the place shown.
        control.bookButton.performClick();
        waitFor(() -> vert.listDialog != null);
        vert.listDialog.listener.onListClosed();
        // Idling the main looper on every poll lets the save posted to the main thread run before
        // the bookmark is looked up.
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return bookmarkOf(first.getPath()) != null;
        });
        // Index 1 is the page the right press above left shown.
        assertEquals(1, bookmarkOf(first.getPath()).index);
        vert.dismissListDialog();

        // The thumbnail screen of the book's folder opens. A book picked there that is not in the
        // viewer's folder list (it holds only the open archive) is refused; the book stays.
        control.listButton.performClick();
        Activity activity = vert.activity;
        // Robolectric records the started intent instead of launching the thumbnail screen, so the
        // test plays its answer itself.
        Intent thumbs = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MainListImage.class.getName(), thumbs.getComponent().getClassName());
        assertEquals(first.getPath(), thumbs.getStringExtra("EXTRA_PATH"));
        Intent result = new Intent();
        result.putExtra("EXTRA_PATH", second.getPath());
        // Index -1 picks no page inside the chosen book.
        result.putExtra("EXTRA_INDEX", -1);
        shadowOf(activity).receiveResult(thumbs, Activity.RESULT_OK, result);
        String refused = RuntimeEnvironment.getApplication().getString(R.string.invalid_path);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // The refused pick leaves the first book's path and its page count of 3 in place.
        assertEquals(first.getPath(), vert.path);
        assertEquals(3, vert.count);
    }

    @Test
    public void anArchiveWithoutImagesKeepsNoBookmark() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An archive whose one entry is a text file, so the viewer finds no image in it.
        File zip = new File(app.getCacheDir(), "blank.zip");
        // try-with-resources closes the stream, which writes the archive's directory before the
        // viewer reads the file.
        try (ZipOutputStream out = new ZipOutputStream(new java.io.FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("readme.txt"));
            out.write("no pictures".getBytes());
            out.closeEntry();
        }
        ImageViewListVert vert = openVert(zip);
        // Clearing earlier toasts means the check below sees only what this click produced.
        ShadowToast.reset();
        vert.control.bookButton.performClick();
        waitFor(() -> vert.listDialog != null);
        vert.listDialog.listener.onListClosed();
        assertTrue(ShadowToast.showedToast(app.getString(R.string.no_image)));
        // No book task was started, so nothing can be saved later either.
        assertNull(vert.bookTask);
        assertNull(bookmarkOf(zip.getPath()));
    }

    // The other three modes keep the place too: on the last page, an emptied book list makes the
    // viewer save the shown page as the book's bookmark.
    @Test
    public void theOtherModesKeepThePlaceOfTheLastPage() throws Exception {
        // Mode 2 opens the horizontal list; each of the three blocks goes to index 2 of a 3-page
        // book and expects that index as the bookmark.
        PrefImage.viewModePort = 2;
        PrefImage.viewModeLand = 2;
        File hBook = ImageViewListHoriTest.makeZip("keep-hori.zip", 3);
        ImageViewListHori hori = (ImageViewListHori) ImageViewListHoriTest.open(3, hBook).viewWrapper;
        waitFor(() -> hori.contentLoaded);
        hori.controlView.rightEndButton.performClick();
        waitFor(() -> hori.pageIndex == 2);
        hori.controlView.bookButton.performClick();
        waitFor(() -> hori.listDialog != null);
        hori.listDialog.listener.onListClosed();
        waitFor(() -> bookmarkOf(hBook.getPath()) != null);
        assertEquals(2, bookmarkOf(hBook.getPath()).index);

        // Mode 0 opens the page-effect viewer, which is awaited on its page count instead of a
        // load flag.
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        File eBook = ImageViewListHoriTest.makeZip("keep-curl.zip", 3);
        ImageViewPageEffect effect = (ImageViewPageEffect) ImageViewListHoriTest.open(3, eBook).viewWrapper;
        waitFor(() -> effect.pageCount == 3);
        effect.viewControl.rightEndButton.performClick();
        waitFor(() -> effect.pageIndex == 2);
        effect.viewControl.bookButton.performClick();
        waitFor(() -> effect.listDialog != null);
        effect.listDialog.listener.onListClosed();
        waitFor(() -> bookmarkOf(eBook.getPath()) != null);
        assertEquals(2, bookmarkOf(eBook.getPath()).index);

        // Mode 1 opens the page-scroll viewer; the wait needs the pager's adapter as well as the
        // count before the bar can move pages, and reset puts the mode back to 0 afterwards.
        PrefImage.viewModePort = 1;
        PrefImage.viewModeLand = 1;
        File sBook = ImageViewListHoriTest.makeZip("keep-scroll.zip", 3);
        ImageViewPageScroll scroll = (ImageViewPageScroll) ImageViewListHoriTest.open(3, sBook).viewWrapper;
        waitFor(() -> scroll.pager.getAdapter() != null && scroll.mPageCount == 3);
        scroll.control.rightEndButton.performClick();
        waitFor(() -> scroll.mPageIndex == 2);
        scroll.control.bookButton.performClick();
        waitFor(() -> scroll.listDialog != null);
        scroll.listDialog.listener.onListClosed();
        waitFor(() -> bookmarkOf(sBook.getPath()) != null);
        assertEquals(2, bookmarkOf(sBook.getPath()).index);
    }
}
