/*
 * Tests the controls of the DialogTabMain tab list under Robolectric. Each test opens the list
 * with WebViewTabMainRowTest.openTabList(n) and clicks a control. It then checks the activity, the
 * adapter, PrefSync.secretMode and DbBookTab's normal and secret tab lists. The @Before/@After
 * method closes and nulls the DbBookTab singleton and resets the statics PrefSync.secretMode and
 * PrefSecret.lockType, because the tests change them and statics outlive a test.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogTabMain;
import com.mycompany.app.lock.PinActivity;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The controls of the tab list (DialogTabMain): the new tab button of the secret page adds a
 * secret tab and the browser goes to it; the check of the select mode checks every tab, then none;
 * the unlock button of the locked secret page opens the lock screen, whose success unlocks it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMainControlsTest {

    @Before
    @After
    public void closeTabDatabase() {
        if (DbBookTab.instance != null) {
            DbBookTab.instance.close();
            DbBookTab.instance = null;
        }
        // The secret-tab test turns this on, so it is reset for the next test.
        PrefSync.secretMode = false;
        PrefSecret.lockType = 0;
    }

    /**
     * Reads the secret tabs (the true argument); a null list counts as zero.
     */
    private static int secretCount(WebViewActivity activity) {
        java.util.List<WebTabAdapter.WebTabItem> list = DbBookTab.getTabList(activity, true);
        return list != null ? list.size() : 0;
    }

    @Test
    public void newTabButtonOfTheSecretPageAddsASecretTab() throws Exception {
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(2);
        DialogTabMain dialog = activity.mDialogTabMain;
        assertFalse(PrefSync.secretMode);
        // Baseline, since secret tabs may already exist before the button is pressed.
        int secretTabs = secretCount(activity);

        // Switches the dialog to its secret page, as the next assertion confirms.
        dialog.rightImage.performClick();
        assertTrue(dialog.isSecretTab);
        assertTrue(dialog.plusText.isEnabled());
        dialog.plusText.performClick();
        // The dialog closes first; the secret tab's row is written in the background, so the count
        // is polled.
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMain == null);
        assertTrue(PrefSync.secretMode);
        MainDownSvcTest.waitFor(() -> secretCount(activity) == secretTabs + 1);
        // The normal tabs stay
        assertEquals(2, DbBookTab.getTabList(activity, false).size());
    }

    @Test
    public void newUrlButtonAddsAndShowsANewTab() throws Exception {
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(2);
        activity.mDialogTabMain.plusText.performClick();
        // The new tab is appended at index 2; the test waits for both the dismissal and the longer
        // list.
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMain == null && activity.tabList.size() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.tabIndex);
        assertEquals(WebViewActivity.getNewTabUrl(), activity.tabList.get(2).url);
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == 3);
    }

    @Test
    public void checkOfTheSelectModeChecksEveryTab() throws Exception {
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(3);
        DialogTabMain dialog = activity.mDialogTabMain;
        WebTabAdapter adapter = dialog.getAdapter(false);
        // Out of the select mode the check does nothing
        dialog.checkBtn.performClick();
        // Outside the select mode the check leaves the count at zero.
        assertEquals(0, adapter.getCheckedCount());

        // Enters the select mode; idling the looper lets the adapter's isEditMode take effect.
        dialog.setEditMode(1, true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.isEditMode);
        dialog.checkBtn.performClick();
        assertEquals(3, adapter.getCheckedCount());
        assertTrue(adapter.isAllChecked());
        // The check toggles: a second press clears all three checks.
        dialog.checkBtn.performClick();
        assertEquals(0, adapter.getCheckedCount());
    }

    @Test
    public void unlockButtonOfTheLockedSecretPageOpensTheLockScreen() throws Exception {
        // Set before the list opens, so the secret page is built locked.
        PrefSecret.lockType = 2;
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(2);
        DialogTabMain dialog = activity.mDialogTabMain;
        dialog.rightImage.performClick();
        dialog.secretGrid.unlockButton.performClick();
        // Robolectric records the lock screen started for a result instead of running it.
        Intent lock = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PinActivity.class.getName(), lock.getComponent().getClassName());

        // Sending RESULT_OK back for that same intent is what unlocks the dialog and hides its
        // lock layout.
        shadowOf(activity).receiveResult(lock, Activity.RESULT_OK, null);
        assertFalse(dialog.isSecretLocked);
        assertEquals(View.GONE, dialog.secretGrid.lockLayout.getVisibility());
    }
}
