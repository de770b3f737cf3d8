package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogTabMain;
import com.mycompany.app.dialog.DialogTabMini;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.view.MyPopupMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The more button of the tab list (DialogTabMain): it opens the menu, whose swipe-delete item
 * flips the preference, whose undelete item opens the restore dialog and whose outline colour item
 * opens the icon editor, and whose type item switches the list type; its mini list item sets the
 * tab-list preference, so the tab row opens DialogTabMini, whose same item turns it back; in the
 * select mode no menu opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMainMoreMenuTest {

    @Before
    @After
    public void closeTabDatabase() {
        if (DbBookTab.instance != null) {
            DbBookTab.instance.close();
            DbBookTab.instance = null;
        }
        PrefSync.secretMode = false;
    }

    private static void tapItem(MyPopupMenu menu, int position) {
        menu.listView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        menu.listView.layout(0, 0, 600, 1200);
        menu.listView.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moreMenuFlipsSwipeDeleteAndOpensTheRestoreDialog() throws Exception {
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(2);
        DialogTabMain dialog = activity.mDialogTabMain;

        dialog.moreBtn.performClick();
        MyPopupMenu menu = dialog.targetMenu;
        assertNotNull(menu);
        assertTrue(menu.isShowing());
        assertSame(menu, dialog.targetDialog);
        assertEquals(7, menu.items.size());
        // A second tap while the menu is open builds no other menu
        dialog.moreBtn.performClick();
        assertSame(menu, dialog.targetMenu);

        boolean swipeDelete = PrefZone.mSwipeDelete;
        tapItem(menu, 4);
        assertEquals(!swipeDelete, PrefZone.mSwipeDelete);
        assertFalse(menu.isShowing());
        assertNull(dialog.targetMenu);
        assertNull(dialog.targetDialog);

        dialog.moreBtn.performClick();
        tapItem(dialog.targetMenu, 5);
        assertNull(dialog.targetMenu);
        assertNotNull(dialog.restoreDialog);
        dialog.restoreDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog.restoreDialog);

        // The outline colour item opens the icon editor; applying it closes it
        dialog.moreBtn.performClick();
        tapItem(dialog.targetMenu, 1);
        assertNotNull(dialog.iconDialog);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.iconDialog.applyText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog.iconDialog);
        // The tabs stay
        assertEquals(2, DbBookTab.getTabList(activity, false).size());
    }

    @Test
    public void typeItemSwitchesTheListToOneColumn() throws Exception {
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(2);
        DialogTabMain dialog = activity.mDialogTabMain;
        PrefZone.mTabListType = 0;
        dialog.updateGridSize();
        assertTrue(dialog.gridColumns > 1);

        dialog.moreBtn.performClick();
        tapItem(dialog.targetMenu, 0);
        assertNull(dialog.targetMenu);
        MyPopupMenu typeMenu = dialog.sortMenu;
        assertNotNull(typeMenu);
        assertSame(typeMenu, dialog.targetDialog);
        assertEquals(1, typeMenu.menuType);
        assertTrue(typeMenu.isChecked(0));
        // The type in use changes nothing; the menu closes
        tapItem(typeMenu, 0);
        assertEquals(0, PrefZone.mTabListType);
        assertNull(dialog.sortMenu);
        assertNull(dialog.targetDialog);

        dialog.moreBtn.performClick();
        tapItem(dialog.targetMenu, 0);
        tapItem(dialog.sortMenu, 1);
        assertEquals(1, PrefZone.mTabListType);
        assertNull(dialog.sortMenu);
        assertFalse(dialog.mTypeChanging);
        assertEquals(1, dialog.gridColumns);
        PrefZone.mTabListType = 0;
    }

    @Test
    public void miniListItemPicksTheTabListTheTabRowOpens() throws Exception {
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(2);
        DialogTabMain dialog = activity.mDialogTabMain;
        try {
            // The mini list item sets the preference and closes the list
            dialog.moreBtn.performClick();
            tapItem(dialog.targetMenu, 2);
            assertTrue(PrefZone.mTabMiniMode);
            MainDownSvcTest.waitFor(() -> activity.mDialogTabMain == null);

            // The tab row (code 30) now opens the mini list
            WebViewMenuCodesTest.tapMenuRow(activity, 30);
            MainDownSvcTest.waitFor(() -> activity.mDialogTabMini != null && activity.mDialogTabMini.getAdapter(false) != null);
            assertNull(activity.mDialogTabMain);
            DialogTabMini mini = activity.mDialogTabMini;
            assertEquals(2, mini.getAdapter(false).getTabCount());

            // Its more menu's same item turns the preference back; the tab row opens DialogTabMain
            mini.moreButton.performClick();
            MainDownSvcTest.waitFor(() -> mini.mPopupSetting != null);
            mini.mPopupSetting.listener.onItemClick(null, 2);
            assertFalse(PrefZone.mTabMiniMode);
            MainDownSvcTest.waitFor(() -> activity.mDialogTabMini == null);
            WebViewMenuCodesTest.tapMenuRow(activity, 30);
            MainDownSvcTest.waitFor(() -> activity.mDialogTabMain != null && activity.mDialogTabMain.isReady);
            assertNull(activity.mDialogTabMini);
        } finally {
            PrefZone.mTabMiniMode = false;
        }
    }

    @Test
    public void noMenuOpensInTheSelectMode() throws Exception {
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(2);
        DialogTabMain dialog = activity.mDialogTabMain;
        dialog.setEditMode(1, true, false);
        shadowOf(Looper.getMainLooper()).idle();

        dialog.moreBtn.performClick();
        assertNull(dialog.targetMenu);
    }
}
