package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.dialog.DialogSetImgTrans;
import com.mycompany.app.ocr.OcrDetector;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebTransOcrCtrl;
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

// The translation of a page in the horizontal list mode: the control's translate button opens the
// translation controller, whose translate button hands the page to the text detector and whose
// settings button opens the translation settings. ML Kit's text recognizer is not in the build
// (its native pipeline needs Android's own libraries), so the detector's answer is a failure.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewListHoriTransTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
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
        PrefAlbum.mOcrReload = true;
        PrefAlbum.ocrGuide = true;
        PrefZone.mShowTrans = true;
    }

    static ImageViewListHori openBook(String name) throws Exception {
        File zip = ImageViewListHoriTest.makeZip(name, 2);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        waitFor(() -> hori.contentLoaded && !hori.isCoverShown());
        return hori;
    }

    // The controller's buttons: the first row starts with translate, the second row ends with the
    // settings.
    static View button(WebTransOcrCtrl ctrl, int row, int index) {
        ViewGroup group = (ViewGroup) ctrl.getChildAt(row);
        return group.getChildAt(index < 0 ? group.getChildCount() + index : index);
    }

    static WebTransOcrCtrl openController(ImageViewListHori hori) {
        hori.controlView.transButton.performClick();
        waitFor(() -> hori.ocrController != null && hori.ocrController.getVisibility() == View.VISIBLE);
        return hori.ocrController;
    }

    @Test
    public void translatingAPageHandsItToTheDetectorWithTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefAlbum.ocrTextSize = 120;
        ImageViewListHori hori = openBook("trans.zip");
        WebTransOcrCtrl ctrl = openController(hori);
        String page = hori.compress.getPath(hori.pageIndex);

        button(ctrl, 0, 0).performClick();
        waitFor(() -> hori.ocrDetector != null && hori.ocrDetector.ocrTitle != null);
        OcrDetector detector = hori.ocrDetector;
        assertEquals(page, detector.ocrTitle);
        assertEquals(OcrDetector.getTransPath(page), detector.ocrPath);
        assertNotNull(detector.ocrBitmap);
        assertEquals(120, detector.textSize);
        assertEquals(PrefAlbum.mOcrLang, detector.ocrLang);
        assertSame(hori.containerView, detector.frame);
        // With no recognizer the answer is a failure: the cover goes and the viewer says so.
        waitFor(() -> app.getString(R.string.fail).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !hori.isCoverShown());

        // The controller's close takes it and its layer off the page.
        button(ctrl, 0, -1).performClick();
        waitFor(() -> hori.ocrController == null && hori.transLayout == null);
    }

    @Test
    public void theSettingsStoreTheirSwitchesAndTheViewFollows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageViewListHori hori = openBook("trans-set.zip");
        WebTransOcrCtrl ctrl = openController(hori);

        button(ctrl, 1, -1).performClick();
        waitFor(() -> hori.transSettingDialog != null && hori.transSettingDialog.adapter != null);
        DialogSetImgTrans dialog = hori.transSettingDialog;
        assertTrue(hori.isDialogShown());

        dialog.setItem(DialogSetImgTrans.ITEM_RELOAD, false);
        assertFalse(PrefAlbum.mOcrReload);
        assertFalse(app.getSharedPreferences("PrefAlbum", Context.MODE_PRIVATE).getBoolean("mOcrReload", true));

        // Hiding the translation button takes the page's translation view away.
        waitFor(() -> hori.transView != null);
        dialog.setItem(DialogSetImgTrans.ITEM_SHOW, false);
        assertFalse(app.getSharedPreferences("PrefZone", Context.MODE_PRIVATE).getBoolean("mShowTrans", true));
        waitFor(() -> hori.transView == null);

        dialog.cancel();
        waitFor(() -> hori.transSettingDialog == null);
        assertFalse(hori.isDialogShown());
    }

    // A translation asked for while the page is still behind the loading cover waits.
    @Test
    public void translatingWhileThePageLoadsAsksToWait() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageViewListHori hori = openBook("trans-wait.zip");
        WebTransOcrCtrl ctrl = openController(hori);
        hori.coverView.show(false);

        button(ctrl, 0, 0).performClick();
        assertEquals(app.getString(R.string.wait_retry), ShadowToast.getTextOfLatestToast());
        assertNull(hori.ocrDetector);
    }
}
