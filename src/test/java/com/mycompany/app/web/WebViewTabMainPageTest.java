/*
 * Seeds two secret tabs straight into the tab database, then opens the tab list over two normal
 * tabs through WebViewTabMainRowTest.openTabList and moves its pager both ways. Each move should
 * flip the dialog's secret flag and the two page images' alpha. The static database instance and
 * PrefSync.secretMode are reset before and after each test, so no state crosses tests.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogTabMain;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The pages of the tab list (DialogTabMain): moving the pager from the normal page to the secret
 * page and back switches the list's mode with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMainPageTest {

    @Before
    @After
    public void closeTabDatabase() {
        // Closing and clearing the static instance makes the next use open a fresh database
        // instead of one holding an earlier test's tabs.
        if (DbBookTab.instance != null) {
            DbBookTab.instance.close();
            DbBookTab.instance = null;
        }
        // Secret mode is static, so it is switched off here; otherwise later tests would start in
        // secret mode.
        PrefSync.secretMode = false;
    }

    @Test
    public void pageChangeSwitchesBetweenNormalAndSecret() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 1; i <= 2; i++) {
            WebTabAdapter.WebTabItem item = new WebTabAdapter.WebTabItem();
            item.tabId = 9000 + i;
            // Tab 9002 gets 9001 as its parent; tab 9001 has none (-1).
            item.parentId = i == 1 ? -1 : 9001;
            item.tabKey = "secret" + i;
            item.url = "http://127.0.0.1:8000/s" + i + ".html";
            item.title = "secret " + i;
            // The true flag puts the rows in the list that getTabList(activity, true) reads back,
            // checked as two rows further down.
            DbBookTab.insertTab(app, item, true);
        }
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(2);
        DialogTabMain dialog = activity.mDialogTabMain;
        assertEquals(2, DbBookTab.getTabList(activity, true).size());
        assertFalse(dialog.isSecretTab);
        assertEquals(0, dialog.viewPager.getCurrentItem());

        // To the secret page, as a swipe does
        dialog.viewPager.setCurrentItem(1, false);
        // Runs the main looper's queued work so the page change has taken effect before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isSecretTab);
        assertEquals(1.0f, dialog.rightImage.getAlpha(), 0f);
        // The image of the page not shown is dimmed to 0.4 alpha.
        assertEquals(0.4f, dialog.leftImage.getAlpha(), 0f);

        // And back to the normal page
        dialog.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isSecretTab);
        assertEquals(1.0f, dialog.leftImage.getAlpha(), 0f);
        // Going back to the normal page still shows the two tabs opened by openTabList(2).
        assertEquals(2, dialog.getAdapter(false).getTabCount());
    }
}
