/*
 * Puts plain text on the clipboard, starts the widget search screen with the lock extra and voice
 * off, and polls until the clipboard row is visible over the still empty field. It then checks the
 * row's two actions in order: the side button copies the text into the field, and tapping the text
 * finishes the screen and opens the browser with a search address built from it. searchFlags is a
 * static preference, so the finally block resets it for later tests.
 */
package com.mycompany.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.pref.PrefWeb;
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
public class WidgetClipTest {

    @Test
    public void clipboardTextIsOfferedOverTheEmptyFieldAndPastedOrSearched() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("Copied URL", "cats and dogs"));
        // history on in the search settings, so the screen loads its lists and checks the clipboard
        PrefWeb.searchFlags = 4;
        try {
            Intent intent = new Intent(app, WidgetSearchActivity.class);
            intent.putExtra("EXTRA_LOCK", true);
            intent.putExtra("EXTRA_VOICE", false);
            WidgetSearchActivity activity = Robolectric.buildActivity(WidgetSearchActivity.class, intent).setup().get();
            // Polls up to 100 rounds of 20 ms, about two seconds, draining the main looper each
            // round, since the row is shown only after posted work runs.
            for (int i = 0; i < 100 && (activity.clipView == null || activity.clipView.getVisibility() != View.VISIBLE); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(activity.clipView);
            assertEquals(View.VISIBLE, activity.clipView.getVisibility());
            // The row is offered while the field is still empty.
            assertEquals("", activity.editView.getAutoText());
            assertEquals("cats and dogs", activity.clipView.titleView.getText().toString());

            // the paste button puts the clipboard text into the field
            activity.clipView.moreButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("cats and dogs", activity.editView.getAutoText());

            // tapping the text searches it (clip mode 0)
            activity.clipView.titleView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The search both finishes this screen and queues the browser start checked below.
            assertTrue(activity.isFinishing());
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
            // Spaces in the query become +, so cats and dogs gives q=cats+and+dogs.
            assertEquals("https://www.google.com/search?q=cats+and+dogs", opened.getStringExtra("EXTRA_PATH"));
        } finally {
            // Reset even when an assertion fails, so the flag does not reach other tests.
            PrefWeb.searchFlags = 0;
        }
    }
}
