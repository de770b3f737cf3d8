/*
 * Opens a two-page zip in the horizontal list mode and sets a background colour that is not the
 * one to be picked. It opens the background sheet from the control bar, taps the first colour
 * button and applies it. It then checks that the viewer dropped its sheet reference, that the
 * shared PrefImage colour changed, and that the pages' container now paints that colour. The
 * static background values are saved before the test and put back after it, so later tests see
 * them unchanged.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;

import com.mycompany.app.dialog.DialogImageBack;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.pref.PrefImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

// The horizontal list mode's background button: a colour picked in the background sheet is kept
// and shown behind the pages once the sheet applies it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewListHoriBackTest {
    private int savedColor;
    private float savedPos;

    @Before
    public void setUp() {
        // JUnit runs only this class's own @Before methods, so the loader set-up of the main list
        // test is called by hand.
        new ImageViewListHoriTest().setUpLoader();
        PrefImage.viewModePort = 2;
        PrefImage.viewModeLand = 2;
        savedColor = PrefImage.mBackColor;
        savedPos = PrefImage.mBackPos;
    }

    @After
    public void reset() {
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        PrefImage.mBackColor = savedColor;
        PrefImage.mBackPos = savedPos;
    }

    @Test
    public void aPickedColourIsShownBehindThePages() throws Exception {
        // Starting from index 5 makes the pick of index 0 a real change; starting at 0, the
        // asserts would pass even if the sheet did nothing.
        PrefImage.mBackColor = MainConst.grayscaleColors[5];
        File zip = ImageViewListHoriTest.makeZip("back.zip", 2);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        waitFor(() -> hori.contentLoaded);

        // The page behind it is read in the background, then the sheet opens.
        hori.controlView.backButton.performClick();
        waitFor(() -> hori.imageBackDialog != null);
        DialogImageBack dialog = hori.imageBackDialog;
        waitFor(() -> dialog.applyText != null && dialog.isShowing());
        dialog.colorButtons[0].performClick();
        dialog.applyText.performClick();
        // Runs the main thread's queued work, so the sheet's closing is handled before the asserts
        // read the viewer's fields.
        ShadowLooper.idleMainLooper();

        assertNull(hori.imageBackDialog);
        assertEquals(MainConst.grayscaleColors[0], PrefImage.mBackColor);
        // The cast fails if the container's background is anything but a plain colour drawable.
        assertEquals(MainConst.grayscaleColors[0], ((ColorDrawable) hori.containerView.getBackground()).getColor());
    }
}
