/*
 * Opens a two-page archive in the page-curl or page-scroll mode and tests that the control's
 * capture button opens a capture dialog. A second press while that dialog is showing must keep the
 * same dialog, and a dismiss must clear the wrapper's dialog field. After that, another press must
 * open a different dialog. The shown helper drives the main looper until the dialog is actually on
 * screen, and reset puts the static view mode back to 0 for later tests.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.mycompany.app.dialog.DialogCapture;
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

// The capture button of the page-curl (view mode 0) and page-scroll (view mode 1) modes on an
// archive made here: the capture dialog opens with the shown page, a press while it is open
// refreshes it (ImageViewPageEffect$31, ImageViewPageScroll$33), and once closed the button
// opens a new one.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewPageCaptureTest {

    @Before
    public void setUp() {
        // Prepares the shared image loader, as the horizontal-list tests do, before any viewer is
        // opened.
        new ImageViewListHoriTest().setUpLoader();
    }

    @After
    public void reset() {
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
    }

    private static DialogCapture shown(java.util.function.Supplier<DialogCapture> dialog) {
        waitFor(() -> {
            // The dialog is shown through posted main-thread work, so the looper is idled on each
            // poll; without this, the poll would never see the dialog showing.
            ShadowLooper.idleMainLooper();
            return dialog.get() != null && dialog.get().isShowing();
        });
        return dialog.get();
    }

    @Test
    public void theCurlModeCapturesTheShownPageAgainAfterItsDialogCloses() throws Exception {
        // The view mode has to be set before open, since the mode decides which wrapper class the
        // activity builds; the cast on the next lines depends on this.
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        File zip = ImageViewListHoriTest.makeZip("curl-capture.zip", 2);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewPageEffect effect = (ImageViewPageEffect) activity.viewWrapper;
        waitFor(() -> ImageViewPageEffectTest.shownColor(effect.curlView) == Color.BLUE);

        effect.viewControl.captureButton.performClick();
        DialogCapture first = shown(() -> effect.captureDialog);
        effect.viewControl.captureButton.performClick();
        // The second press, made while the dialog is showing, must leave the same dialog in place
        // rather than open another one.
        assertSame(first, effect.captureDialog);
        first.dismiss();
        // Idling runs the dismiss callbacks, and those callbacks clear the wrapper's captureDialog
        // field.
        ShadowLooper.idleMainLooper();
        assertNull(effect.captureDialog);
        effect.viewControl.captureButton.performClick();
        assertNotNull(shown(() -> effect.captureDialog));
        assertTrue(effect.captureDialog != first);
    }

    @Test
    public void theScrollModeCapturesTheShownPageAgainAfterItsDialogCloses() throws Exception {
        PrefImage.viewModePort = 1;
        PrefImage.viewModeLand = 1;
        File zip = ImageViewListHoriTest.makeZip("scroll-capture.zip", 2);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewPageScroll scroll = (ImageViewPageScroll) activity.viewWrapper;
        // Clicks only reach the wrapper once the pager has its adapter and the control's listener
        // is this wrapper.
        waitFor(() -> scroll.pager.getAdapter() != null && scroll.control.listener == scroll);

        scroll.control.captureButton.performClick();
        DialogCapture first = shown(() -> scroll.captureDialog);
        scroll.control.captureButton.performClick();
        assertSame(first, scroll.captureDialog);
        first.dismiss();
        ShadowLooper.idleMainLooper();
        assertNull(scroll.captureDialog);
        scroll.control.captureButton.performClick();
        DialogCapture second = shown(() -> scroll.captureDialog);
        assertTrue(second != first);
        assertSame(second, scroll.captureDialog);
    }
}
