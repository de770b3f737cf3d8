/*
 * Opens a two-page zip in the horizontal list mode and opens the view settings from the control
 * bar. One test picks the page-scroll mode for portrait and expects it in the PrefImage
 * preferences file and a new viewer of that type on the activity. The other picks mode 2, the mode
 * already in use, and expects no change: nothing stored, no image change flagged, the same viewer
 * kept. Closing the dialog then clears the viewer's reference to it.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.dialog.DialogSetImage;
import com.mycompany.app.pref.PrefImage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

// The viewer's view settings (DialogSetImage), opened from the control bar's image button of the
// horizontal list mode: a new view mode is stored and the viewer turns into that mode.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewListHoriSetImageTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The loader is shared by the whole process, so it is set up only once.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app)
                    .imageDownloader(new CompressDownloader(app)).build());
        }
        PrefImage.viewModePort = 2;
        PrefImage.viewModeLand = 2;
    }

    @After
    public void reset() {
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
    }

    /**
     * Waits for the adapter as well as the dialog, since setValue is only called after the
     * dialog's rows exist.
     */
    static DialogSetImage openSettings(ImageViewListHori hori) {
        hori.controlView.setImageButton.performClick();
        waitFor(() -> hori.setImageDialog != null && hori.setImageDialog.adapter != null);
        return hori.setImageDialog;
    }

    @Test
    public void aNewViewModeIsStoredAndTheViewerTurnsIntoIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File zip = ImageViewListHoriTest.makeZip("modes.zip", 2);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        waitFor(() -> hori.contentLoaded);
        DialogSetImage dialog = openSettings(hori);
        // While the settings are open the viewer reports a dialog shown.
        assertTrue(hori.isDialogShown());

        // Page scroll (mode 1) for the portrait screen.
        dialog.setValue(DialogSetImage.ITEM_MODE_PORT, 1);
        // Reads the preferences file itself, so the test checks that setValue wrote the value and
        // not just a static.
        SharedPreferences pref = app.getSharedPreferences("PrefImage", Context.MODE_PRIVATE);
        assertEquals(1, pref.getInt("viewModePort", -1));
        // The swap happens after setValue returns, so it is polled; the old viewer then records
        // that it started the rebuild.
        waitFor(() -> activity.viewWrapper instanceof ImageViewPageScroll);
        assertTrue(hori.rebuildStarted);
    }

    // Picking the mode already set changes nothing: the viewer stays as it is.
    @Test
    public void theModeAlreadySetChangesNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File zip = ImageViewListHoriTest.makeZip("same-mode.zip", 2);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        waitFor(() -> hori.contentLoaded);
        DialogSetImage dialog = openSettings(hori);

        // Mode 2 is the one setUp chose, so this pick is no change.
        dialog.setValue(DialogSetImage.ITEM_MODE_PORT, 2);
        assertFalse(hori.imageChanged);
        // The key is absent, so setValue wrote nothing at all for an unchanged mode.
        assertFalse(app.getSharedPreferences("PrefImage", Context.MODE_PRIVATE).contains("viewModePort"));
        assertSame(hori, activity.viewWrapper);

        dialog.cancel();
        // Cancelling clears the viewer's field, after which it reports no dialog.
        waitFor(() -> hori.setImageDialog == null);
        assertFalse(hori.isDialogShown());
    }
}
