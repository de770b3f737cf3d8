package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.mycompany.app.pref.PrefZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Swipe to close in the tab list (DialogTabMain): with swipe delete on, a row pushed sideways and
 * flung fast beyond the swipe distance closes its tab (DialogTabMainFlingDetector); with swipe
 * delete off the same gesture closes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMainFlingTest {

    @Before
    @After
    public void closeTabDatabase() {
        if (DbBookTab.instance != null) {
            DbBookTab.instance.close();
            DbBookTab.instance = null;
        }
        PrefSync.secretMode = false;
        PrefZone.mSwipeDelete = false;
    }

    /** A fast sideways fling on the row at position, the events going through the dialog. */
    private static void fling(DialogTabMain dialog, RecyclerView list, int position) {
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getVisibility() == View.VISIBLE && list.findViewHolderForAdapterPosition(position) != null;
        });
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + row.itemView.getLeft() + row.itemView.getWidth() / 4f;
        float y = at[1] + row.itemView.getTop() + row.itemView.getHeight() / 2f;
        float dx = row.itemView.getWidth() / 2f;
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        long down = SystemClock.uptimeMillis();
        send(dialog, MotionEvent.ACTION_DOWN, x, y, down, down);
        for (int i = 1; i <= 5; i++) {
            send(dialog, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, down, down + i * 10);
            // A frame is drawn between the moves, as on a device
            list.draw(canvas);
        }
        send(dialog, MotionEvent.ACTION_UP, x + dx, y, down, down + 60);
    }

    private static void send(DialogTabMain dialog, int action, float x, float y, long down, long time) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        dialog.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aFlungRowClosesItsTabOnlyWithSwipeDeleteOn() throws Exception {
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(3);
        DialogTabMain dialog = activity.mDialogTabMain;
        WebTabAdapter adapter = dialog.getAdapter(false);
        RecyclerView list = DialogTabMain.getRecyclerView(dialog, false);
        long second = adapter.getItem(2).tabId;
        assertFalse(PrefZone.mSwipeDelete);

        // Swipe delete off: the fling closes nothing
        fling(dialog, list, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getTabCount());

        PrefZone.mSwipeDelete = true;
        fling(dialog, list, 2);
        // The fling closes the row at once, before the row's own swipe settles
        assertTrue(dialog.busyRemove);
        assertFalse(dialog.dragSelect);
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return adapter.getTabCount() == 2;
        });
        for (int i = 1; i < adapter.getItemCount(); i++) {
            assertFalse(adapter.getItem(i).tabId == second);
        }
    }
}
