/*
 * Each round opens the read-aloud dialog through the main menu, clicks the switch row, dismisses
 * the dialog and then waits on the activity's engine field. The page comes from a local HTTP
 * server made inside the test and stopped in its finally block. The three rounds run in order,
 * each relying on the engine state the round before left. The static PrefTts.mTtsEnable flag
 * outlives the test, so it is reset afterwards.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.dialog.DialogSetUseTts;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.setting.SettingListAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The read-aloud switch of the main menu (code 60): DialogSetUseTts stores it, and on closing
 * WebViewActivity$567 makes the speech engine (on) or shuts it down (off); a switch turned on
 * and off again before closing changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTtsModeTest {

    @After
    public void tearDown() {
        // The flag is static, so a test that fails while the switch is on would otherwise leave it
        // on for the tests that run later.
        PrefTts.mTtsEnable = false;
    }

    private static DialogSetUseTts openDialog(WebViewActivity activity) throws Exception {
        WebViewMenuCodesTest.tapMenuRow(activity, 60);
        // The adapter is awaited as well as the showing state, since the switch row can only be
        // found once the list has its adapter.
        MainDownSvcTest.waitFor(() -> activity.ttsDialog != null && activity.ttsDialog.adapter != null
                && activity.ttsDialog.isShowing());
        return activity.ttsDialog;
    }

    private static void tapSwitch(DialogSetUseTts dialog) {
        RecyclerView list = dialog.recyclerView;
        // The list sits in no laid-out window, so it is measured and laid out by hand; without
        // this findViewHolderForAdapterPosition finds no holder.
        list.measure(720, 1600);
        list.layout(0, 0, 720, 1600);
        ((SettingListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(DialogSetUseTts.ttsItemId))
                .switchView.performClick();
        // Idling runs the work the click posted, so the stored flag is changed before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void close(WebViewActivity activity, DialogSetUseTts dialog) throws Exception {
        dialog.dismiss();
        // The activity clears ttsDialog when it handles the dialog's closing, the same step that
        // makes or shuts the engine.
        MainDownSvcTest.waitFor(() -> activity.ttsDialog == null);
    }

    @Test
    public void theSwitchStartsAndEndsTheSpeechEngineWhenTheDialogCloses() throws Exception {
        // Port 0 has the system pick a free port, and the "/" context answers /read.html too.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html><body><p>Read me</p></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            WebViewActivity activity = WebViewAddressTest.start(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/read.html");
            // The switch is still off, so the page opens with no engine.
            assertNull(activity.tts);

            DialogSetUseTts dialog = openDialog(activity);
            tapSwitch(dialog);
            assertTrue(PrefTts.mTtsEnable);
            // the engine follows when the dialog closes
            assertNull(activity.tts);
            close(activity, dialog);
            // The engine can appear after the dialog is gone, hence a second wait.
            MainDownSvcTest.waitFor(() -> activity.tts != null);
            TextToSpeech engine = activity.tts;

            // a slip: on and off again, then closed: the engine stays as it was
            dialog = openDialog(activity);
            tapSwitch(dialog);
            tapSwitch(dialog);
            assertTrue(PrefTts.mTtsEnable);
            close(activity, dialog);
            // The same object shows that this closing made no new engine.
            assertSame(engine, activity.tts);

            dialog = openDialog(activity);
            tapSwitch(dialog);
            assertFalse(PrefTts.mTtsEnable);
            close(activity, dialog);
            MainDownSvcTest.waitFor(() -> activity.tts == null);
            // Setting the flag by hand and loading it again shows that off was stored, not only
            // held in memory.
            PrefTts.mTtsEnable = true;
            PrefTts.load(activity);
            assertFalse(PrefTts.mTtsEnable);
        } finally {
            server.stop(0);
        }
    }
}
