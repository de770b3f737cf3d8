package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZone;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Swipes on the browser screen: from a side of the page back and forward through the history,
 * across the page to the tab beside (a pull down still reloads), up on the bars the action set for
 * them or a bar icon's own code, and the up button that shows while the page is moved down far.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewGestureTest {

    private static final String ONE = "http://127.0.0.1:8000/one.html";
    private static final String TWO = "http://127.0.0.1:8000/two.html";

    /** Moves a finger quickly from one point to another on the screen, as a user swipes. */
    private static void swipe(WebViewActivity activity, float fromX, float fromY, float toX, float toY) {
        long down = 1000L;
        int steps = 5;
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : (i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE);
            float part = Math.min(i, steps) / (float) steps;
            MotionEvent event = MotionEvent.obtain(down, down + Math.min(i, steps) * 10L, action,
                    fromX + (toX - fromX) * part, fromY + (toY - fromY) * part, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the browser on url and taps "start" on the first-run pages that cover it. */
    private static WebViewActivity start(String url) throws InterruptedException {
        WebViewActivity activity = WebViewAddressTest.start(url);
        if (activity.mSplashView != null) {
            activity.mSplashApply.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return activity;
    }

    private static WebViewActivity startWithHistory() throws InterruptedException {
        WebViewActivity activity = start(ONE);
        shadowOf(activity.webView).pushEntryToHistory(ONE);
        shadowOf(activity.webView).pushEntryToHistory(TWO);
        return activity;
    }

    @Test
    public void sideSwipesGoBackAndForward() throws Exception {
        WebViewActivity activity = startWithHistory();
        int width = activity.webBody.getWidth();
        float y = activity.webBody.getHeight() / 2f + activity.appBar.getHeight();

        // From the left side to the right: the previous page
        swipe(activity, 4, y, width / 2f, y);
        assertEquals(ONE, activity.webView.getUrl());
        assertEquals(View.GONE, activity.leftNavi.getVisibility());

        // From the right side to the left: the next page again
        swipe(activity, width - 4, y, width / 2f, y);
        assertEquals(TWO, activity.webView.getUrl());

        // With no next page the same swipe stays
        swipe(activity, width - 4, y, width / 2f, y);
        assertEquals(TWO, activity.webView.getUrl());

        // A slow drag from the side is no swipe
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 4, y, 0);
        MotionEvent move = MotionEvent.obtain(0, 2000, MotionEvent.ACTION_MOVE, 40, y, 0);
        MotionEvent up = MotionEvent.obtain(0, 4000, MotionEvent.ACTION_UP, 40, y, 0);
        for (MotionEvent event : new MotionEvent[]{down, move, up}) {
            activity.dispatchTouchEvent(event);
        }
        assertEquals(TWO, activity.webView.getUrl());
    }

    @Test
    public void quickPullDownStillReloads() throws Exception {
        WebViewActivity activity = start(ONE);
        // As in WebViewPullTest: the host's web view has no size, so its frame takes the touches
        activity.webFrame.setOnTouchListener((view, event) -> true);
        float x = activity.webBody.getWidth() / 2f;
        float y = activity.webBody.getHeight() / 3f + activity.appBar.getHeight();

        // A fling at the end of the pull leaves it to the pull-to-refresh
        swipe(activity, x, y, x, y + activity.pullView.getTriggerDist() * 2 + 20);
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void swipeAcrossThePageShowsTheTabBeside() throws Exception {
        WebViewActivity activity = startWithHistory();
        // A link from another app opens in another tab beside the first
        Context context = RuntimeEnvironment.getApplication();
        int count = activity.tabList.size();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8000/three.html"));
        intent.setPackage(context.getPackageName());
        activity.onNewIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count + 1, activity.tabList.size());
        int second = activity.tabIndex;
        int width = activity.webBody.getWidth();
        float y = activity.webBody.getHeight() / 2f + activity.appBar.getHeight();

        // Away from the sides: to the right shows the tab on the left, not the previous page
        swipe(activity, width / 4f, y, width * 3 / 4f, y);
        assertEquals(second - 1, activity.tabIndex);
        // To the left the one on the right; past the last tab nothing moves
        swipe(activity, width * 3 / 4f, y, width / 4f, y);
        assertEquals(second, activity.tabIndex);
        for (int i = second; i < activity.tabList.size(); i++) {
            swipe(activity, width * 3 / 4f, y, width / 4f, y);
        }
        assertEquals(activity.tabList.size() - 1, activity.tabIndex);
    }

    @Test
    public void barSwipesRunTheirActions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Up: refresh (menu code 35). Stored and set: the app may load its preferences in the
        // background as it starts
        PrefSet.getPref(context, 14).edit().putInt("swipeUpAction", 35).commit();
        PrefWeb.swipeUpAction = 35;
        try {
            WebViewActivity activity = startWithHistory();
            int[] pos = new int[2];
            activity.editAuto.getLocationInWindow(pos);
            float x = pos[0] + activity.editAuto.getWidth() / 2f;
            float y = pos[1] + activity.editAuto.getHeight() / 2f;

            // Up on the address bar: the swipe-up action
            swipe(activity, x, y, x, y - 200);
            assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
            // Sideways on the bar is no up swipe
            swipe(activity, x, y, x - 150, y - 20);
            assertEquals(1, shadowOf(activity.webView).getReloadInvocations());

            // Up from a bottom bar icon runs the icon's own code: the previous page (26)
            int back = -1;
            for (int i = 0; i < activity.bottomView.iconTypes.length; i++) {
                if (activity.bottomView.iconTypes[i] == 26) {
                    back = i;
                }
            }
            View icon = activity.bottomView.iconViews[back];
            icon.getLocationInWindow(pos);
            x = pos[0] + icon.getWidth() / 2f;
            y = pos[1] + icon.getHeight() / 2f;
            swipe(activity, x, y, x, y - 200);
            assertEquals(ONE, activity.webView.getUrl());
            assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        } finally {
            PrefWeb.swipeUpAction = 0;
        }
    }

    @Test
    public void upButtonTakesThePageToItsTop() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefSet.getPref(context, 15).edit().putInt("upButtonMode", 1).commit();
        PrefZone.upButtonMode = 1;
        try {
            WebViewActivity activity = start(ONE);
            int height = activity.webFrame.getHeight();
            assertTrue(height > 0);
            float x = activity.webBody.getWidth() / 2f;
            float y = activity.webBody.getHeight() / 2f + activity.appBar.getHeight();

            // Moved down near its top: no button
            activity.webView.scrollTo(0, height / 2);
            swipe(activity, x, y + 100, x, y - 100);
            assertNotNull(activity.upView);
            assertEquals(View.GONE, activity.upView.getVisibility());

            // Far down it shows; a tap takes the page to its top
            activity.webView.scrollTo(0, height * 3);
            swipe(activity, x, y + 100, x, y - 100);
            assertEquals(View.VISIBLE, activity.upView.getVisibility());
            activity.upView.performClick();
            assertEquals(0, activity.webView.getScrollY());

            // Moving the page up puts it away again
            activity.webView.scrollTo(0, height * 3);
            swipe(activity, x, y - 100, x, y + 100);
            MainDownSvcTest.waitFor(() -> activity.upView.getVisibility() == View.GONE);
        } finally {
            PrefZone.upButtonMode = 0;
        }
    }
}
