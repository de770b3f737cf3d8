package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.mycompany.app.dialog.DialogTabMini;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The mini tab list: with the tab-list preference on the mini list, the tab list of menu code 30
 * (showTabList, what the bar's tab button runs) is DialogTabMini instead of DialogTabMain; its
 * mode buttons turn its pages and the back key closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMiniTest {

    @After
    public void resetPrefs() {
        PrefZone.mTabMiniMode = false;
    }

    @Test
    public void tabButtonOpensTheMiniList() throws Exception {
        PrefZone.mTabMiniMode = true;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        activity.showTabList();
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMini != null && activity.mDialogTabMini.isShowing()
                && !activity.mDialogTabMini.isLoading);
        DialogTabMini dialog = activity.mDialogTabMini;
        assertNull(activity.mDialogTabMain);
        // Two pages, the normal tabs and the secret tabs, with the normal page shown
        assertEquals(2, dialog.viewPager.getAdapter().getItemCount());
        assertNotNull(dialog.mFirstGrid);
        assertNotNull(dialog.mSecondGrid);
        assertFalse(dialog.mSecondList);
        assertEquals(activity.getString(R.string.normal_mode), dialog.actionText.getText().toString());

        // The secret mode button turns the pager to the secret tabs, the normal one back
        dialog.secretButton.performClick();
        MainDownSvcTest.waitFor(() -> dialog.mSecondList);
        assertEquals(1, dialog.viewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.secret_mode), dialog.actionText.getText().toString());
        dialog.normalButton.performClick();
        MainDownSvcTest.waitFor(() -> !dialog.mSecondList);
        assertEquals(0, dialog.viewPager.getCurrentItem());

        // The back key closes the list
        dialog.onBackPressed();
        MainDownSvcTest.waitFor(() -> !dialog.isShowing());
        assertNull(activity.mDialogTabMini);
    }
}
