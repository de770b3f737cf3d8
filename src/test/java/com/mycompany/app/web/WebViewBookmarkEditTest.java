/*
 * Drives the bookmark list dialog through its row menus as a user taps them: the row's more button
 * opens a popup, an item is picked by its id, and the edit, folder-pick or confirm dialog that
 * follows is answered. Each change is checked both in DbBookWeb, read directly with SQL, and in
 * the titles the list shows, with waits that pump the main looper while loads and writes finish.
 * The steps depend on their order: the move finds the row by its new title, and the move leaves
 * the list inside the folder, so ".." must be tapped before the delete.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;

import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.dialog.DialogWebBookEdit;
import com.mycompany.app.dialog.DialogWebBookList;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainListAdapter2;
import com.mycompany.app.main.MainListView2;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmark list of menu code 29: a row's menu edits a bookmark's title (an empty one is
 * refused), moves a bookmark into a folder picked in the folder list, and deletes one; each
 * change is written to DbBookWeb and shown in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewBookmarkEditTest {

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

    // 행의 더보기 버튼으로 메뉴를 열고 id의 항목을 누른다
    static void tapRowMenu(DialogWebBookList dialog, String title, int id) {
        // The row's tag is its adapter holder, which is how the more button is reached without a
        // real touch.
        View row = WebViewBookmarkOpenTest.rowView(dialog, title);
        ((MainListAdapter2.MainListHolder) row.getTag()).moreButton.performClick();
        WebViewHistoryListTest.idle();
        tapMenuItem(dialog.mainListView, id);
    }

    // 열린 목록 메뉴에서 id의 항목을 누른다
    static void tapMenuItem(MainListView2 view, int id) {
        // The popup must already exist here, because the click that opens it has just been run on
        // the idled main looper.
        assertNotNull("the menu did not open", view.popupMenu);
        // The index of the id among the popup's items is used as the adapter position of its row;
        // an id not in the menu gives -1, and no row view is found for it.
        List<Integer> ids = new ArrayList<>();
        for (MyPopupAdapter.PopMenuItem item : view.popupMenu.items) {
            ids.add(item.id);
        }
        androidx.recyclerview.widget.RecyclerView menuList = view.popupMenu.listView;
        // Measuring and laying out the popup's list by hand, 600 wide and at most 1920 tall, makes
        // it bind its rows so findViewByPosition can return the one to click.
        menuList.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menuList.layout(0, 0, 600, 1920);
        menuList.getLayoutManager().findViewByPosition(ids.indexOf(id)).performClick();
        WebViewHistoryListTest.idle();
    }

    /**
     * Reads one column of the row with that _id straight from the table; it returns null when no
     * row matches, which is how a deleted bookmark shows.
     */
    private static String column(WebViewActivity activity, long id, String name) {
        try (Cursor cursor = DbBookWeb.getInstance(activity).getReadableDatabase().query("DbBookWeb_table",
                new String[]{name}, "_id=?", new String[]{String.valueOf(id)}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void aRowMenuEditsMovesAndDeletesBookmarks() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        // insertItem returns the new row id, which is kept so the row can be read back after its
        // title changes.
        long news = DbBookWeb.insertItem(activity, PrefAlbum.bookPath, "http://127.0.0.1:8000/news.html", "News", null);
        long old = DbBookWeb.insertItem(activity, PrefAlbum.bookPath, "http://127.0.0.1:8000/old.html", "Old", null);
        // The folder "Work" at the bookmark root is the target of the move below.
        DbBookWeb.insertDir(-1, activity, PrefAlbum.bookPath, "Work", false);

        WebViewHistoryListTest.tapMenuRow(activity, 29);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return activity.bookListDialog != null
                    && WebViewBookmarkOpenTest.titles(activity.bookListDialog).contains("News");
        });
        DialogWebBookList dialog = activity.bookListDialog;
        MainListView2 view = dialog.mainListView;

        // edit (9): an empty title is refused, a new one is written and shown
        tapRowMenu(dialog, "News", 9);
        DialogWebBookEdit edit = view.webBookDialog;
        assertNotNull(edit);
        MainDownSvcTest.waitFor(() -> edit.titleEdit != null);
        // A title of only a space must be refused like an empty one: the toast appears and the
        // stored title stays "News".
        edit.titleEdit.setText(" ");
        edit.saveButton.performClick();
        assertEquals(activity.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        assertEquals("News", column(activity, news, "_title"));
        edit.titleEdit.setText("Daily news");
        edit.saveButton.performClick();
        // The column is read only after the list shows the new title, so the save has finished.
        MainDownSvcTest.waitFor(() -> WebViewBookmarkOpenTest.titles(dialog).contains("Daily news"));
        assertEquals("Daily news", column(activity, news, "_title"));

        // move (7): the folder list opens, the long-pressed folder takes the bookmark
        tapRowMenu(dialog, "Daily news", 7);
        DialogWebBookList folders = view.listDialog;
        assertNotNull(folders);
        // The folder list fills in later; waiting until "Work" has a position keeps the lookup
        // below from returning -1.
        MainDownSvcTest.waitFor(() -> folders.isShowing() && folders.titleAdapter.getPosition("Work") >= 0);
        int work = folders.titleAdapter.getPosition("Work");
        // Calling the long-click listener directly, with the position of "Work" and no row view,
        // picks that folder as the move target.
        folders.listView.getOnItemLongClickListener().onItemLongClick(folders.listView, null, work, 0);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            // The move is done when the row's _dir is "/Work" and the list shows the inside of
            // Work: "Daily news" is there and "Old" is not.
            return "/Work".equals(column(activity, news, "_dir"))
                    && WebViewBookmarkOpenTest.titles(dialog).contains("Daily news")
                    && !WebViewBookmarkOpenTest.titles(dialog).contains("Old");
        });
        // the finished move is closed as a user does (back)
        view.moveDialog.cancel();
        // The wait lets the field become null, so the delete's later wait for a showing moveDialog
        // cannot match this old one.
        MainDownSvcTest.waitFor(() -> view.moveDialog == null);

        // back up (".."), then delete (6) asks and the bookmark leaves the list and the database
        WebViewBookmarkOpenTest.rowView(dialog, "..").performClick();
        MainDownSvcTest.waitFor(() -> WebViewBookmarkOpenTest.titles(dialog).contains("Old"));
        tapRowMenu(dialog, "Old", 6);
        // The delete's confirmation uses the same moveDialog field; its action button confirms.
        MainDownSvcTest.waitFor(() -> view.moveDialog != null && view.moveDialog.isShowing());
        view.moveDialog.actionButton.performClick();
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return !WebViewBookmarkOpenTest.titles(dialog).contains("Old");
        });
        // A null column means no row with that id remains.
        assertEquals(null, column(activity, old, "_title"));
        // Back at the root, "Work" is still listed and "Daily news" is not, because it now sits
        // inside Work.
        assertTrue(WebViewBookmarkOpenTest.titles(dialog).contains("Work"));
        assertFalse(WebViewBookmarkOpenTest.titles(dialog).contains("Daily news"));
    }
}
