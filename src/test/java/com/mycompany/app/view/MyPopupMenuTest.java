/*
 * Robolectric tests of MyPopupMenu's item clicks and dismissal. `open()` anchors a three-item menu
 * (ids 10, 20, 30) on a button in a fresh activity. Its listener records what each click reports,
 * counts onDismiss calls, and returns the caller's `close` flag, which decides whether a click
 * closes the menu. `rowAt()` lays out the list so its row views exist to be clicked.
 */
package com.mycompany.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// A plain Application: these views need nothing of the app's start-up
@RunWith(RobolectricTestRunner.class)
public class MyPopupMenuTest {

    /**
     * A ListView creates its child rows only during layout. Measuring and laying it out at a fixed
     * 600×1200 first makes `getChildAt` return a row, provided the wanted position is among the
     * rows laid out.
     */
    private static View rowAt(MyPopupMenu menu, int position) {
        menu.listView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        menu.listView.layout(0, 0, 600, 1200);
        return menu.listView.getChildAt(position);
    }

    /**
     * `close` is what onItemClick returns: true in the first test, where the menu must close, and
     * false in the second, where it must stay open.
     */
    private static MyPopupMenu open(List<Integer> clicked, int[] dismissCount, boolean close) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        Button anchor = new Button(activity);
        parent.addView(anchor);
        activity.setContentView(parent);
        ArrayList<MyPopupAdapter.PopMenuItem> items = new ArrayList<>();
        items.add(new MyPopupAdapter.PopMenuItem(10, "Open"));
        items.add(new MyPopupAdapter.PopMenuItem(20, "Share"));
        items.add(new MyPopupAdapter.PopMenuItem(30, "Delete"));
        return new MyPopupMenu(activity, parent, anchor, items, false, new MyPopupMenu.MyPopupListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                // The value passed here is the item's id, not the row index. Clicking row 1
                // records 20, and clicking row 2 records 30.
                clicked.add(position);
                return close;
            }

            @Override
            public void onDismiss() {
                dismissCount[0]++;
            }
        });
    }

    @Test
    public void reportsTheChosenItemAndCloses() {
        List<Integer> clicked = new ArrayList<>();
        int[] dismissCount = new int[1];
        MyPopupMenu menu = open(clicked, dismissCount, true);
        assertTrue(menu.isShowing());

        View row = rowAt(menu, 1);
        assertNotNull(row);
        row.performClick();
        // The menu only counts as closed, with onDismiss called once, after the main looper has
        // run the work the click queued.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, clicked.size());
        assertEquals(20, (int) clicked.get(0));
        assertFalse(menu.isShowing());
        assertEquals(1, dismissCount[0]);
    }

    @Test
    public void staysOpenWhenTheListenerKeepsItAndDismissReportsOnce() {
        List<Integer> clicked = new ArrayList<>();
        int[] dismissCount = new int[1];
        MyPopupMenu menu = open(clicked, dismissCount, false);

        rowAt(menu, 2).performClick();
        assertEquals(30, (int) clicked.get(0));
        assertTrue(menu.isShowing());

        // dismiss is called twice on purpose; the second call must not report again, so
        // `dismissCount` stays at 1.
        menu.dismiss();
        menu.dismiss();
        assertFalse(menu.isShowing());
        assertEquals(1, dismissCount[0]);
    }
}
