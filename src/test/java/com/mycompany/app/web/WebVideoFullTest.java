package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.dialog.DialogSeekBright;
import com.mycompany.app.lock.PinActivity;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefVideo;
import com.mycompany.app.view.MyPopupMenu;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A page's video in full screen: the page hands its video view to the chrome client
 * (onShowCustomView, as the web view does when the video's full-screen button is pressed), the
 * browser shows it in WebVideoFull under its own controls, and the back key gives it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebVideoFullTest {

    private HttpServer server;
    private String url;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html><body><video src=\"/clip.mp4\" controls></video></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/video.html";
    }

    @After
    public void stop() {
        server.stop(0);
        PrefSecret.lockType = 0;
        PrefVideo.mRotate = 0;
        PrefVideo.mBright = 50;
        PrefVideo.mBrightOn = false;
    }

    /** Whether the web view was told that its full-screen view is gone. */
    private static class Callback implements WebChromeClient.CustomViewCallback {
        int hidden;

        @Override
        public void onCustomViewHidden() {
            hidden++;
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static WebVideoFull enter(WebViewActivity activity, View video, Callback callback) {
        WebChromeClient chrome = shadowOf((WebView) activity.webView).getWebChromeClient();
        chrome.onShowCustomView(video, callback);
        WebVideoFull full = activity.videoFull;
        assertNotNull(full);
        // the entering steps build the controls and put them over the video
        MainDownSvcTest.waitFor(() -> full.screenView != null && full.screenView.getParent() == full
                && full.checkButton != null);
        full.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        full.layout(0, 0, 1080, 1920);
        return full;
    }

    private static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        event = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle(400);
    }

    /** A finger drawn over the video in four moves, from and to points given as parts of its size. */
    private static void swipe(View view, float x1, float y1, float x2, float y2) {
        x1 *= view.getWidth();
        x2 *= view.getWidth();
        y1 *= view.getHeight();
        y2 *= view.getHeight();
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0);
        view.dispatchTouchEvent(event);
        for (int i = 1; i <= 4; i++) {
            event = MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0);
            view.dispatchTouchEvent(event);
        }
        event = MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x2, y2, 0);
        view.dispatchTouchEvent(event);
        idle(100);
    }

    /** Taps a button of the controls and lets its delayed action (100 ms) run. */
    private static void press(View button) {
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        idle(300);
    }

    private static void pick(MyPopupMenu menu, int position) {
        RecyclerView list = menu.listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    @Test
    public void pageVideoGoesFullScreenWithControlsAndBackLeavesIt() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(url);
        int orientation = activity.getRequestedOrientation();
        FrameLayout video = new FrameLayout(activity);
        Callback callback = new Callback();
        WebVideoFull full = enter(activity, video, callback);

        // The video fills the screen over the browser, turning with the sensor (rotation setting 0)
        assertSame(activity.findViewById(android.R.id.content), full.getParent());
        assertSame(full, video.getParent());
        assertSame(video, activity.customView);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());

        // The controls start hidden; a tap on the video shows them, with their buttons
        assertFalse(full.controller.isShowing());
        tap(full, 540, 960);
        assertTrue(full.controller.isShowing());
        assertEquals(View.VISIBLE, full.backButton.getVisibility());
        assertEquals(View.VISIBLE, full.playButton.getVisibility());
        assertEquals(View.VISIBLE, full.checkButton.getVisibility());
        // the play button plays or pauses the page's video through the script the entering set up
        press(full.playButton);
        assertEquals("javascript:myVidToggle();", shadowOf((WebView) activity.webView).getLastLoadedUrl());
        // a second tap hides them
        tap(full, 540, 960);
        assertFalse(full.controller.isShowing());

        // The back key gives the video back to the page and the screen turns as before
        activity.onBackPressed();
        idle(100);
        assertNull(activity.videoFull);
        assertNull(activity.customView);
        assertNull(full.getParent());
        assertNull(video.getParent());
        assertEquals(1, callback.hidden);
        assertEquals(orientation, activity.getRequestedOrientation());
        assertNotNull(activity.webView);
    }

    @Test
    public void swipesSeekTheVideoAndSetBrightnessAndVolume() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(url);
        WebVideoFull full = enter(activity, new FrameLayout(activity), new Callback());

        // Across: three tenths of the width to the right move the page's video 30 seconds on
        swipe(full, 0.2F, 0.8F, 0.5F, 0.8F);
        assertEquals(View.VISIBLE, full.timeView.getVisibility());
        assertEquals("+0:30", full.timeView.textView.getText().toString());
        assertEquals("javascript:myVidFfwd(30);", shadowOf((WebView) activity.webView).getLastLoadedUrl());

        // Up a fifth of the height on the left half: the brightness goes from 50 to 70 and is kept
        swipe(full, 0.2F, 0.8F, 0.2F, 0.6F);
        assertEquals(View.VISIBLE, full.brightView.getVisibility());
        assertEquals(70, PrefVideo.mBright);
        assertTrue(PrefVideo.mBrightOn);
        assertEquals(0.7F, activity.getWindow().getAttributes().screenBrightness, 0.001F);
        assertEquals(70, PrefSet.getPref(activity, 13).getInt("mBright", 0));
        // its panel goes a second later
        idle(WebVideoProgress.HIDE_DELAY);
        assertEquals(View.GONE, full.brightView.getVisibility());

        // Up a fifth on the right half: the volume rises a fifth of its range
        AudioManager audio = activity.getSystemService(AudioManager.class);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        swipe(full, 0.8F, 0.6F, 0.8F, 0.4F);
        assertEquals(View.VISIBLE, full.volumeView.getVisibility());
        assertEquals(volume + max / 5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(volume + max / 5, full.audioProgress.progress);
    }

    @Test
    public void rateRotationAndLockOfTheControls() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(url);
        WebVideoFull full = enter(activity, new FrameLayout(activity), new Callback());
        tap(full, 540, 960);

        // The rate menu lists the eight rates with "normal" fourth; 1.5 goes to the page's video
        press(full.rateButton);
        MyPopupMenu rateMenu = full.rateMenu;
        assertNotNull(rateMenu);
        assertEquals(8, rateMenu.listView.getAdapter().getItemCount());
        assertEquals(1.0F, WebVideoFull.RATES[3], 0.0F);
        pick(rateMenu, 5);
        assertNull(full.rateMenu);
        idle(600);
        assertEquals("javascript:myVidRat2(1.5);", shadowOf((WebView) activity.webView).getLastLoadedUrl());

        // Rotation: landscape is saved and the screen turns to it
        if (!full.controller.isShowing()) {
            tap(full, 540, 960);
        }
        press(full.menuButton);
        assertNotNull(full.rotateMenu);
        pick(full.rotateMenu, 2);
        assertNull(full.rotateMenu);
        assertEquals(2, PrefVideo.mRotate);
        assertEquals(2, PrefSet.getPref(activity, 13).getInt("mRotate", 0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        // Brightness: its button opens the brightness dialog over the video (the controls go);
        // closing it lets the next dialog open
        if (!full.controller.isShowing()) {
            tap(full, 540, 960);
        }
        press(full.brightnessButton);
        DialogSeekBright bright = full.brightDialog;
        assertNotNull(bright);
        assertFalse(full.controller.isShowing());
        MainDownSvcTest.waitFor(bright::isShowing);
        bright.dismiss();
        idle(100);
        assertNull(full.brightDialog);
        assertFalse(full.checkDialogs(false));

        // Lock: only the lock button stays; unlocking (no lock type set) brings the controls back
        if (!full.controller.isShowing()) {
            tap(full, 540, 960);
        }
        press(full.checkButton);
        assertTrue(full.checkButton.checked);
        assertEquals(View.INVISIBLE, full.playButton.getVisibility());
        assertEquals(View.INVISIBLE, full.backButton.getVisibility());
        assertEquals(View.VISIBLE, full.checkButton.getVisibility());
        press(full.checkButton);
        assertFalse(full.checkButton.checked);
        assertEquals(View.VISIBLE, full.playButton.getVisibility());
        assertEquals(View.VISIBLE, full.backButton.getVisibility());

        // With a pin lock set, unlocking asks for the pin first: only the right pin unlocks
        press(full.checkButton);
        assertTrue(full.checkButton.checked);
        PrefSecret.lockType = 1;
        press(full.checkButton);
        Intent pin = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PinActivity.class.getName(), pin.getComponent().getClassName());
        assertTrue(full.checkButton.checked);
        shadowOf(activity).receiveResult(pin, Activity.RESULT_CANCELED, null);
        idle(100);
        assertTrue(full.checkButton.checked);
        press(full.checkButton);
        pin = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pin, Activity.RESULT_OK, new Intent());
        idle(100);
        assertFalse(full.checkButton.checked);
        assertEquals(View.VISIBLE, full.playButton.getVisibility());

        // The back button of the controls leaves the full screen as the back key does
        press(full.backButton);
        assertNull(activity.videoFull);
        assertNull(full.getParent());
    }
}
