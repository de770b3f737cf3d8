/*
 * Checks that dragging the first row of the mini tab list onto the second swaps their tab ids in
 * the dialog's adapter, in the activity's tab list and, once the background write lands, in
 * DbBookTab. The test opens the list and gives its RecyclerView a fixed 1000 by 2000 layout so
 * rows exist. It then feeds one gesture through touch(), with a long press between the down and
 * the moves. The expected order comes from the id snapshot taken before the drag.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogTabMini;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drag to reorder in the mini tab list (DialogTabMini): a long press on a tab row starts its drag
 * (TabDragHelper with DialogTabMini$TabGrid$6); let go over another row, the row takes that place
 * and the browser's tabs and the tab database take the new order at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMiniDragTest {

    @After
    public void resetPrefs() {
        // PrefZone.mTabMiniMode is static, so without this reset the mini list would stay on for
        // tests run later in the same process.
        PrefZone.mTabMiniMode = false;
    }

    /**
     * Every event of one gesture must share downTime. The event time is the current uptime, and
     * the event goes back to its pool after dispatch since obtain() takes it from one.
     */
    private static void touch(View view, int action, float x, float y, long downTime) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static List<Long> ids(List<WebTabAdapter.WebTabItem> tabs) {
        List<Long> ids = new ArrayList<>();
        for (WebTabAdapter.WebTabItem tab : tabs) {
            ids.add(tab.tabId);
        }
        return ids;
    }

    @Test
    public void aRowDroppedOnAnotherTakesItsPlaceInTheBrowserAndTheDatabase() throws Exception {
        PrefZone.mTabMiniMode = true;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());
        activity.runMenuItem(71);
        activity.runMenuItem(71);
        shadowOf(Looper.getMainLooper()).idle();
        // The ids are snapshotted only after the database holds as many tabs as the browser, so
        // the final database check compares the same set of tabs.
        int count = activity.tabList.size();
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == count);
        List<Long> before = ids(activity.tabList);

        activity.showTabList();
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMini != null && activity.mDialogTabMini.getAdapter(false) != null);
        DialogTabMini dialog = activity.mDialogTabMini;
        RecyclerView list = dialog.getListView(false);
        // Without visibility and an exact measure and layout, findViewHolderForAdapterPosition
        // below would find no bound rows.
        list.setVisibility(View.VISIBLE);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);

        // The first tab's row, long-pressed, goes over the second's and is let go there
        RecyclerView.ViewHolder source = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder target = list.findViewHolderForAdapterPosition(1);
        assertNotNull(source);
        assertNotNull(target);
        float x = source.itemView.getLeft() + source.itemView.getWidth() / 2f;
        float y = source.itemView.getTop() + source.itemView.getHeight() / 2f;
        // Three quarters of the way from source to target puts the finger over the target row
        // without passing it; a target top 150 px below the source's gives dy = 112.5.
        float dx = (target.itemView.getLeft() - source.itemView.getLeft()) * 0.75f;
        float dy = (target.itemView.getTop() - source.itemView.getTop()) * 0.75f;
        // The offscreen canvas lets the list be drawn after each move, as a frame would be between
        // real touch events.
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, x, y, down);
        // The long press is fired at once instead of waiting out the system's timeout while the
        // finger is down.
        source.itemView.performLongClick();
        // Five 20 ms steps; step i sits at x + dx*i/5, reaching the full offset at i = 5.
        for (int i = 1; i <= 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            touch(list, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, down);
            list.draw(canvas);
        }
        touch(list, MotionEvent.ACTION_UP, x + dx, y + dy, down);
        // A full second of idle time lets the drop's animations and posted work finish before the
        // lists are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // The expected order has the first two ids swapped and the rest unchanged: [a, b, c]
        // becomes [b, a, c].
        List<Long> moved = new ArrayList<>(before);
        moved.set(0, before.get(1));
        moved.set(1, before.get(0));
        assertEquals(moved, ids(dialog.getAdapter(false).tabList));
        assertEquals(moved, ids(activity.tabList));
        // The database is written in the background, so it is polled instead of asserted at once.
        MainDownSvcTest.waitFor(() -> moved.equals(ids(DbBookTab.getTabList(activity, false))));
    }
}
