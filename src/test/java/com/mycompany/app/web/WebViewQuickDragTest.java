package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickSubView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * In a folder of the Quick Access grid a long press on an item starts edit mode and its drag
 * (QuickDragHelper); dropping it on the place of another moves it there and the new order is
 * stored in DbBookQuick. A drag that goes nowhere stores nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewQuickDragTest {

    @Before
    public void setUp() {
        closeDb();
        // The news rows stay off: the grid alone, no feed is read
        PrefZtwo.mNewsUse = false;
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    @After
    public void tearDown() {
        PrefZtwo.mNewsUse = true;
        closeDb();
    }

    private static void closeDb() {
        if (DbBookQuick.instance != null) {
            DbBookQuick.instance.close();
            DbBookQuick.instance = null;
        }
    }

    private static List<String> stored(Context context, long folder) {
        List<String> titles = new ArrayList<>();
        for (QuickAdapter.QuickItem item : DbBookQuick.getQuickList(context, false, folder, false)) {
            titles.add(item.title);
        }
        return titles;
    }

    private static void touch(View view, int action, float x, float y, long downTime) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    // Presses the item, holds it (long press) and moves the finger by cells widths of an item
    // before letting go
    private static void drag(QuickSubView sub, String title, float cells) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View item = WebViewQuickFolderTest.cell(sub.mListView, sub.mAdapter, title);
        float dx = item.getWidth() * cells;
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(sub.mListView, MotionEvent.ACTION_DOWN, x, y, down);
        item.performLongClick();
        for (int i = 1; i <= 10; i++) {
            // A frame passes between the moves: the grid is laid out again as on a device
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            touch(sub.mListView, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, down);
        }
        touch(sub.mListView, MotionEvent.ACTION_UP, x + dx, y, down);
        // The item settles in its place
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void dragMovesAnItemAndStoresTheOrder() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        long folder = WebViewQuickFolderTest.addQuick(context, "folder:sites", "Sites", 100, true, 0);
        WebViewQuickFolderTest.addQuick(context, "http://127.0.0.1:8000/one.html", "One", 0, false, folder);
        WebViewQuickFolderTest.addQuick(context, "http://127.0.0.1:8000/two.html", "Two", 1, false, folder);
        WebViewQuickFolderTest.addQuick(context, "http://127.0.0.1:8000/three.html", "Three", 2, false, folder);
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        activity.showQuickAccess();
        waitFor(() -> activity.webView.quickView != null);
        QuickSubView sub = WebViewQuickFolderTest.openFolder(activity, "Sites");

        // A press that does not move stores nothing
        drag(sub, "One", 0);
        waitFor(() -> !sub.mDragging);
        assertTrue(sub.mAdapter.mEditMode);
        assertFalse(sub.mOrderChanged);
        assertEquals(List.of("One", "Two", "Three"), stored(context, folder));

        // "One" dropped on the place of "Two": the order is Two, One, Three, on the grid and stored
        drag(sub, "One", 1.3f);
        waitFor(() -> sub.mOrderChanged && List.of("Two", "One", "Three").equals(stored(context, folder)));
        assertEquals("Two", sub.mAdapter.getItem(0).title);
        assertEquals("One", sub.mAdapter.getItem(1).title);
    }
}
