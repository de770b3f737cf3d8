/*
 * After setup and an idle main looper, the screen must have its root frame, both image slots and
 * an orientation listener. Its action label must read apply and be disabled, and cancel must
 * finish the screen. A second test calls onMatrixChanged on each slot with the guide preference
 * off and checks the screen's imageChanged flag.
 */
package com.mycompany.app.main.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.RectF;

import com.mycompany.app.pref.PrefMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

// The quick image screen as the browser's menu starts it (no extras): it builds its two image
// slots and button bar, and cancel closes it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainImageQuickTest {

    @Test
    public void theScreenOpensWithItsButtonsAndCancelClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainImageQuick.class);
        MainImageQuick quick = Robolectric.buildActivity(MainImageQuick.class, intent).setup().get();
        // Lets work posted during setup run before the fields are checked.
        ShadowLooper.idleMainLooper();
        assertNotNull(quick.rootFrame);
        assertNotNull(quick.primaryImage);
        assertNotNull(quick.secondaryImage);
        assertEquals(app.getString(com.mycompany.app.soulbrowser.R.string.apply), quick.actionText.getText().toString());
        // Apply waits for an image; the orientation follows the sensor ($8).
        assertFalse(quick.actionText.isEnabled());
        assertNotNull(quick.orientationListener);

        quick.cancelText.performClick();
        assertTrue(quick.isFinishing());
    }

    @Test
    public void aMovedPictureIsMarkedChangedWithTheGuideOff() {
        Application app = RuntimeEnvironment.getApplication();
        MainImageQuick quick = Robolectric.buildActivity(MainImageQuick.class, new Intent(app, MainImageQuick.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // mQuickGuide is a static preference that outlives this test. Its value is saved here and
        // put back in finally, even when an assert fails.
        boolean guide = PrefMain.mQuickGuide;
        PrefMain.mQuickGuide = false;
        try {
            // A zoom or move outside crop mode reaches the slot's listener ($3, $4)
            quick.primaryImage.onMatrixChanged(new RectF(0, 0, 10, 10), true);
            assertTrue(quick.imageChanged);
            // Cleared between the calls so the second assert proves that the secondary slot sets
            // the flag on its own, this time with false as the second argument.
            quick.imageChanged = false;
            quick.secondaryImage.onMatrixChanged(new RectF(0, 0, 10, 10), false);
            assertTrue(quick.imageChanged);
        } finally {
            PrefMain.mQuickGuide = guide;
        }
    }
}
