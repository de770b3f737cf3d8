/*
 * Opens a two-page zip in the horizontal list mode with manual brightness at 40. It opens the
 * brightness sheet from the control bar, presses its plus button once and dismisses it. It then
 * checks that the viewer cleared its sheet field, that the stored brightness went up by one, and
 * that the button opens a sheet again. The two PrefPdf statics are saved before the test and
 * restored after it, because they outlive the test.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.mycompany.app.dialog.DialogSeekBright;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefPdf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

// The horizontal list mode's brightness button: the control bar opens the brightness sheet, a
// step up is kept for the viewers when the sheet closes, and the viewer takes dialogs again.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewListHoriBrightTest {
    private int savedBright;
    private boolean savedAuto;

    @Before
    public void setUp() {
        new ImageViewListHoriTest().setUpLoader();
        PrefImage.viewModePort = 2;
        PrefImage.viewModeLand = 2;
        savedBright = PrefPdf.mBright;
        savedAuto = PrefPdf.mBrightAuto;
    }

    @After
    public void reset() {
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        PrefPdf.mBright = savedBright;
        PrefPdf.mBrightAuto = savedAuto;
    }

    @Test
    public void theBrightnessSheetOpensFromTheControlAndKeepsAStepUp() throws Exception {
        // Automatic brightness is off so the plus button changes the stored value; one step from
        // 40 is expected to give 41.
        PrefPdf.mBright = 40;
        PrefPdf.mBrightAuto = false;
        File zip = ImageViewListHoriTest.makeZip("bright.zip", 2);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        waitFor(() -> hori.contentLoaded);

        hori.controlView.brightButton.performClick();
        // The field is read straight after the click, so the click itself has to create the sheet;
        // the wait only covers its buttons being built and the sheet being shown.
        DialogSeekBright dialog = hori.brightnessDialog;
        waitFor(() -> dialog.mPlusButton != null && dialog.isShowing());
        // Same object as before the wait: no second sheet was made meanwhile.
        assertSame(dialog, hori.brightnessDialog);

        dialog.mPlusButton.performClick();
        dialog.dismiss();
        // Lets the dismiss handling run before the field and the stored value are checked.
        ShadowLooper.idleMainLooper();
        assertNull(hori.brightnessDialog);
        assertEquals(41, PrefPdf.mBright);

        // With the sheet gone the control opens it again.
        hori.controlView.brightButton.performClick();
        // This passes only because the field was cleared on dismiss.
        waitFor(() -> hori.brightnessDialog != null);
    }
}
