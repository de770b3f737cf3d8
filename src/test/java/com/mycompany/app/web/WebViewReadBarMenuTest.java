package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.wview.WebTtsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Read aloud from the main menu (code 64 opens the reading bar on the page text): a long press on the bar opens its
 * floating menu (WebViewActivity$612$1.onLongClick, showFltMenu), whose close item closes the bar
 * through WebFltView.close: reading stops and the bar goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewReadBarMenuTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCloseItemOfTheLongPressMenuEndsReading() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/page.html");
        WebViewMenuCodesTest.tapMenuRow(activity, 64);
        shadowOf(activity.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"One\\nTwo\"");
        idle();
        WebTtsView bar = activity.ttsView;
        assertNotNull(bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(activity.ttsReading);

        // a long press on the bar's frame (its buttons take the touches that land on them)
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0);
        bar.onTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        assertTrue(activity.activePopup instanceof MyPopupMenu);
        MyPopupMenu menu = (MyPopupMenu) activity.activePopup;
        assertEquals(1, menu.items.size());
        assertEquals(R.string.close, menu.items.get(0).textRes);
        assertTrue(menu.popup.isShowing());

        RecyclerView list = menu.listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        list.getChildAt(0).performClick();
        idle();

        assertFalse(activity.ttsReading);
        assertFalse(PrefTts.ttsPlaying);
        assertNull(activity.ttsView);
        assertNull(bar.getParent());
        assertNull(menu.popup);
        assertNull(activity.activePopup);
    }
}
