package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;

import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The system back key: it leaves the address edit first (StartScreenTest goes back through the
 * history); at the first page the press-twice option closes the screen only at a second press.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewBackKeyTest {

    private static WebViewActivity start(boolean backTwice) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Stored and set: the app may load its preferences in the background as it starts
        PrefSet.getPref(context, 5).edit().putBoolean("mBackTwice", backTwice).commit();
        PrefMain.mBackTwice = backTwice;
        return WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
    }

    /** Presses and releases the system back key. */
    private static void pressBack(WebViewActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backLeavesTheAddressEditFirst() throws Exception {
        WebViewActivity activity = start(false);
        shadowOf(activity.webView).pushEntryToHistory("http://127.0.0.1:8000/one.html");
        shadowOf(activity.webView).pushEntryToHistory("http://127.0.0.1:8000/two.html");
        activity.showEditBar(true);

        pressBack(activity);
        assertFalse(activity.editMode);
        assertEquals("http://127.0.0.1:8000/two.html", activity.webView.getUrl());
    }

    @Test
    public void backTwiceAtFirstPageToastsThenCloses() throws Exception {
        WebViewActivity activity = start(true);
        try {
            pressBack(activity);
            assertFalse(activity.isFinishing());
            assertEquals(activity.getString(com.mycompany.app.soulbrowser.R.string.press_again),
                    ShadowToast.getTextOfLatestToast());

            pressBack(activity);
            assertTrue(activity.isFinishing());
        } finally {
            PrefMain.mBackTwice = false;
        }
    }
}
