package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.mycompany.app.cast.ExpandedControlsActivity;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.soulbrowser.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import castdevice.StandInCastSession;

/**
 * Casting from the browser: a cast session starts (the framework hands it to the screen's session
 * listener when a device is picked on the cast button; here the device is the stand-in of
 * stubs/castdevice), then a long press on an image of the page-images dialog (menu code 7) sends
 * the page's images to the device as a queue (CastUtil) and opens the expanded controls. When the
 * device cannot fetch the images (the server is gone), it refuses the load and a toast tells so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebEmgDialogCastTest {
    private HttpServer server;

    @After
    public void tearDown() {
        PrefMain.castEnabled = false;
        if (server != null) {
            server.stop(0);
        }
    }

    private static void longPress(WebEmgDialog dialog, int position) {
        dialog.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.recyclerView.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressCastsThePageImagesAndOpensTheExpandedControls() throws Exception {
        PrefMain.castEnabled = true;
        server = WebEmgDialogCloseTest.serveAlbum(2);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        WebViewActivity activity = WebViewAddressTest.start(base + "/s/abc-1");

        StandInCastSession session = new StandInCastSession(activity);
        activity.new MySessionListener().onSessionStarted(session, "stand-in");
        assertSame(session, activity.castSession);
        assertTrue(activity.mCastConnected);

        WebEmgDialog dialog = WebEmgDialogCloseTest.openAlbum(activity, base, 2);
        longPress(dialog, 1);
        MainDownSvcTest.waitFor(() -> dialog.castUtil == null && !dialog.isBusy);

        // the device plays both images, from the pressed one, with the page as referer
        List<MediaQueueItem> playing = session.device.playing;
        assertNotNull(playing);
        assertEquals(2, playing.size());
        MediaInfo second = playing.get(1).getMedia();
        assertEquals(base + "/img/2.jpg", second.getContentUrl());
        assertEquals("image/jpeg", second.getContentType());
        assertEquals(base + "/s/abc-1", second.getCustomData().getString("referer"));
        assertTrue(session.getRemoteMediaClient().hasMediaSession());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ExpandedControlsActivity.class.getName(), opened.getComponent().getClassName());

        // with the server gone the device cannot fetch the images: no controls, a toast
        server.stop(0);
        server = null;
        session.device.playing = null;
        longPress(dialog, 0);
        MainDownSvcTest.waitFor(() -> dialog.castUtil == null && !dialog.isBusy
                && ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.play_error), ShadowToast.getTextOfLatestToast());
        assertNull(session.device.playing);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
