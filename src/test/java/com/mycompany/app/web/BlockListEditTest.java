/*
 * Robolectric test of editing a block-list row. It stores two entries with DbBookBlock and opens a
 * DialogListBook with listType 23. After waiting for both rows and the first row's more button, it
 * picks the row menu's edit item and drives the DialogEditUrl it opens. `paths()` reads the rows
 * from the adapter, while `moreButton()` searches the row views already built. An empty address
 * must leave the dialog open and the rows unchanged; a new address must replace the edited row's
 * address without changing the row count.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.mycompany.app.db.book.DbBookBlock;
import com.mycompany.app.dialog.DialogEditUrl;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the block list (MainListView type 23) edited from its menu: the edit dialog's result
 * (MainListView$95) loads the list again at the edited row, which shows its new address; an empty
 * address is refused and changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockListEditTest {

    /**
     * Closing the static DbBookBlock instance and setting it to null means the next test opens its
     * own database instead of reusing one from this test's environment.
     */
    @After
    public void tearDown() {
        if (DbBookBlock.instance != null) {
            DbBookBlock.instance.close();
            DbBookBlock.instance = null;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks every group and child of the adapter rather than the row views, so rows count even
     * when they are not laid out on screen.
     */
    private static List<String> paths(MainListView view) {
        List<String> list = new ArrayList<>();
        for (int g = 0; g < view.listAdapter.getGroupCount(); g++) {
            for (int c = 0; c < view.listAdapter.getChildrenCount(g); c++) {
                list.add(((MainItem.ChildItem) view.listAdapter.getChild(g, c)).path);
            }
        }
        return list;
    }

    /**
     * Scans only the child views the list has already built and does no layout of its own. Each
     * visible more button's tag is the Integer index of its row in the adapter, and that index is
     * used to match the row's path.
     */
    private static View moreButton(MainListView view, String path) {
        for (int i = 0; i < view.expandView.getChildCount(); i++) {
            Object tag = view.expandView.getChildAt(i).getTag();
            if (tag instanceof MainListAdapter.ChildHolder
                    && ((MainListAdapter.ChildHolder) tag).moreButton.getVisibility() == View.VISIBLE) {
                View more = ((MainListAdapter.ChildHolder) tag).moreButton;
                if (path.equals(view.listAdapter.getChildItem((Integer) more.getTag()).path)) {
                    return more;
                }
            }
        }
        return null;
    }

    private static void apply(DialogEditUrl edit, String path) {
        edit.urlText.setText(path);
        // Fills in an image address only when the field exists and is empty. This way the address
        // is the only input that differs between the two apply calls.
        if (edit.imageUrlText != null && edit.imageUrlText.getText().length() == 0) {
            edit.imageUrlText.setText("http://127.0.0.1:8000/one.png");
        }
        edit.applyButton.performClick();
        idle();
    }

    @Test
    public void anEditedRowIsShownAgainWithItsNewAddress() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        DbBookBlock.addItem(activity, "https://127.0.0.1/one", "http://127.0.0.1:8000/one.png");
        DbBookBlock.addItem(activity, "https://127.0.0.1/two", "http://127.0.0.1:8000/two.png");
        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        config.listType = 23;
        DialogListBook dialog = new DialogListBook(activity, config, null, null);
        // waitFor repeats the check, draining the looper on each pass, until the dialog's list is
        // built with both rows and the first row's more button.
        MainDownSvcTest.waitFor(() -> {
            idle();
            return dialog.listView != null && dialog.listView.listAdapter != null
                    && paths(dialog.listView).size() == 2 && moreButton(dialog.listView, "https://127.0.0.1/one") != null;
        });
        MainListView view = dialog.listView;
        moreButton(view, "https://127.0.0.1/one").performClick();
        idle();
        assertNotNull("the more button opened no menu", view.itemPopup);
        // id 11: edit
        view.itemPopup.adapter.listener.onItemClick(view.itemPopup.listView, 11);
        idle();
        DialogEditUrl edit = view.editUrlDialog;
        assertNotNull("no edit dialog", edit);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return edit.applyButton != null && edit.urlText != null;
        });
        // The edit dialog opens filled with the selected row's current address.
        assertEquals("https://127.0.0.1/one", edit.urlText.getText().toString());

        // an empty address is refused: the dialog stays and the list keeps its rows
        apply(edit, "");
        assertTrue(edit.isShowing());
        assertTrue(paths(view).contains("https://127.0.0.1/one"));

        apply(edit, "https://127.0.0.1/three");
        // The list reloads after the edit, so the loop waits until the new address appears among
        // the adapter's rows.
        MainDownSvcTest.waitFor(() -> {
            idle();
            return paths(view).contains("https://127.0.0.1/three");
        });
        // A count of two, with the second address still present, shows that the edit replaced the
        // row instead of adding one.
        assertEquals(2, paths(view).size());
        assertTrue(paths(view).contains("https://127.0.0.1/two"));
        dialog.dismiss();
        idle();
    }
}
