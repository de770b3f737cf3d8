/*
 * Serves one page holding a single video from a loopback HTTP server, saves a player app whose
 * component the package manager does not yet know, and taps the video menu's full-screen row
 * twice. The first tap runs with activity checking on and must end with no outside launch and no
 * started activity. The second tap comes after the component and a matching VIEW filter are
 * registered, and must start that component with the video address, its type and the read-grant
 * flag. The after-method resets both static preference fields and stops the server, because
 * statics outlive a test and would carry this player into later tests.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefAlbum;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The external video player: with a player app set (PrefAlbum.mVideoPackage and mVideoClass), the
 * video menu's full-screen row hands the page's video to that app instead of the player screen.
 * While the app is not installed no way of opening it works, and nothing opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewVideoAppTest {
    /**
     * Created inside the test, so it is still null in the after-method if the test failed before
     * create returned.
     */
    private HttpServer server;

    @After
    public void stop() {
        PrefAlbum.mVideoPackage = null;
        PrefAlbum.mVideoClass = null;
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void fullScreenRowHandsThePageVideoToTheChosenPlayerApp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base
        // address; backlog 0 asks for the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html><body><video src=\"/media/talk.mp4\"></video></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            // The length is the exact byte count, so the client stops reading at the end of the
            // page.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Application app = RuntimeEnvironment.getApplication();
        // Only a name at this point: nothing in the package manager resolves it until
        // addActivityIfNotPresent further down.
        ComponentName player = new ComponentName("org.example.player", "org.example.player.PlayActivity");
        PrefAlbum.mVideoPackage = player.getPackageName();
        PrefAlbum.mVideoClass = player.getClassName();
        // With activity checking on, starting an activity that nothing installed resolves throws
        // instead of being recorded, so the first tap sees the app as missing.
        shadowOf(app).checkActivities(true);

        WebViewActivity activity = WebViewAddressTest.start(base + "/talk.html");
        WebViewVideoFindTest.loadPage(activity, base + "/talk.html");

        // the player app is not installed: nothing opens
        WebViewVideoFindTest.openVideoMenu(activity).fullscreenButton.performClick();
        // Waits until the activity clears mVideoRunning before checking that no outside launch was
        // recorded and nothing was queued to start.
        MainDownSvcTest.waitFor(() -> !activity.mVideoRunning);
        assertFalse(activity.mOutsideLaunch);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // installed, it gets the video
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        // The filter matches what the row sends: VIEW of an http address with a video type, plus
        // the default category, so a query for that intent finds the player.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addDataType("video/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);
        WebViewVideoFindTest.openVideoMenu(activity).fullscreenButton.performClick();
        // Both conditions are awaited together, so the checks run only after running has stopped
        // and the outside launch has been recorded.
        MainDownSvcTest.waitFor(() -> !activity.mVideoRunning && activity.mOutsideLaunch);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(player, intent.getComponent());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(base + "/media/talk.mp4", intent.getDataString());
        assertEquals("video/*", intent.getType());
        // Tests the single bit, so the check passes whatever other flags the launch adds.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
