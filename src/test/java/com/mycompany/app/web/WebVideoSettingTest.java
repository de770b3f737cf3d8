/*
 * Robolectric test that drives a page's HTML5 video into full screen inside the browser activity.
 * It taps the video to bring up its controls, then follows the settings button into the video
 * settings screen. There it checks that toggling the status-bar row flips both the in-memory and
 * the stored preference. A local HttpServer serves the page. The After hook stops the server and
 * resets the two static PrefVideo fields, because statics outlive each case in the same JVM.
 * Window bar visibility is read back from the insets controller, both in full screen and after
 * returning to the browser.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefVideo;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.setting.SettingVideo;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import androidx.test.platform.app.InstrumentationRegistry;

/**
 * The settings button of a page's video in full screen opens the video settings, whose switches
 * store the player's values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebVideoSettingTest {

    /**
     * Only the first case creates a server; it stays null in the second, which is why stop checks
     * it.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        // Reset so a later case does not start from the values this one left behind.
        PrefVideo.mShowStatus = false;
        PrefVideo.mNotiSet2 = true;
    }

    /**
     * Advances the main looper's clock by millis, running posted and delayed tasks that fall due
     * in that span, such as the controller showing after a tap.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lays the list out at a fixed 720x1600 so the RecyclerView binds its rows. It then looks up
     * the holder at the adapter position of the item id; the holder is null if that row is not
     * bound.
     */
    private static SettingListAdapter.ViewHolder row(SettingVideo screen, int id) {
        screen.listView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.listView.layout(0, 0, 720, 1600);
        return (SettingListAdapter.ViewHolder) screen.listView.findViewHolderForAdapterPosition(
                screen.listAdapter.findPositionById(id));
    }

    // Whether the screen's window asks for the bars of the types to show
    private static boolean barsShown(WebViewActivity activity, int types) throws Exception {
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        // Called through reflection; the result is a bitmask of WindowInsets.Type values the
        // window asks to show.
        int shown = (int) WindowInsetsController.class.getMethod("getRequestedVisibleTypes").invoke(controller);
        // Every requested bit must be set, so for statusBars|navigationBars both bars must be
        // shown.
        return (shown & types) == types;
    }

    @Test
    public void settingsButtonOpensVideoSettingsWhoseSwitchStoresTheValue() throws Exception {
        // Port 0 lets the system pick a free port; the page address below is built from the bound
        // port.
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
        WebViewActivity activity = WebViewAddressTest.start(
                "http://127.0.0.1:" + server.getAddress().getPort() + "/video.html");

        // The page's video goes full screen, and a tap shows its controls
        WebChromeClient chrome = shadowOf((WebView) activity.webView).getWebChromeClient();
        // The page's video does not play here, so full screen is entered by calling the chrome
        // client's callback directly, with an empty view and a no-op callback.
        chrome.onShowCustomView(new FrameLayout(activity), () -> { });
        WebVideoFull full = activity.videoFull;
        // The full-screen view attaches its screen view and builds its buttons asynchronously, so
        // the test waits for both.
        MainDownSvcTest.waitFor(() -> full.screenView != null && full.screenView.getParent() == full
                && full.checkButton != null);
        // A 1080x1920 size places the tap at 540,960 in the view's center.
        full.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        full.layout(0, 0, 1080, 1920);
        long down = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a short tap; idle(400) then lets the
        // delayed handling show the controller.
        full.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 540, 960, 0));
        full.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 540, 960, 0));
        idle(400);
        assertTrue(full.controller.isShowing());
        // the video hides the navigation bar, and the status bar as the setting stands (off)
        assertFalse(barsShown(activity, WindowInsets.Type.statusBars()));
        assertFalse(barsShown(activity, WindowInsets.Type.navigationBars()));

        // The settings button opens the video settings and clears its notification mark
        assertEquals(View.VISIBLE, full.settingButton.getVisibility());
        full.settingButton.performClick();
        idle(300);
        // The settings activity is not started for real, so its intent is captured here and the
        // screen is built from it by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingVideo.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("EXTRA_WEB", false));
        assertFalse(PrefVideo.mNotiSet2);

        // Its status bar switch starts from the stored value and stores the new one
        SettingVideo screen = Robolectric.buildActivity(SettingVideo.class, intent).setup().get();
        MainDownSvcTest.waitFor(() -> screen.listAdapter != null);
        SettingListAdapter.ViewHolder status = row(screen, SettingVideo.ITEM_STATUS);
        assertTrue(status.switchView.checked);
        status.switchView.performClick();
        idle(100);
        assertFalse(row(screen, SettingVideo.ITEM_STATUS).switchView.checked);
        assertTrue(PrefVideo.mShowStatus);
        // The stored preference is written asynchronously, so the test waits for it rather than
        // asserting at once.
        MainDownSvcTest.waitFor(() -> PrefSet.getPref(activity, 13).getBoolean("mShowStatus", false));

        // Back on the video its status bar shows; leaving the video gives the browser its bars
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle(100);
        assertTrue(barsShown(activity, WindowInsets.Type.statusBars()));
        assertFalse(barsShown(activity, WindowInsets.Type.navigationBars()));
        // Back leaves full screen, after which both bar types are requested again.
        activity.onBackPressed();
        idle(100);
        assertTrue(barsShown(activity, WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()));
    }

    @Test
    public void aTapOnTheStatusRowsTextTogglesItsSwitchAndStoresIt() {
        SettingVideo screen = Robolectric.buildActivity(SettingVideo.class, new Intent(
                InstrumentationRegistry.getInstrumentation().getTargetContext(), SettingVideo.class)
                .putExtra("EXTRA_WEB", true)).setup().get();
        MainDownSvcTest.waitFor(() -> screen.listAdapter != null);
        // This case taps the row's body, not its switch.
        row(screen, SettingVideo.ITEM_STATUS).rowView.performClick();
        idle(100);
        assertFalse(row(screen, SettingVideo.ITEM_STATUS).switchView.checked);
        assertTrue(PrefVideo.mShowStatus);
        MainDownSvcTest.waitFor(() -> PrefSet.getPref(screen, 13).getBoolean("mShowStatus", false));
    }
}
