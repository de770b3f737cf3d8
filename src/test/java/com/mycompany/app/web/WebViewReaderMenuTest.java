package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.dialog.DialogViewRead;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.setting.SettingFont;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The reader menu: the font button of the reader's controls (FontMenuClick) opens it
 * (DialogViewRead$66) once the page text is there; its rows open the reader's font screen and the
 * speech settings and switch the highlight, the automatic reading and the automatic translation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewReaderMenuTest {

    @After
    public void resetPrefs() {
        PrefZtri.mReadAccent = true;
        PrefRead.mAutoSpeak = false;
        PrefRead.mAutoTrans = false;
        PrefRead.mGuideTts = true;
        PrefRead.mNotiRead = true;
        PrefAlbum.transLang = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(WebViewActivity activity, String script, String json) throws Exception {
        ShadowWebView shadow = shadowOf(activity.webView);
        MainDownSvcTest.waitFor(() -> script.equals(shadow.getLastEvaluatedJavascript()));
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(json);
        idle();
    }

    private static void tapRow(MyPopupMenu menu, int id) {
        View list = menu.listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1600);
        for (int i = 0; i < menu.items.size(); i++) {
            if (menu.items.get(i).id == id) {
                menu.listView.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        idle();
    }

    private static MyPopupMenu openMenu(DialogViewRead reader) {
        reader.fontButton.performClick();
        idle();
        assertNotNull(reader.pendingMenu);
        return reader.pendingMenu;
    }

    @Test
    public void theReaderMenuOpensFromTheFontButtonAndItsRowsApply() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/article.html");
        PrefRead.mGuideRead = false;
        WebViewMenuCodesTest.tapMenuRow(activity, 69);
        MainDownSvcTest.waitFor(() -> activity.mDialogViewRead != null && activity.mDialogViewRead.fontButton != null);
        DialogViewRead reader = activity.mDialogViewRead;

        // before the page text is laid out the button only asks to wait
        reader.fontButton.performClick();
        idle();
        assertNull(reader.pendingMenu);
        assertEquals(activity.getString(R.string.wait_retry), ShadowToast.getTextOfLatestToast());

        answer(activity, "document.documentElement.lang", "\"en\"");
        answer(activity, "document.documentElement.innerHTML", "\"<body><p>One</p><p>Two</p></body>\"");
        MainDownSvcTest.waitFor(() -> reader.readData != null);

        MyPopupMenu menu = openMenu(reader);
        assertEquals(5, menu.items.size());
        assertFalse(PrefRead.mNotiRead);
        assertTrue(activity.popupMenu == menu);

        // highlight of the spoken words off (on at first)
        tapRow(menu, 2);
        assertFalse(PrefZtri.mReadAccent);
        assertNull(reader.pendingMenu);
        assertNull(activity.popupMenu);

        // automatic translation on: the read page is translated at once into the picked language
        PrefAlbum.transLang = "ko";
        tapRow(openMenu(reader), 4);
        assertTrue(PrefRead.mAutoTrans);
        assertTrue(shadowOf(reader.webView).getLastEvaluatedJavascript().contains("var l='ko'"));

        // automatic reading on: its guide is asked once
        tapRow(openMenu(reader), 3);
        assertTrue(PrefRead.mAutoSpeak);
        assertNotNull(reader.mDialogConfirm);
        reader.dismissDialogConfirm();

        // the speech settings
        tapRow(openMenu(reader), 1);
        assertNotNull(reader.mDialogSetTts);
        reader.mDialogSetTts.dismiss();
        idle();
        assertNull(reader.mDialogSetTts);

        // the reader's font screen
        tapRow(openMenu(reader), 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingFont.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("EXTRA_PAGE", false));

        // a second tap switches the highlight on again
        tapRow(openMenu(reader), 2);
        assertTrue(PrefZtri.mReadAccent);
    }
}
