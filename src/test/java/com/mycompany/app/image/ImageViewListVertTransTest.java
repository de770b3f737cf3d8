package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.ocr.OcrDetector;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

// The translation of a page in the vertical list mode: the control's translate button puts the
// translation view over the page, whose translate button hands the page to the text detector.
// ML Kit's text recognizer is not in the build, so the detector's answer is a failure.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewListVertTransTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app)
                    .imageDownloader(new CompressDownloader(app)).build());
        }
        PrefImage.viewModePort = 3;
        PrefImage.viewModeLand = 3;
    }

    @After
    public void reset() {
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        PrefZone.mShowTrans = true;
    }

    static ImageViewListVert openBook(String name) throws Exception {
        File zip = ImageViewListHoriTest.makeZip(name, 2);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewListVert vert = (ImageViewListVert) activity.viewWrapper;
        waitFor(() -> vert.mImageLoaded && !vert.isRunning());
        return vert;
    }

    @Test
    public void translatingAPageHandsItToTheDetector() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageViewListVert vert = openBook("vert-trans.zip");
        String page = vert.compress.getPath(vert.index);
        vert.control.transButton.performClick();
        waitFor(() -> vert.imageTrans != null);

        vert.imageTrans.transButton.performClick();
        waitFor(() -> vert.mOcrDetector != null && vert.mOcrDetector.ocrTitle != null);
        OcrDetector detector = vert.mOcrDetector;
        assertEquals(page, detector.ocrTitle);
        assertEquals(OcrDetector.getTransPath(page), detector.ocrPath);
        assertNotNull(detector.ocrBitmap);
        assertSame(vert.mainView, detector.frame);
        // With no recognizer the answer is a failure: the cover goes and the viewer says so.
        waitFor(() -> app.getString(R.string.fail).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !vert.isRunning());

        // With the translation button turned off, the control's button takes the view away.
        PrefZone.mShowTrans = false;
        vert.control.transButton.performClick();
        waitFor(() -> vert.imageTrans == null);
    }

    // A translation asked for while the page is still behind the loading cover waits.
    @Test
    public void translatingWhileThePageLoadsAsksToWait() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageViewListVert vert = openBook("vert-trans-wait.zip");
        vert.control.transButton.performClick();
        waitFor(() -> vert.imageTrans != null);
        vert.coverView.show(false);

        vert.imageTrans.transButton.performClick();
        assertEquals(app.getString(R.string.wait_retry), ShadowToast.getTextOfLatestToast());
        assertNull(vert.mOcrDetector);
    }
}
