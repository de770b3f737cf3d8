package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogTabEdit;
import com.mycompany.app.dialog.DialogTabMain;
import com.mycompany.app.main.MainDownSvcTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The group editor of the tab list (DialogTabMain): a long press on a group row opens its menu,
 * "edit" opens DialogTabEdit, and the name and colour applied go to the group's tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMainEditTest {

    @Before
    @After
    public void closeTabDatabase() {
        if (DbBookTab.instance != null) {
            DbBookTab.instance.close();
            DbBookTab.instance = null;
        }
    }

    @Test
    public void groupMenuEditRenamesTheGroup() throws Exception {
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(3);
        DialogTabMain dialog = activity.mDialogTabMain;
        WebTabAdapter adapter = dialog.getAdapter(false);

        // The first two tabs make a group: reloaded, the grid shows one row for them
        activity.tabList.get(0).groupId = 7;
        activity.tabList.get(1).groupId = 7;
        dialog.normalGrid.load(false);
        MainDownSvcTest.waitFor(() -> adapter.getItemCount() == 3);
        assertNotNull(adapter.getItem(1).groupList);

        // Long press on the group row, "edit" in its menu
        WebViewTabMainRowTest.row(DialogTabMain.getRecyclerView(dialog, false), 1).itemView.performLongClick();
        MainDownSvcTest.waitFor(() -> dialog.itemMenu != null);
        dialog.itemMenu.listener.onItemClick(null, 0);
        MainDownSvcTest.waitFor(() -> dialog.editDialog instanceof DialogTabEdit
                && ((DialogTabEdit) dialog.editDialog).applyText != null);
        DialogTabEdit edit = (DialogTabEdit) dialog.editDialog;

        // A name and the fourth colour, applied
        edit.nameEdit.setText("Work");
        edit.colorLayout.getChildAt(3).performClick();
        edit.applyText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Work", activity.tabList.get(0).groupName);
        assertEquals("Work", activity.tabList.get(1).groupName);
        assertEquals(3, activity.tabList.get(1).groupColor);
        assertEquals(null, activity.tabList.get(2).groupName);
        WebTabAdapter.WebTabItem first = (WebTabAdapter.WebTabItem) adapter.getItem(1).groupList.get(0);
        assertEquals("Work", first.groupName);
    }
}
