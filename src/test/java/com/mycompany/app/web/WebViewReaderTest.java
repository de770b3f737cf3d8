package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mycompany.app.dialog.DialogViewRead;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefZtwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader of the main menu (code 69, WebViewActivity$578 and $579): DialogViewRead lays itself
 * over the screen, asks the page for its language and HTML and shows the text one paragraph a
 * line; a page without text gives an empty read page, and the back key closes the reader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewReaderTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the reader's last page script with a value (a JSON string, as a page does). */
    private static void answer(WebViewActivity activity, String script, String json) throws Exception {
        ShadowWebView shadow = shadowOf(activity.webView);
        MainDownSvcTest.waitFor(() -> script.equals(shadow.getLastEvaluatedJavascript()));
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(json);
        idle();
    }

    private static DialogViewRead openReader(WebViewActivity activity, int code, String html) throws Exception {
        PrefRead.mGuideRead = false;
        WebViewMenuCodesTest.tapMenuRow(activity, code);
        MainDownSvcTest.waitFor(() -> activity.mDialogViewRead != null);
        DialogViewRead reader = activity.mDialogViewRead;
        answer(activity, "document.documentElement.lang", "\"en\"");
        answer(activity, "document.documentElement.innerHTML", html);
        MainDownSvcTest.waitFor(() -> reader.readData != null);
        return reader;
    }

    private static List<String> texts(DialogViewRead reader) {
        List<String> list = new ArrayList<>();
        for (Object item : reader.pendingItems) {
            list.add(((com.mycompany.app.web.WebReadTask.ReadItem) item).text);
        }
        return list;
    }

    @Test
    public void theReaderShowsThePageTextAndClosesWithBack() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/article.html");

        DialogViewRead reader = openReader(activity, 69,
                "\"<body><h1>Title</h1><p>First &amp; one</p><p>Second</p></body>\"");
        assertEquals(List.of("Title", "First & one", "Second"), texts(reader));
        assertTrue(reader.readData.contains("<p id='1'>First &amp; one</p>"));
        assertEquals(reader.readData, shadowOf(reader.webView).getLastLoadDataWithBaseURL().data);

        reader.onBackPressed();
        idle();
        assertNull(activity.mDialogViewRead);

        // a page without text: the read page has no paragraph
        DialogViewRead empty = openReader(activity, 69, "\"<body><div> </div><br></body>\"");
        assertNotNull(empty.pendingItems);
        assertTrue(empty.pendingItems.isEmpty());
    }

    // Reader mode (code 31, read mode 1 starts the reader at once): of article pages only their
    // text is read, not their head (its title), scripts, styles and noscript parts, and a page of
    // only an image has no text
    @Test
    public void readerModeReadsOnlyThePageText() throws Exception {
        PrefZtwo.readMode = 1;
        try {
            WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/news.html");
            DialogViewRead reader = openReader(activity, 31, "\"<head><title>News</title><style>p{color:red}</style>"
                    + "<script>var a = 1;</script></head><body><header><h1>News</h1></header><p>Rain today</p></body>\"");
            assertEquals(List.of("News", "Rain today"), texts(reader));
            reader.onBackPressed();
            idle();
            reader = openReader(activity, 31, "\"<HEAD>\\n<Title>Recipe</Title></HEAD><body>"
                    + "<SCRIPT type='text/javascript'>if (a < b) go();</SCRIPT><noscript>Turn on JavaScript</noscript>"
                    + "<p>Recipe</p><style media='print'>\\n.x{}</style><p>Bake it</p></body>\"");
            assertEquals(List.of("Recipe", "Bake it"), texts(reader));
            reader.onBackPressed();
            idle();
            reader = openReader(activity, 31,
                    "\"<head><title>photo.png (240x120)</title></head><body><img src='photo.png'></body>\"");
            assertTrue(reader.pendingItems.isEmpty());
        } finally {
            PrefZtwo.readMode = 0;
        }
    }
}
