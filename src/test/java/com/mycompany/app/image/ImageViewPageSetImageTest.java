/*
 * Opens a two-page archive in the page-curl viewer and changes the view mode through the view
 * settings dialog of each mode. Setting ITEM_MODE_PORT to a new value replaces the activity's
 * viewWrapper with the other mode's class, which the test awaits by type. The new wrapper's own
 * dialog then switches the mode back. Setting the current value and cancelling must clear the
 * dialog field, leave no dialog counted as shown and keep the same wrapper.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.mycompany.app.dialog.DialogSetImage;
import com.mycompany.app.pref.PrefImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

// The viewer's view settings (DialogSetImage) from the image button of the page-curl (view mode
// 0) and page-scroll (view mode 1) modes on an archive made here: a new view mode turns the viewer
// into it; a close with no change leaves the viewer as it is.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewPageSetImageTest {

    @Before
    public void setUp() {
        new ImageViewListHoriTest().setUpLoader();
    }

    @After
    public void reset() {
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
    }

    @Test
    public void aNewViewModeTurnsTheCurlModeIntoThePageScrollAndBack() throws Exception {
        // Mode 0 in both orientations makes the first wrapper the curl one the cast expects,
        // whatever an earlier test left behind.
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        File zip = ImageViewListHoriTest.makeZip("curl-modes.zip", 2);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewPageEffect effect = (ImageViewPageEffect) activity.viewWrapper;
        // A blue centre shows the first page has been drawn before the button is pressed.
        waitFor(() -> ImageViewPageEffectTest.shownColor(effect.curlView) == Color.BLUE);

        effect.viewControl.setImageButton.performClick();
        // A set adapter shows the dialog has built its rows before any value is set.
        waitFor(() -> effect.setImageDialog != null && effect.setImageDialog.adapter != null);
        assertTrue(effect.isDialogShown());
        effect.setImageDialog.setValue(DialogSetImage.ITEM_MODE_PORT, 1);
        // The new wrapper replaces the old one on the activity, and rebuildStarted on the old one
        // shows it began the change.
        waitFor(() -> activity.viewWrapper instanceof ImageViewPageScroll);
        assertTrue(effect.rebuildStarted);

        ImageViewPageScroll scroll = (ImageViewPageScroll) activity.viewWrapper;
        // The new wrapper's control listener is awaited before its button is used.
        waitFor(() -> scroll.pager.getAdapter() != null && scroll.control.listener == scroll);
        scroll.control.setImageButton.performClick();
        waitFor(() -> scroll.setImageDialog != null && scroll.setImageDialog.adapter != null);
        // Setting 0 on the scroll wrapper's dialog turns the viewer back into the curl mode.
        scroll.setImageDialog.setValue(DialogSetImage.ITEM_MODE_PORT, 0);
        waitFor(() -> activity.viewWrapper instanceof ImageViewPageEffect);
    }

    // Closed with no change, the dialog leaves the viewer in its mode, free for the next dialog.
    @Test
    public void aCloseWithNoChangeKeepsTheView() throws Exception {
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        File zip = ImageViewListHoriTest.makeZip("curl-same.zip", 2);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewPageEffect effect = (ImageViewPageEffect) activity.viewWrapper;
        waitFor(() -> ImageViewPageEffectTest.shownColor(effect.curlView) == Color.BLUE);

        effect.viewControl.setImageButton.performClick();
        waitFor(() -> effect.setImageDialog != null && effect.setImageDialog.adapter != null);
        DialogSetImage dialog = effect.setImageDialog;
        // The value set equals the current mode 0, so the cancel is expected to start no rebuild.
        dialog.setValue(DialogSetImage.ITEM_MODE_PORT, 0);
        dialog.cancel();
        waitFor(() -> effect.setImageDialog == null);
        assertFalse(effect.isDialogShown());
        // The activity still holds the very same wrapper object.
        assertSame(effect, activity.viewWrapper);
    }
}
