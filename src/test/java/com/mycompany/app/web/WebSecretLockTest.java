package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.mycompany.app.lock.PassActivity;
import com.mycompany.app.lock.PinActivity;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Secret mode behind the lock (menu code 21): with a PIN set, the menu item opens the lock screen
 * first; a wrong PIN is refused there and leaving it keeps the normal mode, the right one switches
 * to secret mode. Back from secret mode needs no PIN. With a password lock the menu item opens
 * the password screen: a short entry cannot be sent, a wrong one is refused, the right one opens
 * secret mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebSecretLockTest {

    @After
    public void tearDown() {
        PrefSecret.lockType = 0;
        PrefSecret.lockValue = null;
        PrefSync.secretMode = false;
    }

    private static ShadowActivity.IntentForResult openSecretMode(WebViewActivity activity) {
        activity.runMenuItem(21);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static PinActivity lockScreen(ShadowActivity.IntentForResult asked, String pin) {
        PinActivity lock = Robolectric.buildActivity(PinActivity.class, asked.intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (char digit : pin.toCharArray()) {
            lock.pinLock.digitButtons[digit - '0'].performClick();
        }
        return lock;
    }

    @Test
    public void secretModeOpensOnlyWithTheRightPin() throws Exception {
        PrefSecret.lockType = 2;
        PrefSecret.lockValue = "2580";
        PrefSecret.lockEnabled = true;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/normal.html");
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());
        long normalTab = activity.getTabItem(activity.tabIndex).tabId;

        // A wrong PIN is refused; the user leaves the lock screen and the mode stays normal
        ShadowActivity.IntentForResult asked = openSecretMode(activity);
        assertNotNull(asked);
        assertEquals(PinActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(2, asked.intent.getIntExtra("EXTRA_TYPE", 0));
        PinActivity wrong = lockScreen(asked, "2581");
        assertFalse(wrong.isFinishing());
        assertEquals(wrong.getString(R.string.wrong_input), wrong.messageView.getText().toString());
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PrefSync.secretMode);

        // The right PIN switches to secret mode, with its own tabs
        asked = openSecretMode(activity);
        PinActivity right = lockScreen(asked, "2580");
        assertTrue(right.isFinishing());
        shadowOf(activity).receiveResult(asked.intent, shadowOf(right).getResultCode(),
                shadowOf(right).getResultIntent());
        MainDownSvcTest.waitFor(() -> PrefSync.secretMode && !activity.secretSwitching);
        assertTrue(activity.secretMode);
        assertTrue(activity.getTabItem(activity.tabIndex).tabId != normalTab);

        // Back to the normal mode without the lock, on its tab
        assertEquals(null, openSecretMode(activity));
        MainDownSvcTest.waitFor(() -> !PrefSync.secretMode && !activity.secretSwitching);
        assertEquals(normalTab, activity.getTabItem(activity.tabIndex).tabId);
    }

    @Test
    public void secretModeOpensOnlyWithTheRightPassword() throws Exception {
        PrefSecret.lockType = 3;
        PrefSecret.lockValue = "open sesame";
        PrefSecret.lockEnabled = true;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/normal.html");
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());

        ShadowActivity.IntentForResult asked = openSecretMode(activity);
        assertEquals(PassActivity.class.getName(), asked.intent.getComponent().getClassName());
        PassActivity lock = Robolectric.buildActivity(PassActivity.class, asked.intent).create().get();
        // Fewer than 4 characters cannot be sent
        lock.passInput.setText("ope");
        assertFalse(lock.okButton.isEnabled());
        // A wrong password is refused and cleared
        lock.passInput.setText("open sesamx");
        lock.okButton.performClick();
        assertFalse(lock.isFinishing());
        assertEquals(lock.getString(R.string.wrong_input), lock.messageText.getText().toString());
        assertEquals("", lock.passInput.getText().toString());
        assertFalse(PrefSync.secretMode);

        // The right one opens secret mode
        lock.passInput.setText("open sesame");
        lock.okButton.performClick();
        assertTrue(lock.isFinishing());
        shadowOf(activity).receiveResult(asked.intent, shadowOf(lock).getResultCode(),
                shadowOf(lock).getResultIntent());
        MainDownSvcTest.waitFor(() -> PrefSync.secretMode && !activity.secretSwitching);
        assertTrue(activity.secretMode);
    }
}
