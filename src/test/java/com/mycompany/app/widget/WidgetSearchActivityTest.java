/*
 * Exercises the widget search screen under Robolectric: start() builds it with the lock extra and
 * voice off and polls until its field and popup exist, and search() types text, sends the search
 * action and returns the address handed to the browser. The tests cover how typed words and
 * addresses become that address, a history row picked from the suggestion popup, switching the
 * engine from the icon's menu and the search that follows, and a spoken result from the speech
 * recognizer. Static preferences a test changes are restored in finally blocks so they do not
 * carry over to other tests.
 */
package com.mycompany.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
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

    /**
     * Each call starts a fresh screen, so two searches in one test share no state.
     */
    private static String search(String text) throws InterruptedException {
        WidgetSearchActivity activity = start();
        activity.editView.setText(text);
        // Sends the keyboard's search action, as when the search key is pressed.
        activity.editView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The browser receives the result as the EXTRA_PATH string.
        return opened.getStringExtra("EXTRA_PATH");
    }

    @Test
    public void enterOpensTheQueryOrAddressInTheBrowser() throws InterruptedException {
        // Surrounding spaces are dropped and the words become a search: "  cats and dogs " gives
        // q=cats+and+dogs, with no leading or trailing +.
        assertEquals("https://www.google.com/search?q=cats+and+dogs", search("  cats and dogs "));
        // A bare host name is opened as an https address instead of being searched.
        assertEquals("https://example.com", search("example.com"));
    }

    @Test
    public void typedPrefixShowsAVisitedPageAndATapOpensIt() throws InterruptedException {
        // a visited page, as the browser keeps it, and history on in the search settings
        ContentValues values = new ContentValues();
        values.put("_path", "https://example.com/cats");
        values.put("_title", "All about cats");
        values.put("_time", System.currentTimeMillis());
        values.put("_secret", 0);
        // Written straight into the history table with the store's column names, with no page
        // visit involved.
        DbUtil.insert(DbBookHistory.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase(),
                "DbBookHistory_table", values);
        PrefWeb.searchFlags = 4;
        try {
            WidgetSearchActivity activity = start();
            // The suggestion adapter is made after the field, so it is awaited separately before
            // typing.
            for (int i = 0; i < 100 && activity.searchAdapter == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // "cats" occurs in both the stored title and path, so the stored page is a candidate.
            activity.editView.setText("cats");
            // The popup opens only after the suggestion lookup, so it is polled.
            for (int i = 0; i < 100 && !activity.editView.isPopupShowing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(activity.editView.isPopupShowing());
            ListView list = activity.editView.popupWindow.getListView();
            // the popup is not laid out here, so lay its list out to reach the row
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            // The first row is taken to be the visited page.
            list.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
            // The row opens the stored path itself, not a search for the typed text.
            assertEquals("https://example.com/cats", opened.getStringExtra("EXTRA_PATH"));
        } finally {
            PrefWeb.searchFlags = 0;
        }
    }

    @Test
    public void engineIconPicksTheEngineThatWordsAreSearchedWith() throws InterruptedException {
        // The finally block restores the three engine preferences that the row tap changes.
        try {
            WidgetSearchActivity activity = start();
            // At start the icon shows the icon of the first engine in the configured order.
            assertEquals(MainConst.searchEngineIcons[MainConst.searchEngineOrder[0]],
                    shadowOf(activity.searchIcon.getDrawable()).getCreatedFromResId());
            activity.searchIcon.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(activity.engineMenu);
            View list = activity.engineMenu.listView;
            // the popup is not laid out here, so lay its list out to reach the rows
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            // Rows are found by their visible label, matched against the bing string, not by
            // position.
            String bing = activity.getString(R.string.bing);
            View row = null;
            // Scans each row's direct children for a text view with that label; the outer loop
            // stops once a row is found.
            for (int i = 0; i < ((ViewGroup) list).getChildCount() && row == null; i++) {
                ViewGroup child = (ViewGroup) ((ViewGroup) list).getChildAt(i);
                for (int j = 0; j < child.getChildCount(); j++) {
                    View view = child.getChildAt(j);
                    if (view instanceof TextView && bing.contentEquals(((TextView) view).getText())) {
                        row = child;
                    }
                }
            }
            assertNotNull(row);
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Choosing the row saves engine 1 together with its icon and label in the static
            // preferences.
            assertEquals(1, PrefZtwo.searchEngine);
            assertEquals(MainConst.searchEngineIcons[1], PrefZtwo.searchFavicon);
            assertEquals(bing, PrefZtwo.searchIcon);
            // The icon switches to the new engine's icon without reopening the screen.
            assertEquals(MainConst.searchEngineIcons[1],
                    shadowOf(activity.searchIcon.getDrawable()).getCreatedFromResId());
            activity.editView.setText("cats and dogs");
            activity.editView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            // The next search uses the new engine's address with the same + encoding.
            assertEquals("https://www.bing.com/search?q=cats+and+dogs", opened.getStringExtra("EXTRA_PATH"));
        } finally {
            // Put back to the first engine in order with no saved label or icon, so later tests
            // start from that state.
            PrefZtwo.searchEngine = MainConst.searchEngineOrder[0];
            PrefZtwo.searchIcon = null;
            PrefZtwo.searchFavicon = 0;
        }
    }

    @Test
    public void spokenAddressIsOpenedInTheBrowser() throws InterruptedException {
        // as the widget's mic button starts the screen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WidgetSearchActivity.class);
        intent.putExtra("EXTRA_LOCK", true);
        intent.putExtra("EXTRA_VOICE", true);
        WidgetSearchActivity activity = Robolectric.buildActivity(WidgetSearchActivity.class, intent).setup().get();
        Intent speech = null;
        // With the voice extra the screen starts the speech recognizer by itself; the loop polls
        // for that start, draining the looper each round.
        for (int i = 0; i < 100 && speech == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            speech = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(speech);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());

        // A recognizer result with one candidate, padded with spaces.
        Intent spoken = new Intent();
        spoken.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(" example.com ")));
        // Delivers the result as the reply to the captured speech request.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, spoken);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("example.com", opened.getStringExtra("EXTRA_PATH"));
    }
}
