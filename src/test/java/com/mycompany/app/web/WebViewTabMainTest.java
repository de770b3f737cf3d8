package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogTabMain;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The default tab list (DialogTabMain, PrefZone.mTabMiniMode off): the menu's tab row (code 30)
 * opens it over the browser with its tabs, and it closes again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMainTest {

    // A tab database left open by an earlier test would hold that test's tabs
    @Before
    @After
    public void closeTabDatabase() {
        if (DbBookTab.instance != null) {
            DbBookTab.instance.close();
            DbBookTab.instance = null;
        }
    }

    @Test
    public void tabRowOpensTheTabListAndItCloses() throws Exception {
        PrefZone.mTabMiniMode = false;
        String url = "http://127.0.0.1:8000/one.html";
        WebViewActivity activity = WebViewAddressTest.start(url);
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());
        // Three tabs
        while (activity.tabList.size() < 3) {
            activity.runMenuItem(71);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int count = activity.tabList.size();
        assertEquals(3, count);
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == count);
        activity.webView.getWebViewClient().onPageFinished(activity.webView, url);

        WebViewMenuCodesTest.tapMenuRow(activity, 30);
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMain != null && activity.mDialogTabMain.isReady
                && activity.mDialogTabMain.isShowing());
        DialogTabMain dialog = activity.mDialogTabMain;
        assertSame(activity.tabList, dialog.tabList);
        assertNull(activity.mDialogTabMini);

        // Closed, it lets go of its views and of the browser
        activity.dismissTabMain();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.mDialogTabMain);
        MainDownSvcTest.waitFor(() -> !dialog.isShowing() && dialog.webActivity == null);
    }
}
