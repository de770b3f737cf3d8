package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mycompany.app.db.book.DbBookUser;
import com.mycompany.app.dialog.DialogEditArea;
import com.mycompany.app.dialog.DialogGuideArea;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.setting.SettingClean;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Block area (menu code 73, opened as the dispatcher WebViewActivity$516 opens it): the area view
 * opens over the page and the page's picking starts; the
 * page's answer to the edit button (its picked element's selector) opens DialogEditArea, whose
 * button stores the selector as an element rule of the site and hides the elements on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAreaModeTest {

    /** The page answers the edit button's script with its picked element, as WebViewActivity$446 asks. */
    static DialogEditArea pick(WebViewActivity activity, String answer) {
        new WebViewActivity$452(activity).onReceiveValue(answer);
        shadowOf(Looper.getMainLooper()).idle();
        DialogEditArea dialog = activity.dialogEditArea;
        if (dialog != null) {
            MainDownSvcTest.waitFor(() -> dialog.editText != null);
        }
        return dialog;
    }

    @Test
    public void pickedAreasBecomeRulesOfTheSite() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/area.html");
        String host = activity.pageHost;
        assertEquals("127.0.0.1", host);

        // Menu code 73 on a web page, as the dispatcher (WebViewActivity$516) runs it
        activity.closeMainMenu();
        activity.showAreaView();
        MainDownSvcTest.waitFor(() -> activity.areaView != null && activity.areaView.getVisibility() == View.VISIBLE
                && !activity.areaTouchPending);
        assertSame(activity.webBody, activity.areaView.getParent());
        // The picking script runs in the page
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("window.myMark"));

        // Nothing picked yet: a toast, no dialog
        assertNull(pick(activity, "null"));
        assertEquals(activity.getString(R.string.backup_target), ShadowToast.getTextOfLatestToast());

        // The picked element's selector shows; an emptied one is refused and the dialog stays
        DialogEditArea dialog = pick(activity, "\"body>div:nth-of-type(2)!@!null!@!ad!@!div\"");
        assertNotNull(dialog);
        assertEquals("body>div:nth-of-type(2)", dialog.editText.getText().toString());
        dialog.editText.setText(" ");
        dialog.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
        assertSame(dialog, activity.dialogEditArea);
        assertNull(DbBookUser.getCmd(activity, host));

        // Applied: the rule of the site is stored and its elements are hidden on the page
        dialog.editText.setText("div.ad");
        dialog.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.dialogEditArea);
        assertEquals("div.ad", DbBookUser.getCmd(activity, host));
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("querySelectorAll('div.ad')"));

        // A second area of the same site adds a second rule
        DialogEditArea second = pick(activity, "\"#banner!@!banner!@!null!@!aside\"");
        second.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String cmd = DbBookUser.getCmd(activity, host);
        assertTrue(cmd, cmd.contains("div.ad") && cmd.contains("#banner"));
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("querySelectorAll('#banner')"));
    }

    @Test
    public void theGuideButtonOpensTheGuideItsHelpAndTheUserFilters() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/area.html");
        activity.showAreaView();
        MainDownSvcTest.waitFor(() -> activity.areaView != null && !activity.areaTouchPending);

        // The area view's guide button (WebViewActivity$446): the area guide with its help button
        activity.areaView.guideButton.performClick();
        MainDownSvcTest.waitFor(() -> activity.dialogGuideArea != null && activity.dialogGuideArea.mContentView != null);
        DialogGuideArea guide = activity.dialogGuideArea;
        assertEquals(DialogGuideArea.TYPE_AREA, guide.mType);
        ViewGroup title = (ViewGroup) guide.mContentView.findViewById(R.id.name_view).getParent();
        title.getChildAt(title.getChildCount() - 1).performClick();
        // The help ($453) opens over it; its ok button closes it ($455)
        MainDownSvcTest.waitFor(() -> activity.dialogGuideHelp != null && activity.dialogGuideHelp.mContentView != null);
        assertEquals(DialogGuideArea.TYPE_HELP, activity.dialogGuideHelp.mType);
        activity.dialogGuideHelp.mContentView.findViewById(R.id.apply_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.dialogGuideHelp);
        assertTrue(guide.isShowing());

        // The guide's link opens the user filters of the site (SettingClean, row 3)
        View ok = guide.mContentView.findViewById(R.id.apply_view);
        ViewGroup root = (ViewGroup) ok.getParent();
        root.getChildAt(root.indexOfChild(ok) - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.dialogGuideArea);
        assertFalse(guide.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SettingClean.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("EXTRA_INDEX", 0));
        assertEquals("http://127.0.0.1:8000/area.html", intent.getStringExtra("EXTRA_PATH"));
    }
}
