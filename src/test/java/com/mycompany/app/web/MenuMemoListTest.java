/*
 * Drives the memo list from the browser's main menu through adding, refusing an empty memo,
 * editing, moving to the top, deleting and closing. startFromMenu opens the menu, taps the row
 * titled for code 33 and builds MainListMemo from the intent that was started. The other helpers
 * read titles from the adapter's items, fill in and save an edit dialog, and open a row's popup
 * menu to tap one of its entries by id. The test runs as a single sequence, so each step depends
 * on the list state the earlier steps left behind.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mycompany.app.dialog.DialogEditMemo;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.list.MainListMemo;
import com.mycompany.app.view.MyPopupAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The memo list of menu code 33: MainListMemo lists the memos added with its add button, refuses
 * an empty memo, and a tapped row's menu edits, moves to the top and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuMemoListTest {

    /**
     * Runs the main looper's pending tasks so that clicks, dialogs and posted work take effect
     * before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainListMemo startFromMenu() throws Exception {
        WebViewActivity browser = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        // Taps every bottom-bar icon whose type is 2; the wait below then expects browser.mainMenu
        // to exist with rows in it.
        int[] types = browser.bottomView.iconTypes;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == 2) {
                browser.bottomView.iconViews[i].performClick();
            }
        }
        MainDownSvcTest.waitFor(() -> browser.mainMenu != null && browser.mainMenu.recyclerView != null
                && browser.mainMenu.recyclerView.getChildCount() > 0);
        androidx.recyclerview.widget.RecyclerView list = browser.mainMenu.recyclerView;
        // Scrolls so that position 31 (33 - 2) is laid out; the row itself is then found by its
        // title, not by its position.
        list.scrollToPosition(33 - 2);
        idle();
        String title = browser.getString(MainConst.pageMenuTitles[33]);
        View row = null;
        // The outer loop stops once a row matches, so the first group that holds a TextView with
        // the title is the one tapped.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            ViewGroup group = (ViewGroup) list.getChildAt(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                View child = group.getChildAt(j);
                if (child instanceof TextView && title.contentEquals(((TextView) child).getText())) {
                    row = group;
                }
            }
        }
        assertNotNull("no menu row " + title, row);
        row.performClick();
        idle();
        // Tapping the row starts the memo list, which is read from the browser's shadow and
        // checked by class.
        Intent started = shadowOf(browser).getNextStartedActivity();
        assertNotNull("the memo list did not start", started);
        assertEquals(MainListMemo.class.getName(), started.getComponent().getClassName());
        ActivityController<MainListMemo> controller = Robolectric.buildActivity(MainListMemo.class, started);
        controller.setup();
        idle();
        MainListMemo memo = controller.get();
        // The list view and its adapter may not exist yet after setup, so this waits for them
        // before the list is used.
        MainDownSvcTest.waitFor(() -> memo.listView != null && memo.listView.adapter != null);
        return memo;
    }

    // 메모 행의 제목 (끝 행은 빼고)
    private static List<String> titles(MainListMemo memo) {
        // Titles keep the adapter's order, so index 0 is the row shown at the top.
        List<String> list = new ArrayList<>();
        for (Object obj : memo.listView.adapter.items) {
            MainItem.ChildItem item = (MainItem.ChildItem) obj;
            if (item.viewType != 2) {
                list.add(item.title);
            }
        }
        return list;
    }

    private static void saveMemo(MainListMemo memo, DialogEditMemo dialog, String text) {
        // The dialog's views may be created after the dialog itself, so this waits for both before
        // typing.
        MainDownSvcTest.waitFor(() -> dialog.saveButton != null && dialog.memoEdit != null);
        dialog.memoEdit.setText(text);
        dialog.saveButton.performClick();
        idle();
    }

    /**
     * Returns the first item whose title matches and fails the test if there is none; it does not
     * skip any view type.
     */
    private static MainItem.ChildItem row(MainListMemo memo, String title) {
        for (Object obj : memo.listView.adapter.items) {
            MainItem.ChildItem item = (MainItem.ChildItem) obj;
            if (title.equals(item.title)) {
                return item;
            }
        }
        throw new AssertionError("no memo " + title);
    }

    // 행을 눌러 메뉴를 열고 id의 항목을 누른다
    private static void tapRowMenu(MainListMemo memo, String title, int id) {
        MainItem.ChildItem item = row(memo, title);
        int position = memo.listView.adapter.items.indexOf(item);
        // The RecyclerView is laid out so findViewByPosition can return the row's view; otherwise
        // it could be null.
        memo.listView.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        memo.listView.recyclerView.layout(0, 0, 1080, 1920);
        View rowView = memo.listView.recyclerView.getLayoutManager().findViewByPosition(position);
        assertNotNull(rowView);
        rowView.performClick();
        idle();
        assertNotNull("the row menu did not open", memo.listView.popupMenu);
        // The tapped position must still hold the same memo, so the menu is known to belong to
        // that memo.
        assertEquals(title, ((MainItem.ChildItem) memo.listView.adapter.items.get(position)).title);
        List<Integer> ids = new ArrayList<>();
        for (MyPopupAdapter.PopMenuItem menuItem : memo.listView.popupMenu.items) {
            ids.add(menuItem.id);
        }
        // a memo offers delete, edit and details
        assertTrue(ids.toString(), ids.contains(6) && ids.contains(9) && ids.contains(12));
        // the entry of the popup's list, as laid out
        androidx.recyclerview.widget.RecyclerView menuList = memo.listView.popupMenu.listView;
        // The popup list is laid out, up to 1920 pixels high, so its entries exist as views before
        // one is clicked.
        menuList.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menuList.layout(0, 0, 600, 1920);
        // The entry is found by its index in the menu's items; if the id is missing, indexOf gives
        // -1, findViewByPosition returns null and the click throws.
        menuList.getLayoutManager().findViewByPosition(ids.indexOf(id)).performClick();
        idle();
    }

    @Test
    public void memosAreAddedListedEditedAndDeleted() throws Exception {
        MainListMemo memo = startFromMenu();
        assertTrue(titles(memo).isEmpty());
        // With no memos the empty view is shown.
        assertEquals(View.VISIBLE, memo.listView.emptyView.getVisibility());

        // two memos through the add button
        memo.listView.addButton.performClick();
        idle();
        // The add button opens the dialog on memo.editDialog, which is used to save the first
        // memo.
        DialogEditMemo first = memo.editDialog;
        assertNotNull(first);
        saveMemo(memo, first, "first memo");
        MainDownSvcTest.waitFor(() -> titles(memo).contains("first memo"));
        // Once saved, the dialog is expected to close; if it is still open, it is dismissed so the
        // next add opens a new one.
        MainDownSvcTest.waitFor(() -> memo.editDialog == null || !memo.editDialog.isShowing());
        if (memo.editDialog != null) {
            memo.editDialog.dismiss();
            idle();
        }
        memo.listView.addButton.performClick();
        idle();
        DialogEditMemo second = memo.editDialog;
        assertNotNull(second);
        // an empty memo is refused and the dialog stays
        saveMemo(memo, second, "   ");
        // A memo of only spaces must leave the dialog open, and the list still holds one memo.
        assertTrue(second.isShowing());
        saveMemo(memo, second, "second memo");
        MainDownSvcTest.waitFor(() -> titles(memo).size() == 2);
        assertTrue(titles(memo).contains("second memo"));
        // With two memos the empty view is gone.
        assertEquals(View.GONE, memo.listView.emptyView.getVisibility());

        // edit: the row menu opens the memo with its text
        tapRowMenu(memo, "first memo", 9);
        // The edit entry opens its dialog on the list view's memoDialog, not on the activity's
        // editDialog.
        DialogEditMemo edit = memo.listView.memoDialog;
        assertNotNull(edit);
        MainDownSvcTest.waitFor(() -> edit.memoEdit != null);
        assertEquals("first memo", edit.memoEdit.getText().toString());
        saveMemo(memo, edit, "first memo changed");
        MainDownSvcTest.waitFor(() -> titles(memo).contains("first memo changed"));
        // Editing replaces the memo's title and does not add a row, so the count stays at 2.
        assertEquals(2, titles(memo).size());

        // move to top (id 0): the lower memo goes first, and stays there when the list is read again
        String lower = titles(memo).get(1);
        tapRowMenu(memo, lower, 0);
        // the move writes the order in the background; it has landed when its load cover is taken away
        MainDownSvcTest.waitFor(() -> lower.equals(titles(memo).get(0)) && memo.listView.loadRunnable == null
                && !memo.listView.coverView.isShowing());
        // Reloading the list checks that the new order was stored, not only shown.
        memo.listView.loadList(null, null);
        MainDownSvcTest.waitFor(() -> lower.equals(titles(memo).get(0)) && titles(memo).size() == 2);
        assertEquals(lower, titles(memo).get(0));

        // delete: the row menu asks, the memo leaves the list
        tapRowMenu(memo, "second memo", 6);
        // The delete entry asks for confirmation first, so the memo stays until the dialog's
        // action button is clicked.
        assertNotNull(memo.listView.deleteDialog);
        MainDownSvcTest.waitFor(() -> memo.listView.deleteDialog.actionButton != null);
        memo.listView.deleteDialog.actionButton.performClick();
        idle();
        MainDownSvcTest.waitFor(() -> titles(memo).size() == 1);
        // Only the edited first memo remains.
        assertEquals("first memo changed", titles(memo).get(0));
        assertFalse(titles(memo).contains("second memo"));

        // back closes the screen
        memo.onBackPressed();
        // Back finishes the screen.
        assertTrue(memo.isFinishing());
    }
}
