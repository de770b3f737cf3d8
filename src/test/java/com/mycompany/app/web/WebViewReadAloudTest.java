package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/**
 * Reading the page aloud (menu code 46, WebViewActivity$516 calls startTtsPlay and stopTts): the
 * page's text goes to the reading bar line by line and the speech engine speaks it from the start;
 * stopping hides the bar and shuts the engine down. The row (labelled one-hand mode) reads aloud in
 * portrait only; in landscape it says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewReadAloudTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the page script of startTtsPlay with the page text (a JSON string, as a page does). */
    private static void answerPageText(WebViewActivity activity, String json) {
        ShadowWebView shadow = shadowOf(activity.webView);
        assertTrue(shadow.getLastEvaluatedJavascript().contains("innerText"));
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(json);
        idle();
    }

    @Test
    public void thePageTextIsSpokenFromTheStartAndStopped() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/page.html");
        assertFalse(PrefTts.ttsPlaying);

        WebViewMenuCodesTest.tapMenuRow(activity, 46);
        assertTrue(PrefTts.ttsPlaying);
        assertNotNull(activity.ttsView);
        answerPageText(activity, "\"First line\\n\\n  Second line \\n\"");

        assertEquals(List.of("First line", "Second line"), activity.ttsView.textList);
        assertEquals(View.VISIBLE, activity.ttsView.getVisibility());
        // the engine starts (the host's engine reports ready), then speaks line after line
        TextToSpeech engine = activity.ttsView.speechEngine;
        assertNotNull(engine);
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        MainDownSvcTest.waitFor(() -> !activity.ttsView.speaking);
        assertEquals(List.of("First line", "Second line"), shadowOf(engine).getSpokenTextList());

        // the same menu item again stops
        WebViewMenuCodesTest.tapMenuRow(activity, 46);
        assertFalse(PrefTts.ttsPlaying);
        assertNull(activity.ttsView);
        ShadowTextToSpeech shadow = shadowOf(engine);
        assertTrue(shadow.isShutdown());
    }

    @Test
    public void aPageWithoutTextEndsReading() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/page.html");

        activity.startTtsPlay();
        idle();
        answerPageText(activity, "\" \\n \"");

        assertFalse(PrefTts.ttsPlaying);
        assertNull(activity.ttsView);
    }

    @Test
    public void inLandscapeTheRowSaysItIsNotSupported() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/page.html");
        RuntimeEnvironment.setQualifiers("+land");

        WebViewMenuCodesTest.tapMenuRow(activity, 46);
        assertEquals(activity.getString(R.string.not_support_land), ShadowToast.getTextOfLatestToast());
        assertFalse(PrefTts.ttsPlaying);
        assertNull(activity.ttsView);
    }
}
