/*
 * Opens the mini tab list with an extra tab and picks entry 1 of its more menu. It then chooses
 * the third colour swatch in the DialogEditIcon that opens and applies it. It checks that the icon
 * dialog is dismissed and its views released while the mini list stays open.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mycompany.app.dialog.DialogEditIcon;
import com.mycompany.app.dialog.DialogTabMini;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The outline colour item of the mini tab list's more menu opens DialogEditIcon; a colour
 * applied closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMiniIconTest {

    @After
    public void resetPrefs() {
        PrefZone.mTabMiniMode = false;
    }

    @Test
    public void outlineColourOpensTheIconDialog() throws Exception {
        PrefZone.mTabMiniMode = true;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());
        activity.runMenuItem(71);
        shadowOf(Looper.getMainLooper()).idle();
        activity.showTabList();
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMini != null && activity.mDialogTabMini.getAdapter(false) != null);
        DialogTabMini dialog = activity.mDialogTabMini;

        dialog.moreButton.performClick();
        // The popup exists only after the click, so it is polled for; its listener is then called
        // directly with position 1 and no view.
        MainDownSvcTest.waitFor(() -> dialog.mPopupSetting != null);
        dialog.mPopupSetting.listener.onItemClick(null, 1);
        // The dialog is awaited until applyText is set, so the clicks below reach built views.
        MainDownSvcTest.waitFor(() -> dialog.editIconDialog instanceof DialogEditIcon
                && ((DialogEditIcon) dialog.editIconDialog).applyText != null);
        DialogEditIcon icon = (DialogEditIcon) dialog.editIconDialog;
        icon.colorLayout.getChildAt(2).performClick();
        icon.applyText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainDownSvcTest.waitFor(() -> dialog.editIconDialog == null);
        // A null applyText shows the icon dialog released its views, while mDialogTabMini still
        // set shows the mini list was not closed with it.
        assertNull(icon.applyText);
        assertNotNull(activity.mDialogTabMini);
    }
}
