package com.mycompany.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.mycompany.app.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A plain Application: the search screen needs nothing of the app's start-up
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetSearchActivityTest {

    // As the lock screens reopen it after unlocking
    private static WidgetSearchActivity start() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WidgetSearchActivity.class);
        intent.putExtra("EXTRA_LOCK", true);
        intent.putExtra("EXTRA_VOICE", false);
        WidgetSearchActivity activity = Robolectric.buildActivity(WidgetSearchActivity.class, intent).setup().get();
        // the intent is read on the executor, then the views are built in posted steps
        for (int i = 0; i < 100 && (activity.editView == null || activity.editView.popupWindow == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.editView);
        return activity;
    }

    private static String search(String text) throws InterruptedException {
        WidgetSearchActivity activity = start();
        activity.editView.setText(text);
        activity.editView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getStringExtra("EXTRA_PATH");
    }

    @Test
    public void enterOpensTheQueryOrAddressInTheBrowser() throws InterruptedException {
        assertEquals("https://www.google.com/search?q=cats+and+dogs", search("  cats and dogs "));
        assertEquals("https://example.com", search("example.com"));
    }
}
