package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogTabMain;
import com.mycompany.app.pref.PrefSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The mode icons of the tab list (DialogTabMain): a tap on the secret icon turns the pager to the
 * secret page, whose grid then shows and whose mode the list takes; the normal icon turns it back.
 * A tap on the icon of the page shown changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMainIconTest {

    @Before
    @After
    public void closeTabDatabase() {
        if (DbBookTab.instance != null) {
            DbBookTab.instance.close();
            DbBookTab.instance = null;
        }
        PrefSync.secretMode = false;
    }

    @Test
    public void modeIconsTurnThePager() throws Exception {
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(2);
        DialogTabMain dialog = activity.mDialogTabMain;
        assertEquals(0, dialog.viewPager.getCurrentItem());

        dialog.leftImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, dialog.viewPager.getCurrentItem());
        assertFalse(dialog.isSecretTab);

        dialog.rightImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dialog.viewPager.getCurrentItem());
        assertTrue(dialog.isSecretTab);
        assertEquals(1.0f, dialog.rightImage.getAlpha(), 0f);

        dialog.leftImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, dialog.viewPager.getCurrentItem());
        assertFalse(dialog.isSecretTab);
        // The browser stays in its mode
        assertFalse(PrefSync.secretMode);
    }
}
