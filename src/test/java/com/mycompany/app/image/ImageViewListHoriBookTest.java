package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.ExpandableListView;

import com.mycompany.app.db.book.DbBookCmp;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListView;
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

// The horizontal list mode's book button: the list of the kept archive books; a tap on the open
// book closes the list and stays in it, a kept book the viewer's folder list does not hold is
// refused. The books are kept on MainApp (DataBookCmp), so the app is MainApp; the view mode is
// set once its start-up has loaded the preferences.
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewListHoriBookTest {

    @Before
    public void setUp() {
        // Stored too: prefLoaded may be left set by an earlier test while this app's start-up
        // still reloads the preferences.
        SharedPreferences pref = PrefSet.getPref(RuntimeEnvironment.getApplication(), 3);
        pref.edit().putInt("viewModePort", 2).putInt("viewModeLand", 2).commit();
        waitFor(() -> MainApp.prefLoaded);
        PrefImage.viewModePort = 2;
        PrefImage.viewModeLand = 2;
    }

    @After
    public void reset() {
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
    }

    private static int rows(MainListView view) {
        int count = 0;
        for (int i = 0; i < view.listAdapter.getGroupCount(); i++) {
            count += view.listAdapter.getChildrenCount(i);
        }
        return count;
    }

    // Opens the book list from the control bar and taps the row of file.
    private static void pickBook(ImageViewListHori hori, File file) {
        hori.controlView.bookButton.performClick();
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return hori.listDialog != null && hori.listDialog.listView != null
                    && hori.listDialog.listView.listAdapter != null && rows(hori.listDialog.listView) >= 2;
        });
        MainListView view = hori.listDialog.listView;
        int group = -1;
        int child = -1;
        for (int g = 0; g < view.listAdapter.getGroupCount() && child < 0; g++) {
            for (int c = 0; c < view.listAdapter.getChildrenCount(g); c++) {
                MainItem.ChildItem item = view.listAdapter.getChild(g, c);
                if (file.getPath().equals(item.path)) {
                    group = g;
                    child = c;
                }
            }
        }
        assertTrue("no row for " + file.getName(), child >= 0);
        view.expandView.performItemClick(null,
                view.expandView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theKeptBooksAreListedAndTheOpenOneIsPickedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File first = ImageViewListHoriTest.makeZip("first.zip", 2);
        File other = ImageViewListHoriTest.makeZip("other.zip", 3);
        assertNotNull(DbBookCmp.saveBookItem(app, first.getPath(), "first.zip", 2, 0, 1, null));
        assertNotNull(DbBookCmp.saveBookItem(app, other.getPath(), "other.zip", 3, 0, 1, null));
        ImageViewActivity activity = ImageViewListHoriTest.open(3, first);
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        waitFor(() -> hori.contentLoaded);

        pickBook(hori, first);
        waitFor(() -> hori.listDialog == null);
        assertEquals(first.getPath(), hori.path);
        assertEquals(2, hori.pageCount);

        // The viewer's folder list holds only the open archive: the other kept book is refused.
        pickBook(hori, other);
        assertEquals(app.getString(R.string.invalid_path), ShadowToast.getTextOfLatestToast());
        assertEquals(first.getPath(), hori.path);
    }
}
