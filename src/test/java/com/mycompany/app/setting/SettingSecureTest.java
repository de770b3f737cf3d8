/*
 * Tests SettingSecure's lock switches by acting out both sides of a start-for-result under
 * Robolectric. A switch tap records a started intent. The test builds PinActivity or PassActivity
 * from that intent, enters input, and hands a result code back to the settings screen with
 * receiveResult. PrefSecret's static lockType and lockValue are reset by hand at the start of each
 * test. The asserts show type 0 with a null value for no lock, 2 for a PIN and 3 for a password.
 */
package com.mycompany.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.lock.PassActivity;
import com.mycompany.app.lock.PinActivity;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The lock screen of SettingMain's row 24: a switch sets the lock through the lock screen's set
 * mode, a cancelled set screen leaves the lock as it was, and the switch off removes it. The
 * password switch stores a password only when it is entered twice alike.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingSecureTest {

    /**
     * Lays the list out again on every lookup so the holder reflects the latest bind after the
     * screen refreshes its switches.
     */
    private static SettingListAdapter.ViewHolder row(SettingSecure screen, int id) {
        screen.listView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.listView.layout(0, 0, 720, 1600);
        return (SettingListAdapter.ViewHolder) screen.listView.findViewHolderForAdapterPosition(
                screen.listAdapter.findPositionById(id));
    }

    private static void tap(SettingSecure screen, int id) {
        // Idling after the click runs the handler, which either records a started activity or
        // changes PrefSecret directly.
        row(screen, id).switchView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pinSwitchSetsTheLockCancelKeepsItAndOffRemovesIt() {
        // The test sets the static fields directly so the screen opens showing no lock.
        PrefSecret.lockType = 0;
        PrefSecret.lockValue = null;
        Context context = RuntimeEnvironment.getApplication();
        SettingSecure screen = Robolectric.buildActivity(SettingSecure.class,
                new Intent(context, SettingSecure.class)).setup().get();
        // Waits until the screen has built its adapter before any row is looked up.
        MainDownSvcTest.waitFor(() -> screen.listAdapter != null);
        assertFalse(row(screen, SettingSecure.ITEM_PIN).switchView.checked);

        // The PIN switch opens the PIN screen in its set mode
        tap(screen, SettingSecure.ITEM_PIN);
        // The tap did not lock anything yet; it started PinActivity for a result, and the recorded
        // intent is used below.
        ShadowActivity.IntentForResult set = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PinActivity.class.getName(), set.intent.getComponent().getClassName());
        // EXTRA_TYPE 1 is the set mode this switch asks for.
        assertEquals(1, set.intent.getIntExtra("EXTRA_TYPE", 0));
        // Only create runs; that is enough for the PIN buttons and the next button to exist.
        PinActivity pin = Robolectric.buildActivity(PinActivity.class, set.intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The PIN is entered twice to confirm it. Each character picks its button by digit value,
        // so '4' minus '0' gives button 4.
        for (String entry : new String[]{"4826", "4826"}) {
            for (char digit : entry.toCharArray()) {
                pin.pinLock.digitButtons[digit - '0'].performClick();
            }
            pin.nextButton.performClick();
        }
        // Two matching entries make the PIN screen finish.
        assertTrue(pin.isFinishing());
        // Robolectric does not route the result back on its own; receiveResult delivers RESULT_OK
        // to the request recorded for this intent.
        shadowOf(screen).receiveResult(set.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Type 2 with the entered digits stored marks a PIN lock.
        assertEquals(2, PrefSecret.lockType);
        assertEquals("4826", PrefSecret.lockValue);
        assertTrue(row(screen, SettingSecure.ITEM_PIN).switchView.checked);

        // The password screen left without a password: the PIN lock stays
        tap(screen, SettingSecure.ITEM_PASS);
        set = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PassActivity.class.getName(), set.intent.getComponent().getClassName());
        // A cancelled password screen counts as leaving it without a password.
        shadowOf(screen).receiveResult(set.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PrefSecret.lockType);
        assertTrue(row(screen, SettingSecure.ITEM_PIN).switchView.checked);
        // The password switch stays off and the PIN lock is untouched.
        assertFalse(row(screen, SettingSecure.ITEM_PASS).switchView.checked);

        // The PIN switch off removes the lock
        tap(screen, SettingSecure.ITEM_PIN);
        // Switching off clears the lock directly, without opening any lock screen.
        assertEquals(0, PrefSecret.lockType);
        assertNull(PrefSecret.lockValue);
        assertFalse(row(screen, SettingSecure.ITEM_PIN).switchView.checked);
    }

    @Test
    public void passwordSwitchStoresAPasswordEnteredTwiceAlike() {
        // Starts each test from no lock, as the first test does.
        PrefSecret.lockType = 0;
        PrefSecret.lockValue = null;
        Context context = RuntimeEnvironment.getApplication();
        SettingSecure screen = Robolectric.buildActivity(SettingSecure.class,
                new Intent(context, SettingSecure.class)).setup().get();
        MainDownSvcTest.waitFor(() -> screen.listAdapter != null);

        tap(screen, SettingSecure.ITEM_PASS);
        ShadowActivity.IntentForResult set = shadowOf(screen).getNextStartedActivityForResult();
        // The password switch also opens its screen in set mode.
        assertEquals(1, set.intent.getIntExtra("EXTRA_TYPE", 0));
        PassActivity pass = Robolectric.buildActivity(PassActivity.class, set.intent).create().get();
        pass.passInput.setText("sesame");
        // First entry; the screen now waits for the confirmation.
        pass.continueButton.performClick();
        // A second entry that differs is refused
        pass.passInput.setText("sesamx");
        pass.continueButton.performClick();
        // After a mismatch the screen stays open, shows the wrong_input message and stores
        // nothing.
        assertFalse(pass.isFinishing());
        assertEquals(pass.getString(R.string.wrong_input), pass.messageText.getText().toString());
        assertEquals(0, PrefSecret.lockType);

        // A matching entry after the refused one is accepted.
        pass.passInput.setText("sesame");
        pass.continueButton.performClick();
        assertTrue(pass.isFinishing());
        // Passes on the result code PassActivity set for itself, so success depends on what that
        // screen reported.
        shadowOf(screen).receiveResult(set.intent, shadowOf(pass).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // Type 3 with the text stored marks a password lock, and the PIN switch shows off because
        // the lock was replaced.
        assertEquals(3, PrefSecret.lockType);
        assertEquals("sesame", PrefSecret.lockValue);
        assertTrue(row(screen, SettingSecure.ITEM_PASS).switchView.checked);
        assertFalse(row(screen, SettingSecure.ITEM_PIN).switchView.checked);
    }
}
