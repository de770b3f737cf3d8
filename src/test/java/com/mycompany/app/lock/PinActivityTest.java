/*
 * Drives PinActivity through its keypad buttons in two modes: 2 checks an entry against the PIN
 * kept in PrefSecret, and 1 sets a new PIN that must be entered twice alike. Each test sets the
 * PrefSecret fields before start.
 */
package com.mycompany.app.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A plain Application: the lock screen needs nothing of the app's start-up
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinActivityTest {

    /**
     * The mode goes in as the EXTRA_TYPE extra; the activity is only created before the looper is
     * idled.
     */
    private static PinActivity start(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinActivity.class);
        intent.putExtra("EXTRA_TYPE", mode);
        PinActivity activity = Robolectric.buildActivity(PinActivity.class, intent).create().get();
        // the keypad is built and wired in posted steps
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * A digit character minus '0' gives its button index, so '7' clicks digitButtons[7].
     */
    private static void press(PinActivity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            activity.pinLock.digitButtons[digit - '0'].performClick();
        }
    }

    @Test
    public void unlocksWithTheStoredPinAndRefusesAWrongOne() {
        PrefSecret.lockType = 2;
        PrefSecret.lockValue = "2580";

        // A wrong four-digit entry keeps the activity open, shows wrong_input and clears the
        // input.
        PinActivity wrong = start(2);
        press(wrong, "2581");
        assertFalse(wrong.isFinishing());
        assertEquals(wrong.getString(R.string.wrong_input), wrong.messageView.getText().toString());
        assertEquals("", wrong.pinLock.getInput());

        PinActivity right = start(2);
        // The delete removes the 8, leaving 25; pressing 8 and 0 makes 2580, and the activity
        // finishes with no further button press.
        press(right, "258");
        right.pinLock.deleteButton.performClick();
        press(right, "80");
        assertTrue(right.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(right).getResultCode());
    }

    @Test
    public void setsANewPinOnlyWhenEnteredTwiceAlike() {
        PrefSecret.lockType = 0;
        PrefSecret.lockValue = null;
        PinActivity activity = start(1);

        // The first entry is taken with next; the second is checked as soon as its fourth digit is
        // pressed.
        press(activity, "1397");
        activity.nextButton.performClick();
        // a different second entry is refused as soon as it is complete
        press(activity, "1398");
        assertEquals(activity.getString(R.string.wrong_input), activity.messageView.getText().toString());
        assertFalse(activity.isFinishing());

        // After the refusal, the same PIN with next finishes the activity and stores lock type 2
        // with the PIN.
        press(activity, "1397");
        activity.nextButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, PrefSecret.lockType);
        assertEquals("1397", PrefSecret.lockValue);
    }
}
