package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import com.mycompany.app.dialog.DialogTabMain;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drag to reorder in the tab list (DialogTabMain): in the select mode a long press on a row starts
 * its drag (TabDragHelper); let go over another row, the row takes that place, and when the list
 * closes the new order is the browser's and stays in the tab database. A row let go where it
 * started changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMainDragTest {

    @Before
    @After
    public void closeTabDatabase() {
        if (DbBookTab.instance != null) {
            DbBookTab.instance.close();
            DbBookTab.instance = null;
        }
        PrefSync.secretMode = false;
    }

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

    /** Long-presses the row at from and moves the finger part of the way to the row at to. */
    private static void drag(RecyclerView list, int from, int to, float part) {
        RecyclerView.ViewHolder source = WebViewTabMainRowTest.row(list, from);
        RecyclerView.ViewHolder target = WebViewTabMainRowTest.row(list, to);
        assertNotNull(source);
        assertNotNull(target);
        float x = source.itemView.getLeft() + source.itemView.getWidth() / 2f;
        float y = source.itemView.getTop() + source.itemView.getHeight() / 2f;
        float dx = (target.itemView.getLeft() - source.itemView.getLeft()) * part;
        float dy = (target.itemView.getTop() - source.itemView.getTop()) * part;
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, x, y, down);
        source.itemView.performLongClick();
        for (int i = 1; i <= 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            touch(list, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, down);
            // A frame is drawn between the moves, as on a device
            list.draw(canvas);
        }
        touch(list, MotionEvent.ACTION_UP, x + dx, y + dy, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void aRowDroppedOnAnotherTakesItsPlaceAndTheOrderIsStored() throws Exception {
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(3);
        DialogTabMain dialog = activity.mDialogTabMain;
        WebTabAdapter adapter = dialog.getAdapter(false);
        List<Long> before = ids(activity.tabList);
        RecyclerView list = DialogTabMain.getRecyclerView(dialog, false);
        dialog.setEditMode(1, true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.isEditMode);

        // Let go where it started: nothing moves
        drag(list, 1, 2, 0.2f);
        assertEquals(before, ids(adapter.tabList));

        // The first tab's row let go over the second's: the first two tabs change places
        drag(list, 1, 2, 0.75f);
        List<Long> moved = List.of(before.get(1), before.get(0), before.get(2));
        assertEquals(moved, ids(adapter.tabList));
        assertEquals(before.get(0).longValue(), adapter.getItem(2).tabId);

        // Back leaves the select mode, then closes the list: the browser has the new order and
        // the tab database keeps it
        dialog.backBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.backBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMain == null
                && moved.equals(ids(DbBookTab.getTabList(activity, false))));
        assertEquals(moved, ids(activity.tabList));
    }
}
