package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickSubView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A long press in a folder of the Quick Access grid starts its edit mode: the screen marks slot 3
 * of its quick edit state (WebViewActivity$473, updateBarMode) and a tap on the count of the edit
 * bar ends it and clears the mark; the grid of the page keeps its own slot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewQuickEditStateTest {

    @Before
    public void setUp() {
        closeDb();
        // The news rows stay off: the grid alone, no feed is read
        PrefZtwo.mNewsUse = false;
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    @After
    public void tearDown() {
        PrefZtwo.mNewsUse = true;
        closeDb();
    }

    private static void closeDb() {
        if (DbBookQuick.instance != null) {
            DbBookQuick.instance.close();
            DbBookQuick.instance = null;
        }
    }

    @Test
    public void folderEditModeMarksItsSlot() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        long folder = WebViewQuickFolderTest.addQuick(context, "folder:sites", "Sites", 100, true, 0);
        WebViewQuickFolderTest.addQuick(context, "http://127.0.0.1:8000/one.html", "One", 0, false, folder);
        WebViewQuickFolderTest.addQuick(context, "http://127.0.0.1:8000/two.html", "Two", 1, false, folder);
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        activity.showQuickAccess();
        waitFor(() -> activity.webView.quickView != null);
        QuickSubView sub = WebViewQuickFolderTest.openFolder(activity, "Sites");
        assertEquals(0, activity.quickEditState);

        View item = WebViewQuickFolderTest.cell(sub.mListView, sub.mAdapter, "Two");
        assertTrue(item.performLongClick());
        waitFor(() -> sub.mAdapter.mEditMode && activity.quickEditState == 1 << 3);

        sub.mStartView.performClick();
        waitFor(() -> !sub.mAdapter.mEditMode && activity.quickEditState == 0);
    }
}
