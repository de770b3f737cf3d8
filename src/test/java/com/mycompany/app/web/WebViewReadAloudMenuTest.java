/*
 * Checks the read aloud row of menu code 64 against answers to its page script. A helper taps the
 * row, checks that the evaluated script reads innerText, answers it with a JSON string and runs
 * the main looper; another reports the speech engine ready and returns what it spoke. With the
 * read list setting on, speaking starts at once; with it off, the bar holds the lines until play
 * is pressed; empty text removes the bar.
 */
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
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.wview.WebTtsView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Read aloud from the main menu row of code 64 (WebViewActivity$516): with the read list set
 * (PrefRead.readList) the page's text is spoken at once (startTtsPlay); without it the reading bar
 * shows the text, and its play button speaks it. A page with no text ends reading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewReadAloudMenuTest {

    @After
    public void tearDown() {
        // Both flags are static and would carry into later tests.
        PrefRead.readList = false;
        PrefTts.ttsPlaying = false;
    }

    /** Taps the row and answers its page script with the page text (a JSON string). */
    private static WebTtsView readFromMenu(WebViewActivity activity, String json) throws Exception {
        // The callback answer supplies the page text; the idle then runs the work it posts, so the
        // returned bar is null when reading has ended.
        WebViewMenuCodesTest.tapMenuRow(activity, 64);
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("innerText"));
        shadowOf(activity.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(json);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.ttsView;
    }

    private static List<String> speak(WebTtsView bar) {
        TextToSpeech engine = bar.speechEngine;
        assertNotNull(engine);
        // Reporting the engine ready through its own init listener lets the bar start speaking;
        // the wait then lasts until every line is spoken.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        MainDownSvcTest.waitFor(() -> !bar.speaking);
        return shadowOf(engine).getSpokenTextList();
    }

    @Test
    public void withTheReadListThePageIsSpokenAtOnce() throws Exception {
        PrefRead.readList = true;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/one.html");

        // The JSON text holds an escaped newline, so the bar gets the two lines Alpha and Beta.
        WebTtsView bar = readFromMenu(activity, "\"Alpha\\nBeta\"");
        assertTrue(PrefTts.ttsPlaying);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(List.of("Alpha", "Beta"), speak(bar));
    }

    @Test
    public void withoutItTheBarShowsTheTextAndPlaySpeaksIt() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/two.html");

        // The blank line between Gamma and Delta is dropped, leaving two lines.
        WebTtsView bar = readFromMenu(activity, "\"Gamma\\n\\nDelta\"");
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(List.of("Gamma", "Delta"), bar.textList);
        assertFalse(bar.speaking);
        // Without the read list no engine is created until play is pressed.
        assertNull(bar.speechEngine);

        bar.playButton.performClick();
        assertEquals(List.of("Gamma", "Delta"), speak(bar));
    }

    @Test
    public void aPageWithoutTextEndsReading() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/empty.html");

        // An empty JSON string leaves no text, so the bar is removed and reading is off.
        readFromMenu(activity, "\"\"");
        assertNull(activity.ttsView);
        assertFalse(activity.ttsReading);
    }
}
