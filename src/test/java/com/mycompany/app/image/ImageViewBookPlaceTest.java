/*
 * Robolectric tests of the viewer's bookmark list in the page-scroll, horizontal and vertical view
 * modes. Each test fixes the mode with setMode and builds a small zip with
 * ImageViewListHoriTest.makeZip. It opens the zip through openFromAlbumList, which stores the
 * archive as an album entry, taps its row and builds the viewer from the intent the list started.
 * keepPlace and pickPlace drive the control's book button and the dialog's list, finding rows by
 * path and page index with row and clicking them with tap. The preference fields are static and
 * outlive a test, so reset clears the stored modes and sets them to 0, 0 and 1 after each test.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;

import com.mycompany.app.db.DbCmp;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.list.MainListAlbum;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.Supplier;

// The bookmark button of the viewer's control in the horizontal and the vertical list modes, the
// archive opened from the album list: the top button of its list shows and keeps the open page, a
// tap on the kept place from another page moves to it, and the archive closed and opened again
// opens at the page it was left on. The kept books are on MainApp (DataBookCmp), so the app is
// MainApp; the view mode is set once its start-up has loaded the preferences.
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewBookPlaceTest {

    /**
     * Writes the same mode under both orientation keys, then mirrors it into the static PrefImage
     * fields; commit writes synchronously, so the value is stored before any viewer is built.
     */
    private static void setMode(int mode) {
        SharedPreferences pref = PrefSet.getPref(RuntimeEnvironment.getApplication(), 3);
        pref.edit().putInt("viewModePort", mode).putInt("viewModeLand", mode).commit();
        waitFor(() -> MainApp.prefLoaded);
        PrefImage.viewModePort = mode;
        PrefImage.viewModeLand = mode;
    }

    /**
     * Runs after every test; without it a later test would inherit the previous view mode and the
     * album view type.
     */
    @After
    public void reset() {
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 3).edit().remove("viewModePort")
                .remove("viewModeLand").commit();
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        // Undoes the 3 that openFromAlbumList assigns.
        PrefList.mViewType = 1;
    }

    /**
     * Starts the viewer straight from the path with EXTRA_TYPE 3, skipping the album list; the
     * tests use it to reopen an archive. setup runs create, start, postCreate, resume and visible
     * in that order.
     */
    private static ActivityController<ImageViewActivity> open(File file) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ImageViewActivity.class);
        intent.putExtra("EXTRA_TYPE", 3);
        intent.putExtra("EXTRA_PATH", file.getPath());
        return Robolectric.buildActivity(ImageViewActivity.class, intent).setup();
    }

    // The archive stored in the album list of archives (type 3, as menu code 23 opens it): its
    // row opens the viewer.
    private static ActivityController<ImageViewActivity> openFromAlbumList(File file) {
        Application app = RuntimeEnvironment.getApplication();
        MainUri.UriItem uri = new MainUri.UriItem();
        uri.dirPath = file.getParent();
        uri.dirName = file.getParentFile().getName();
        uri.path = file.getPath();
        uri.name = file.getName();
        uri.size = file.length();
        // Stores the path, name, parent directory and size as one entry before the list activity
        // is built, so the list finds it when it loads.
        DbCmp.insertItem(app, uri);
        // Assigned before the list is built so that the list is created with type 3.
        PrefList.mViewType = 3;
        MainListAlbum list = Robolectric.buildActivity(MainListAlbum.class,
                new Intent(app, MainListAlbum.class).putExtra("EXTRA_TYPE", 3)).setup().get();
        // Rows arrive after posted work; each check idles the main looper so that work runs, and
        // succeeds once the adapter exists and holds a row with this path at any page (-1).
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return list.listView.listAdapter != null && row(list.listView, file, -1) != -1;
        });
        // Robolectric records the started intent instead of launching it, so the viewer is built
        // from the same extras the list's click produced.
        tap(list.listView, row(list.listView, file, -1));
        return Robolectric.buildActivity(ImageViewActivity.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    // The packed position of the row of file (at page index, or any for -1), or -1.
    private static long row(MainListView view, File file, int index) {
        // Walks groups and children in order and returns the first match, so of two rows with one
        // path and page the earlier wins. The adapter check in the loop condition makes an
        // unloaded list give -1 rather than throw.
        for (int g = 0; view.listAdapter != null && g < view.listAdapter.getGroupCount(); g++) {
            for (int c = 0; c < view.listAdapter.getChildrenCount(g); c++) {
                MainItem.ChildItem item = view.listAdapter.getChild(g, c);
                // A negative index accepts any page; otherwise the row's page index must match,
                // which tells two kept places of one archive apart.
                if (file.getPath().equals(item.path) && (index < 0 || item.index == index)) {
                    return ExpandableListView.getPackedPositionForChild(g, c);
                }
            }
        }
        return -1;
    }

    private static void tap(MainListView view, long packed) {
        // performItemClick takes a flat position among the shown rows, so the packed group and
        // child pair is converted first.
        view.expandView.performItemClick(null, view.expandView.getFlatListPosition(packed), 0);
        // Lets work posted by the click run before the caller checks what it did.
        ShadowLooper.idleMainLooper();
    }

    // Opens the bookmark list from the control and waits for it.
    private static MainListView openList(ImageViewControl control, Supplier<DialogListBook> dialog) {
        // The dialog is read through the supplier on each check because the wait treats it as
        // possibly null until the click has created it.
        control.bookButton.performClick();
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return dialog.get() != null && dialog.get().listView != null && dialog.get().listView.listAdapter != null;
        });
        return dialog.get().listView;
    }

    // Taps the list's top button, which shows, and waits for the kept row of file at page index.
    private static void keepPlace(ImageViewControl control, Supplier<DialogListBook> dialog, File file, int index) {
        MainListView view = openList(control, dialog);
        // The top button has to be visible in this list before the place can be kept with it.
        assertEquals(View.VISIBLE, view.addButton.getVisibility());
        view.addButton.performClick();
        // Waits for a row at exactly this page; in the landscape test, two right taps from page 0
        // give index 2.
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return row(view, file, index) != -1;
        });
        // The dialog is closed and the looper idled before the test goes on to move pages.
        dialog.get().dismiss();
        ShadowLooper.idleMainLooper();
    }

    // Taps the kept row of file at page index: the list closes.
    private static void pickPlace(ImageViewControl control, Supplier<DialogListBook> dialog, File file, int index) {
        MainListView view = openList(control, dialog);
        // The row can appear after the adapter does, so the tap waits for it.
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return row(view, file, index) != -1;
        });
        tap(view, row(view, file, index));
        // A null dialog field shows the tap closed the list; the caller waits for the page change
        // itself.
        assertNull(dialog.get());
    }

    // In landscape the tapped place keeps its page state, so the archive
    // closed and opened again opens at the kept page.
    @Test
    public void inLandscapeATappedPlaceKeepsItsPageStateAndTheArchiveReopensAtIt() throws Exception {
        // The +land qualifier turns the device to landscape; setMode has stored the mode under the
        // landscape key as well.
        RuntimeEnvironment.setQualifiers("+land");
        // Mode 2 has to give the horizontal list, as the cast below requires.
        setMode(2);
        File zip = ImageViewListHoriTest.makeZip("place-land.zip", 4);
        ActivityController<ImageViewActivity> first = openFromAlbumList(zip);
        ImageViewListHori hori = (ImageViewListHori) first.get().viewWrapper;
        waitFor(() -> hori.contentLoaded && hori.pageCount == 4);
        hori.controlView.rightButton.performClick();
        waitFor(() -> hori.pageIndex == 1);
        hori.controlView.rightButton.performClick();
        waitFor(() -> hori.pageIndex == 2);
        keepPlace(hori.controlView, () -> hori.listDialog, zip, 2);
        hori.controlView.leftButton.performClick();
        waitFor(() -> hori.pageIndex == 1);
        hori.controlView.leftButton.performClick();
        waitFor(() -> hori.pageIndex == 0);
        // Picking the row kept at index 2 while on page 0 must bring the list back to index 2.
        pickPlace(hori.controlView, () -> hori.listDialog, zip, 2);
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return hori.pageIndex == 2;
        });
        // The first viewer is taken through pause, stop and destroy before a second one opens the
        // same file.
        first.pause().stop().destroy();

        ImageViewListHori again = (ImageViewListHori) open(zip).get().viewWrapper;
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return again.contentLoaded && again.pageCount == 4;
        });
        // The page text is one-based: index 2 of 4 pages reads "3 / 4".
        assertEquals("3 / 4", again.controlView.pageText.getText().toString());
    }

    // A tapped place of another archive opens that archive under its name, at
    // the kept page.
    @Test
    public void aTappedPlaceOfAnotherArchiveShowsItsNameAtItsPage() throws Exception {
        // Mode 3 gives the vertical list, whose state lives in mImageLoaded, count, index and
        // control.
        setMode(3);
        File other = ImageViewListHoriTest.makeZip("place-other.zip", 3);
        ActivityController<ImageViewActivity> first = openFromAlbumList(other);
        ImageViewListVert kept = (ImageViewListVert) first.get().viewWrapper;
        waitFor(() -> kept.mImageLoaded && kept.count == 3);
        kept.control.rightButton.performClick();
        waitFor(() -> kept.index == 1);
        // The viewer that kept index 1 is then destroyed, so the row seen later has to come from
        // stored bookmarks.
        keepPlace(kept.control, () -> kept.listDialog, other, 1);
        first.pause().stop().destroy();

        File zip = ImageViewListHoriTest.makeZip("place-this.zip", 3);
        ImageViewListVert vert = (ImageViewListVert) openFromAlbumList(zip).get().viewWrapper;
        waitFor(() -> vert.mImageLoaded && vert.count == 3);
        // Both archives have three pages, so the wait after this pick cannot tell them apart by
        // count; the title check does.
        pickPlace(vert.control, () -> vert.listDialog, other, 1);
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return vert.mImageLoaded && vert.count == 3;
        });
        assertEquals("place-other.zip", vert.control.titleText.getText().toString());
        // "2 / 3" shows page index 1 was opened rather than the first page.
        assertEquals("2 / 3", vert.control.pageText.getText().toString());
    }

    // The horizontal list opens a tapped place of another archive at its kept
    // page, not at the first one.
    @Test
    public void theHorizontalListOpensATappedPlaceOfAnotherArchiveAtItsPage() throws Exception {
        setMode(2);
        File other = ImageViewListHoriTest.makeZip("place-other-hori.zip", 3);
        ActivityController<ImageViewActivity> first = openFromAlbumList(other);
        ImageViewListHori kept = (ImageViewListHori) first.get().viewWrapper;
        waitFor(() -> kept.contentLoaded && kept.pageCount == 3);
        kept.controlView.rightButton.performClick();
        waitFor(() -> kept.pageIndex == 1);
        keepPlace(kept.controlView, () -> kept.listDialog, other, 1);
        first.pause().stop().destroy();

        File zip = ImageViewListHoriTest.makeZip("place-this-hori.zip", 3);
        ImageViewListHori hori = (ImageViewListHori) openFromAlbumList(zip).get().viewWrapper;
        waitFor(() -> hori.contentLoaded && hori.pageCount == 3);
        // Picks the other archive's row from inside a viewer showing place-this-hori.zip.
        pickPlace(hori.controlView, () -> hori.listDialog, other, 1);
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return hori.contentLoaded && hori.pageCount == 3;
        });
        // The title proves the viewer switched archives, and the page text below proves it landed
        // on index 1.
        assertEquals("place-other-hori.zip", hori.controlView.titleText.getText().toString());
        assertEquals("2 / 3", hori.controlView.pageText.getText().toString());
    }

    /**
     * Same keep, move and reopen path as the landscape test, in portrait with three pages and the
     * place at index 1.
     */
    @Test
    public void theHorizontalListKeepsThePlaceMovesToItAndReopensAtIt() throws Exception {
        setMode(2);
        File zip = ImageViewListHoriTest.makeZip("place-hori.zip", 3);
        ActivityController<ImageViewActivity> first = openFromAlbumList(zip);
        ImageViewListHori hori = (ImageViewListHori) first.get().viewWrapper;
        waitFor(() -> hori.contentLoaded && hori.pageCount == 3);
        hori.controlView.rightButton.performClick();
        waitFor(() -> hori.pageIndex == 1);
        keepPlace(hori.controlView, () -> hori.listDialog, zip, 1);
        hori.controlView.leftButton.performClick();
        waitFor(() -> hori.pageIndex == 0);
        pickPlace(hori.controlView, () -> hori.listDialog, zip, 1);
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return hori.pageIndex == 1;
        });
        first.pause().stop().destroy();

        // open starts from the path alone, so reaching index 1 can only come from what the first
        // viewer left behind.
        ImageViewListHori again = (ImageViewListHori) open(zip).get().viewWrapper;
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return again.contentLoaded && again.pageIndex == 1;
        });
        assertEquals("2 / 3", again.controlView.pageText.getText().toString());
    }

    // The reopened viewer is resumed, and its load ends, before its window is attached,
    // so before the list has its layout manager; the list still shows the saved page.
    @Test
    public void theHorizontalListReopensAtThePlaceWhenTheLoadEndsBeforeItsLayout() throws Exception {
        setMode(2);
        File zip = ImageViewListHoriTest.makeZip("place-early.zip", 3);
        ActivityController<ImageViewActivity> first = openFromAlbumList(zip);
        ImageViewListHori hori = (ImageViewListHori) first.get().viewWrapper;
        waitFor(() -> hori.contentLoaded && hori.pageCount == 3);
        hori.controlView.rightButton.performClick();
        waitFor(() -> hori.pageIndex == 1);
        // No bookmark is kept here; only the page the first viewer was on when it was destroyed.
        first.pause().stop().destroy();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class)
                .putExtra("EXTRA_TYPE", 3).putExtra("EXTRA_PATH", zip.getPath());
        // Unlike setup, this chain stops short of visible(), so the window is not attached while
        // the load finishes.
        ActivityController<ImageViewActivity> again = Robolectric.buildActivity(ImageViewActivity.class, intent)
                .create().start().postCreate(null).resume();
        ImageViewListHori early = (ImageViewListHori) again.get().viewWrapper;
        waitFor(() -> early.contentLoaded);
        // Confirms the order under test really happened: the content is loaded while the list has
        // no layout manager yet.
        assertNull(early.listView.getLayoutManager());
        // visible() attaches the window, which lets the list take its layout.
        again.visible();
        waitFor(() -> ImageViewListHoriTest.shownColor(early) != 0);
        // The wait for a non-zero colour makes sure a page has been drawn; colour and counter
        // together check that the drawn page and the text agree.
        assertEquals(Color.RED, ImageViewListHoriTest.shownColor(early));
        assertEquals("2 / 3", early.controlView.pageText.getText().toString());
    }

    /**
     * Vertical counterpart of the horizontal keep, move and reopen test, reading index, count and
     * mImageLoaded.
     */
    @Test
    public void theVerticalListKeepsThePlaceMovesToItAndReopensAtIt() throws Exception {
        setMode(3);
        File zip = ImageViewListHoriTest.makeZip("place-vert.zip", 3);
        ActivityController<ImageViewActivity> first = openFromAlbumList(zip);
        ImageViewListVert vert = (ImageViewListVert) first.get().viewWrapper;
        waitFor(() -> vert.mImageLoaded && vert.count == 3);
        vert.control.rightButton.performClick();
        waitFor(() -> vert.index == 1);
        keepPlace(vert.control, () -> vert.listDialog, zip, 1);
        vert.control.leftButton.performClick();
        waitFor(() -> vert.index == 0);
        pickPlace(vert.control, () -> vert.listDialog, zip, 1);
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return vert.index == 1;
        });
        first.pause().stop().destroy();

        // Reopened from the path alone, the vertical list must reach index 1 from the saved state.
        ImageViewListVert again = (ImageViewListVert) open(zip).get().viewWrapper;
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return again.mImageLoaded && again.index == 1;
        });
        assertEquals("2 / 3", again.control.pageText.getText().toString());
    }

    // Page-scroll mode: the control bar of an archive from the album list shows the album and
    // the bookmark buttons, and the bookmark button opens the book list.
    @Test
    public void thePageScrollModeShowsTheBookButtonThatOpensTheBookList() throws Exception {
        // Mode 1 gives ImageViewPageScroll, whose loaded state is read from the pager's adapter
        // and mPageCount.
        setMode(1);
        File zip = ImageViewListHoriTest.makeZip("place-scroll.zip", 3);
        ImageViewPageScroll scroll = (ImageViewPageScroll) openFromAlbumList(zip).get().viewWrapper;
        waitFor(() -> scroll.pager.getAdapter() != null && scroll.mPageCount == 3);
        assertEquals(View.VISIBLE, scroll.control.listButton.getVisibility());
        assertEquals(View.VISIBLE, scroll.control.bookButton.getVisibility());
        // Only the opening is checked: openList returns once the dialog's list has an adapter.
        openList(scroll.control, () -> scroll.listDialog);
    }

    // Two places kept in one archive: each row's info line shows the page it keeps.
    @Test
    public void twoKeptPlacesOfOneArchiveShowTheirPagesInTheirRows() throws Exception {
        setMode(2);
        File zip = ImageViewListHoriTest.makeZip("place-info.zip", 3);
        ImageViewListHori hori = (ImageViewListHori) openFromAlbumList(zip).get().viewWrapper;
        waitFor(() -> hori.contentLoaded && hori.pageCount == 3);
        // Keeps index 0 straight after loading and index 1 after one right tap, giving two rows
        // for one path that row tells apart by index.
        keepPlace(hori.controlView, () -> hori.listDialog, zip, 0);
        hori.controlView.rightButton.performClick();
        waitFor(() -> hori.pageIndex == 1);
        keepPlace(hori.controlView, () -> hori.listDialog, zip, 1);
        MainListView view = openList(hori.controlView, () -> hori.listDialog);
        // Each row view is built by the adapter with no recycled view, and its ChildHolder tag
        // gives the info line; index 0 must contain "1 / 3" and index 1 "2 / 3".
        for (int index = 0; index < 2; index++) {
            long packed = row(view, zip, index);
            View child = view.listAdapter.getChildView(ExpandableListView.getPackedPositionGroup(packed),
                    ExpandableListView.getPackedPositionChild(packed), false, null, view.expandView);
            String info = ((MainListAdapter.ChildHolder) child.getTag()).infoText.getText().toString();
            // The info text is the assertion message, so a failure shows what the row actually
            // said.
            assertTrue(info, info.contains((index + 1) + " / 3"));
        }
    }
}
