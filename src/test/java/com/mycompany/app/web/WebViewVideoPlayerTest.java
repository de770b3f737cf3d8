/*
 * Serves a page with one video, and 64 zero bytes typed as video/mp4 for any other path, then
 * checks that the video menu's full-screen row, with no player app set in this test, starts
 * VideoActivity with the video address and without picture-in-picture. It then builds that
 * activity from the captured intent, registers a duration for the address with the media player
 * shadow, and fires the surface callbacks by hand. The test ends once the player reports playing
 * with its seek bar sized to that duration.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.video.VideoActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The player screen from a page's video: the video menu's full-screen row opens the video the page
 * requested on VideoActivity (not in picture-in-picture), which plays it from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewVideoPlayerTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void fullScreenRowPlaysThePageVideoOnThePlayerScreen() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean page = exchange.getRequestURI().getPath().equals("/movie.html");
            // The played duration comes from the media info registered below, not from these
            // bytes.
            byte[] body = page ? "<html><body><video src=\"/media/movie.mp4\"></video></body></html>"
                    .getBytes(StandardCharsets.UTF_8) : new byte[64];
            exchange.getResponseHeaders().set("Content-Type", page ? "text/html" : "video/mp4");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        WebViewActivity activity = WebViewAddressTest.start(base + "/movie.html");
        WebViewVideoFindTest.loadPage(activity, base + "/movie.html");

        WebViewVideoFindTest.openVideoMenu(activity).fullscreenButton.performClick();
        MainDownSvcTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(base + "/media/movie.mp4", intent.getDataString());
        // A default of true makes this fail if the extra is missing, so it must be present and
        // false.
        assertFalse(intent.getBooleanExtra("EXTRA_PIP", true));
        // Video running is already cleared by the time the player screen's start is queued.
        assertFalse(activity.mVideoRunning);

        // the player screen plays it: the host's player knows it as half a minute long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                intent.getData()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        // The media info is registered before the build because the shadow player looks it up when
        // the data source is set; the captured intent hands the activity the same address.
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // The frame's first child is taken as the video surface.
        SurfaceView surfaceView = (SurfaceView) player.mFrameView.getChildAt(0);
        // Robolectric creates no real surface, so each callback on the fake holder is told
        // surfaceCreated by hand.
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surfaceView.getHolder());
        }
        MainDownSvcTest.waitFor(player::isPlaying);
        // The 30000 ms registered above becomes the seek bar's maximum.
        assertEquals(30000, player.mVideoControl.seekBar.getMax());
        assertTrue(player.isPrepared);
    }
}
