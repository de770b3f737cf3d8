/*
 * Tests the horizontal list mode with its window and its password dialog. One test opens a plain
 * zip with the screen-on setting raised and waits for the page container to keep the screen on.
 * The other two open an archive locked by makeLockedZip. The first types the right password and
 * expects one page with no dialog left. The second cancels the dialog and expects no stored
 * password and the invalid-password toast. setUp sets up the shared image loader once and picks
 * mode 2; reset puts back the view mode and the screen-on setting.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.soulbrowser.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

// The horizontal list mode's screen and dialogs: the screen kept on while a book is open, and the
// password asked for a locked archive, which opens it or, when the user backs out, is told wrong.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewListHoriDialogTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The loader is one instance for the whole process, so it is set up only when no earlier
        // test has done it.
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
        // The screen-on test changes this static, so it is put back here for the tests that
        // follow.
        PrefImage.screenOn = 0;
    }

    @Test
    public void theScreenStaysOnWhileTheBookIsOpen() throws Exception {
        // The value the viewer is expected to treat as keeping the screen on while a book is open.
        PrefImage.screenOn = 2;
        File zip = ImageViewListHoriTest.makeZip("awake.zip", 2);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        waitFor(() -> hori.contentLoaded);
        // Polled, since the flag is only set once the book has loaded.
        waitFor(() -> hori.containerView.getKeepScreenOn());
    }

    // A zip locked with "secret", holding one page.
    static File makeLockedZip() throws Exception {
        // The page's bytes are not a real picture; the tests only look at the password step and
        // the page count.
        Application app = RuntimeEnvironment.getApplication();
        File page = new File(app.getCacheDir(), "1.png");
        java.nio.file.Files.write(page.toPath(), "a page".getBytes());
        File zip = new File(app.getCacheDir(), "locked.zip");
        // The old file is deleted first so that adding the page does not extend an archive left by
        // an earlier call.
        zip.delete();
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
        parameters.setPassword("secret");
        new ZipFile(zip).addFile(page, parameters);
        return zip;
    }

    @Test
    public void aLockedArchiveOpensWithItsPassword() throws Exception {
        ImageViewActivity activity = ImageViewListHoriTest.open(3, makeLockedZip());
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        // The dialog and its text field appear only after the viewer finds the archive locked, so
        // both are waited for.
        waitFor(() -> hori.passwordDialog != null && hori.passwordDialog.mEditText != null);
        assertTrue(hori.isDialogShown());

        hori.passwordDialog.mEditText.setText("secret");
        hori.passwordDialog.mApplyButton.performClick();
        // Both conditions are needed: the dialog must be gone and the pages read with the
        // password.
        waitFor(() -> hori.passwordDialog == null && hori.contentLoaded);
        assertEquals(1, hori.pageCount);
        assertFalse(hori.isDialogShown());
    }

    @Test
    public void backingOutOfThePasswordSaysItIsWrongAndClosesTheDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageViewActivity activity = ImageViewListHoriTest.open(3, makeLockedZip());
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        waitFor(() -> hori.passwordDialog != null);

        // Cancels the dialog the way the back key does, which runs the dialog's cancel path rather
        // than its apply button.
        hori.passwordDialog.cancel();
        waitFor(() -> hori.passwordDialog == null);
        assertFalse(hori.isDialogShown());
        // No password was accepted, so none is kept for reading the pages.
        assertNull(hori.zipPassword);
        assertEquals(app.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
    }
}
