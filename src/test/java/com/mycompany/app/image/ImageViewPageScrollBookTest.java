/*
 * Runs the page-scroll viewer over two archives made here and saved as books, then drives its book
 * button and its list button. The book list dialog is awaited until its adapter holds rows for
 * both books. The open archive's row is found by path and clicked, and the viewer must drop the
 * dialog but keep that archive and its page count. The list button is checked by the intent it
 * starts, and the picked archive is then fed back through onActivityResult.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ExpandableListView;

import com.mycompany.app.db.book.DbBookCmp;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.list.MainListImage;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

// The page-scroll mode's book and list buttons: the book list shows the kept books and a tap on
// the open one closes it and stays in it; the list button opens the folder list and the book
// picked there opens in place of the open one.
// The books are kept on MainApp (DataBookCmp), so the app is MainApp; the view mode is set once
// its start-up has loaded the preferences.
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewPageScrollBookTest {

    @Before
    public void setUp() {
        // Both the stored preference and the static fields get mode 1. The fields are set only
        // after prefLoaded, so the start-up load runs first and the values written here are the
        // last ones.
        SharedPreferences pref = PrefSet.getPref(RuntimeEnvironment.getApplication(), 3);
        pref.edit().putInt("viewModePort", 1).putInt("viewModeLand", 1).commit();
        waitFor(() -> MainApp.prefLoaded);
        PrefImage.viewModePort = 1;
        PrefImage.viewModeLand = 1;
    }

    @After
    public void reset() {
        // The static fields outlive the test, so mode 0 is put back for the tests that run after
        // it.
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
    }

    /**
     * Counts the child rows over all groups of the list's adapter, without the group headers. One
     * group holding two books gives 2.
     */
    private static int rows(MainListView view) {
        int count = 0;
        for (int i = 0; i < view.listAdapter.getGroupCount(); i++) {
            count += view.listAdapter.getChildrenCount(i);
        }
        return count;
    }

    @Test
    public void theBookListKeepsTheOpenBookAndABookPickedInTheFolderListOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File first = ImageViewListHoriTest.makeZip("scroll-first.zip", 2);
        File other = ImageViewListHoriTest.makeZip("scroll-other.zip", 3);
        assertNotNull(DbBookCmp.saveBookItem(app, first.getPath(), "scroll-first.zip", 2, 0, 1, null));
        assertNotNull(DbBookCmp.saveBookItem(app, other.getPath(), "scroll-other.zip", 3, 0, 1, null));
        ImageViewActivity activity = ImageViewListHoriTest.open(3, first);
        ImageViewPageScroll scroll = (ImageViewPageScroll) activity.viewWrapper;
        // A set adapter and a page count of 2 show that the first archive has been read.
        waitFor(() -> scroll.pager.getAdapter() != null && scroll.mPageCount == 2);

        scroll.control.bookButton.performClick();
        // Each poll idles the main looper, so the posted work that builds the dialog and fills its
        // list can run. Two rows means both saved books are listed.
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return scroll.listDialog != null && scroll.listDialog.listView != null
                    && scroll.listDialog.listView.listAdapter != null && rows(scroll.listDialog.listView) >= 2;
        });
        MainListView view = scroll.listDialog.listView;
        int group = -1;
        int child = -1;
        // The search stops at the group that holds the open archive's path. If no row has that
        // path, group and child stay -1 and the assertion below fails.
        for (int g = 0; g < view.listAdapter.getGroupCount() && child < 0; g++) {
            for (int c = 0; c < view.listAdapter.getChildrenCount(g); c++) {
                MainItem.ChildItem item = view.listAdapter.getChild(g, c);
                if (first.getPath().equals(item.path)) {
                    group = g;
                    child = c;
                }
            }
        }
        assertTrue("no row for the open book", child >= 0);
        // The click goes through the expandable list's flat position, so the list's own
        // child-click handling runs as it would for a tap; no row view is passed.
        view.expandView.performItemClick(null,
                view.expandView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        // The field goes null once the pick closes the dialog. The path and page count must still
        // be the first archive's.
        waitFor(() -> scroll.listDialog == null);
        assertEquals(first.getPath(), scroll.mImagePath);
        assertEquals(2, scroll.mPageCount);

        // The list button opens the folder list of the archive; the book picked there opens.
        scroll.control.listButton.performClick();
        // Robolectric only records the started intent. The intent carries the open archive's path,
        // so the folder list starts there.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainListImage.class.getName(), started.getComponent().getClassName());
        assertEquals(first.getPath(), started.getStringExtra("EXTRA_PATH"));
        // The result is handed to the wrapper directly, as the folder list would return it,
        // carrying the other archive's path.
        activity.viewWrapper.onActivityResult(7, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_PATH", other.getPath()));
        // A count of 3 with an adapter set shows that the other archive replaced the first one,
        // and it opens on its first page.
        waitFor(() -> scroll.mPageCount == 3 && scroll.pager.getAdapter() != null);
        assertEquals(other.getPath(), scroll.mImagePath);
        assertEquals(0, scroll.pager.getCurrentItem());
    }
}
