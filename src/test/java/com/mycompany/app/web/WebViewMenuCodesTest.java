package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.dialog.DialogSetScrFil;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.setting.SettingMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/**
 * Main menu rows run through the action dispatcher (WebViewActivity$516) as a user taps them:
 * copy URL (43), settings (65), the screen filter (54), the bookmark of the page (63), which
 * adds the page on the first tap and takes it out on the next, the text size (19) and text
 * zoom (47) rows, voice search (53), whose spoken words come back to the address field, and
 * the page rows of a loaded page: previous and next page (26, 27) and the tab list (30).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewMenuCodesTest {
    private static final String URL = "http://127.0.0.1:8000/codes.html";

    @After
    public void tearDown() {
        MainApp.filterColor = 0;
        PrefZone.mTextZoom = 100;
        PrefZone.mTabMiniMode = false;
        if (DbBookWeb.instance != null) {
            DbBookWeb.instance.close();
            DbBookWeb.instance = null;
        }
    }

    /**
     * Opens the menu with the bottom bar's menu button, scrolls to the row of code and taps it,
     * then lets the menu close and the dispatcher run.
     */
    static void tapMenuRow(WebViewActivity activity, int code) throws Exception {
        int[] types = activity.bottomView.iconTypes;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == 2) {
                activity.bottomView.iconViews[i].performClick();
            }
        }
        MainDownSvcTest.waitFor(() -> activity.mainMenu != null && activity.mainMenu.recyclerView != null
                && activity.mainMenu.recyclerView.getChildCount() > 0);
        androidx.recyclerview.widget.RecyclerView list = activity.mainMenu.recyclerView;
        // The rows are the codes from 1 on, without the menu itself (2) and the spacer (68)
        int position = code == 1 ? 0 : code < 68 ? code - 2 : code - 3;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        String title = activity.getString(MainConst.pageMenuTitles[code]);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            ViewGroup group = (ViewGroup) list.getChildAt(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                View child = group.getChildAt(j);
                if (child instanceof TextView && title.contentEquals(((TextView) child).getText())) {
                    row = group;
                }
            }
        }
        assertNotNull("no menu row " + title, row);
        row.performClick();
        MainDownSvcTest.waitFor(() -> activity.mainMenu == null && !activity.menuPending);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copyUrlAndSettingsRowsRunTheirActions() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(URL);

        tapMenuRow(activity, 43);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tapMenuRow(activity, 65);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the settings did not start", started);
        assertEquals(SettingMain.class.getName(), started.getComponent().getClassName());
        assertEquals(URL, started.getStringExtra("EXTRA_PATH"));
    }

    @Test
    public void screenFilterRowSetsTheFilterOfThePage() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(URL);

        tapMenuRow(activity, 54);
        MainDownSvcTest.waitFor(() -> activity.dialogSetScrFil != null && activity.dialogSetScrFil.mSeekBar != null
                && activity.dialogSetScrFil.isShowing());
        DialogSetScrFil dialog = activity.dialogSetScrFil;
        dialog.mSeekBar.setProgress(40);
        assertEquals(DialogSetScrFil.getFilterColor(40), MainApp.filterColor);
        assertEquals(MainApp.filterColor, activity.webBody.filterColor);
        assertEquals(40, DialogSetScrFil.getFilterLevel(MainApp.filterColor));

        // Back to 0: no filter
        dialog.mSeekBar.setProgress(0);
        assertEquals(0, activity.webBody.filterColor);

        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.dialogSetScrFil);
    }

    @Test
    public void bookmarkRowAddsThePageAndTheNextTapTakesItOut() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(URL);
        assertFalse(activity.mIsBookmarked);

        tapMenuRow(activity, 63);
        MainDownSvcTest.waitFor(() -> activity.mIsBookmarked);
        assertTrue(DbBookWeb.getBookId(activity, URL) > 0L);
        assertFalse(activity.mDeleteRunning);

        tapMenuRow(activity, 63);
        MainDownSvcTest.waitFor(() -> !activity.mIsBookmarked && !activity.mDeleteRunning);
        assertEquals(0L, DbBookWeb.getBookId(activity, URL));
        assertNull(activity.mDeleteUrl);
    }

    @Test
    public void textSizeRowChangesTheTextZoomAndTextZoomRowShowsTheZoomButtons() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(URL);

        // Text zoom (47): the page's zoom buttons show
        tapMenuRow(activity, 47);
        assertTrue(activity.webView.getSettings().getDisplayZoomControls());

        // Text size (19): the zoom buttons go while the text size sheet is open
        tapMenuRow(activity, 19);
        MainDownSvcTest.waitFor(() -> activity.webTextDialog != null && activity.webTextDialog.mPlusButton != null
                && activity.webTextDialog.isShowing());
        assertFalse(activity.webView.getSettings().getDisplayZoomControls());
        activity.webTextDialog.mPlusButton.performClick();
        assertEquals(101, activity.webView.getSettings().getTextZoom());

        // Closing the sheet stores the size and tells the screen (WebViewActivity$558)
        activity.webTextDialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.webTextDialog);
        assertEquals(101, PrefZone.mTextZoom);
        assertEquals(101, activity.webView.getSettings().getTextZoom());
    }

    @Test
    public void voiceSearchRowOpensTheSpokenWords() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(URL);

        tapMenuRow(activity, 53);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("voice search did not start", started);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        assertFalse(activity.barMenuPosted);

        ArrayList<String> words = new ArrayList<>();
        words.add("http://127.0.0.1:8000/spoken.html");
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, words);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        MainDownSvcTest.waitFor(() -> "http://127.0.0.1:8000/spoken.html".equals(shadowOf(activity.webView).getLastLoadedUrl()));
    }

    @Test
    public void pageRowsStepThroughHistoryAndOpenTheTabListOnceThePageLoaded() throws Exception {
        PrefZone.mTabMiniMode = true;
        WebViewActivity activity = WebViewAddressTest.start(URL);
        // The next page in the web view's history, still loading
        String next = "http://127.0.0.1:8000/next.html";
        shadowOf(activity.webView).pushEntryToHistory(URL);
        shadowOf(activity.webView).pushEntryToHistory(next);

        // Before the page finished loading, the tab row opens nothing
        tapMenuRow(activity, 30);
        assertNull(activity.mDialogTabMini);

        activity.webView.getWebViewClient().onPageFinished(activity.webView, next);
        tapMenuRow(activity, 26);
        assertEquals(URL, activity.webView.getUrl());
        tapMenuRow(activity, 27);
        assertEquals(next, activity.webView.getUrl());

        tapMenuRow(activity, 30);
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMini != null && activity.mDialogTabMini.isShowing());
    }
}
