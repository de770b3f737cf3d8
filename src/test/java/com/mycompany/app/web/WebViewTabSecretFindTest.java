package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogTabMain;
import com.mycompany.app.dialog.DialogTabMini;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.view.MyPopupMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Find on the secret page of the tab list (DialogTabMain) and of the mini tab list (DialogTabMini)
 * lists the secret tabs, not the normal ones, while the browser stays in normal mode:
 * DialogTabFind hands the page's mode to its list task. It runs under the app's own MainApp, whose search cache (DataBookSearch) the find uses.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTabSecretFindTest {

    @Before
    @After
    public void closeTabDatabase() {
        if (DbBookTab.instance != null) {
            DbBookTab.instance.close();
            DbBookTab.instance = null;
        }
        PrefSync.secretMode = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(MainListView view) {
        if (view.listAdapter == null) {
            return -1;
        }
        int count = 0;
        for (int i = 0; i < view.listAdapter.getGroupCount(); i++) {
            count += view.listAdapter.getChildrenCount(i);
        }
        return count;
    }

    /** Titles the tab shown and waits until the database holds the title. */
    private static void title(WebViewActivity activity, String title, boolean secret) {
        activity.webView.getWebChromeClient().onReceivedTitle(activity.webView, title);
        idle();
        MainDownSvcTest.waitFor(() -> {
            List<WebTabAdapter.WebTabItem> tabs = DbBookTab.getTabList(activity, secret);
            if (tabs == null) {
                return false;
            }
            for (WebTabAdapter.WebTabItem tab : tabs) {
                if (title.equals(tab.title)) {
                    return true;
                }
            }
            return false;
        });
    }

    private static void switchMode(WebViewActivity activity, boolean secret) {
        activity.setSecretMode(secret);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return !activity.secretSwitching && PrefSync.secretMode == secret;
        });
    }

    /** Two normal tabs and one secret tab, titled, the browser back in normal mode. */
    private static WebViewActivity startWithTitledTabs() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());
        title(activity, "Apple pie", false);
        activity.addNewTab(null, "http://127.0.0.1:8000/two.html", true, null);
        idle();
        title(activity, "Banana bread", false);
        switchMode(activity, true);
        title(activity, "Cherry cake", true);
        switchMode(activity, false);
        activity.webView.getWebViewClient().onPageFinished(activity.webView, activity.webView.getUrl());
        return activity;
    }

    /** On a find whose list task is made: every title holds an "a", only the secret tab is found. */
    private static void assertOnlyTheSecretTabIsFound(MainListView find) {
        find.searchEdit.setText("a");
        MainDownSvcTest.waitFor(() -> {
            idle();
            return rows(find) >= 1;
        });
        assertEquals(1, rows(find));
        assertEquals("Cherry cake", find.listAdapter.getChild(0, 0).title);

        // A word only a normal tab holds finds nothing here
        find.searchEdit.setText("bread");
        MainDownSvcTest.waitFor(() -> {
            idle();
            return rows(find) == 0;
        });
    }

    @After
    public void resetMiniMode() {
        PrefZone.mTabMiniMode = false;
    }

    @Test
    public void findOnTheSecretPageListsTheSecretTabs() throws Exception {
        PrefZone.mTabMiniMode = false;
        WebViewActivity activity = startWithTitledTabs();

        // The tab list on its secret page, the browser still in normal mode
        WebViewMenuCodesTest.tapMenuRow(activity, 30);
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMain != null && activity.mDialogTabMain.isReady
                && activity.mDialogTabMain.getAdapter(false) != null);
        DialogTabMain dialog = activity.mDialogTabMain;
        dialog.rightImage.performClick();
        idle();
        assertTrue(dialog.isSecretTab);
        assertFalse(PrefSync.secretMode);

        // The more menu's search item (6)
        dialog.moreBtn.performClick();
        MyPopupMenu menu = dialog.targetMenu;
        assertNotNull(menu);
        menu.listView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        menu.listView.layout(0, 0, 600, 1600);
        menu.listView.getChildAt(6).performClick();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return dialog.tabFindDialog != null && dialog.tabFindDialog.listView != null
                    && dialog.tabFindDialog.listView.listTask != null;
        });
        MainListView find = dialog.tabFindDialog.listView;
        assertOnlyTheSecretTabIsFound(find);

        // The found secret tab opens: the browser goes to secret mode on it
        find.searchEdit.setText("cherry");
        MainDownSvcTest.waitFor(() -> {
            idle();
            return rows(find) == 1;
        });
        find.expandView.performItemClick(null,
                find.expandView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return activity.mDialogTabMain == null && PrefSync.secretMode && !activity.secretSwitching;
        });
        assertEquals("Cherry cake", activity.getTabItem(activity.tabIndex).title);
    }

    @Test
    public void findOnTheMiniListsSecretPageListsTheSecretTabs() throws Exception {
        // Stored and set: MainApp loads the preferences again as it starts
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 15).edit().putBoolean("mTabMiniMode", true).commit();
        PrefZone.mTabMiniMode = true;
        WebViewActivity activity = startWithTitledTabs();
        activity.showTabList();
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMini != null && activity.mDialogTabMini.isShowing()
                && !activity.mDialogTabMini.isLoading);
        DialogTabMini dialog = activity.mDialogTabMini;
        dialog.secretButton.performClick();
        MainDownSvcTest.waitFor(() -> dialog.mSecondList);
        assertFalse(PrefSync.secretMode);

        // The more menu's search item (6)
        dialog.moreButton.performClick();
        MainDownSvcTest.waitFor(() -> dialog.mPopupSetting != null);
        dialog.mPopupSetting.listener.onItemClick(null, 6);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return dialog.findDialog != null && dialog.findDialog.listView != null
                    && dialog.findDialog.listView.listTask != null;
        });
        assertOnlyTheSecretTabIsFound(dialog.findDialog.listView);
    }
}
