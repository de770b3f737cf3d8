package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Find in page from the main menu (code 14): the find bar opens over the page, what is typed is
 * searched (findText), an emptied field clears the search, the arrows step through the matches
 * and the close button ends the search and the bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewFindTest {

    @Test
    public void theFindBarSearchesWhatIsTypedAndEnds() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/find.html");

        WebViewMenuCodesTest.tapMenuRow(activity, 14);
        assertEquals(View.VISIBLE, activity.findView.getVisibility());
        assertTrue(activity.findEdit.hasFocus());

        activity.findEdit.setText("first");
        assertEquals("first", activity.findText);
        activity.findEdit.setText("second word");
        assertEquals("second word", activity.findText);
        // the arrows (up, down) step through the matches; the bar stays
        ViewGroup bar = activity.findView;
        bar.getChildAt(1).performClick();
        bar.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, activity.findView.getVisibility());

        // an empty find: nothing is searched
        activity.findEdit.setText("");
        assertEquals("", activity.findText);

        // close
        bar.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findView.getVisibility());
        assertNull(activity.findText);

        // the menu opens it again
        WebViewMenuCodesTest.tapMenuRow(activity, 14);
        assertEquals(View.VISIBLE, activity.findView.getVisibility());
    }
}
