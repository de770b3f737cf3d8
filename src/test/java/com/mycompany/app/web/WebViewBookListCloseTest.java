/*
 * Opens the bookmark list from the page menu, closes it, and checks that the activity's mark for
 * the page in view follows the bookmark table as it stands at closing time. This is checked once
 * after the page's bookmark was added and once after its row was deleted. Each wait pumps the main
 * looper through the shared idle helper, because the list load and the mark check finish off the
 * main thread.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefAlbum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bookmark list of menu code 29, once closed (WebViewActivity$335 and $335$1), marks the page
 * in view as bookmarked or not as the bookmarks now hold it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewBookListCloseTest {

    /**
     * Closes the database held in the static field and clears the field, so the next test does not
     * reuse this test's open helper.
     */
    @After
    public void tearDown() {
        if (DbBookWeb.instance != null) {
            DbBookWeb.instance.close();
            DbBookWeb.instance = null;
        }
    }

    /**
     * The wait needs the "Other" row and not just the dialog, so the dismiss comes after the list
     * has bound its rows; the dismiss is what starts the close handling under test.
     */
    private static void openAndClose(WebViewActivity activity) throws Exception {
        WebViewHistoryListTest.tapMenuRow(activity, 29);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return activity.bookListDialog != null
                    && WebViewBookmarkOpenTest.titles(activity.bookListDialog).contains("Other");
        });
        assertNotNull(activity.bookListDialog);
        activity.bookListDialog.dismiss();
        WebViewHistoryListTest.idle();
    }

    @Test
    public void closingTheListMarksThePageAsTheBookmarksHoldIt() throws Exception {
        String url = "http://127.0.0.1:8000/start.html";
        WebViewActivity activity = WebViewAddressTest.start(url);
        // A second bookmark gives openAndClose a row to wait for after the page's own bookmark is
        // gone, and at the end shows that the delete removed only one row.
        DbBookWeb.insertItem(activity, PrefAlbum.bookPath, "http://127.0.0.1:8000/other.html", "Other", null);
        long id = DbBookWeb.insertItem(activity, PrefAlbum.bookPath, url, "Start", null);
        // The page's bookmark goes straight into the table while the mark is forced off, so only
        // closing the list can set the mark back to true.
        activity.setBookmarked(false);

        openAndClose(activity);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return activity.mIsBookmarked;
        });

        // the page's bookmark removed while the list was open: closing it takes the mark away
        DbBookWeb.deleteItem(activity, id);
        openAndClose(activity);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return !activity.mIsBookmarked;
        });
        assertFalse(activity.mIsBookmarked);
        assertTrue(DbBookWeb.getBookId(activity, "http://127.0.0.1:8000/other.html") > 0L);
    }
}
