/*
 * Checks how QuickAdapter arranges its positions for two quick items plus a news section. The two
 * items come first, then the add cell, then the three rows prepareItems gives for no news, for six
 * positions. The test also checks edit-mode checking, and that clearNews drops back to three
 * positions: the two items and the add cell.
 */
package com.mycompany.app.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.mycompany.app.view.MyManagerGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickAdapterTest {

    private static QuickAdapter.QuickItem quick(String title) {
        QuickAdapter.QuickItem item = new QuickAdapter.QuickItem();
        item.title = title;
        item.path = "https://" + title + ".test/";
        return item;
    }

    @Test
    public void gridShowsQuickItemsThenAddCellThenNews() {
        Context context = RuntimeEnvironment.getApplication();
        // The grid manager is built with 4 as its argument, and the adapter must report 4 in
        // mSpanCount below.
        QuickAdapter adapter = new QuickAdapter(context, 2, false, false, new MyManagerGrid(4), null);
        List<QuickAdapter.QuickItem> list = new ArrayList<>();
        list.add(quick("a"));
        list.add(quick("b"));
        adapter.setList(list, false);
        // no news yet: header, empty row and footer
        adapter.setNews(QuickNews.prepareItems(null), true);

        assertEquals(2, adapter.getQuickCount());
        assertEquals(6, adapter.getItemCount());
        // Position 1 must return the very object put into the list, not a copy.
        assertSame(list.get(1), adapter.getItem(1));
        // View types by position: the add cell at 2 has type 1, and the news header, empty row and
        // footer at 3, 4 and 5 have types 5, 6 and 8.
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals(5, adapter.getItemViewType(3));
        assertEquals(6, adapter.getItemViewType(4));
        assertEquals(8, adapter.getItemViewType(5));
        assertEquals(4, adapter.mSpanCount);

        // edit mode checks the pressed item; the add cell is never counted
        adapter.setEditMode(1, true);
        assertEquals(1, adapter.getCheckedCount());
        adapter.setEditMode(2, true);
        assertEquals(0, adapter.getCheckedCount());

        adapter.clearNews();
        assertEquals(3, adapter.getItemCount());
    }
}
