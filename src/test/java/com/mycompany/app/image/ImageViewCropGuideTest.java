package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;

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
import java.io.FileOutputStream;

// The crop button of the page-scroll (view mode 1), page-curl (0) and vertical list (3) modes on a
// PDF (type 2): with high quality pages, turning cropping on shows the crop guide over the pages; a
// touch turns it off for good.
// The PDF is damaged (the host has no PDF reader), so the book opens empty. The PDF has a name of
// its own, so the viewer lists its folder (the list sets the control's crop button).
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewCropGuideTest {

    // MainApp's start-up task reloads the preferences, so the view mode and the PDF settings are
    // stored too.
    @Before
    public void setUp() {
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 3).edit().putInt("viewModePort", 1)
                .putInt("viewModeLand", 1).commit();
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 7).edit().putBoolean("highQuality", true)
                .putBoolean("autoCrop", false).putBoolean("mGuideCrop", true).commit();
        waitFor(() -> MainApp.prefLoaded);
        PrefImage.viewModePort = 1;
        PrefImage.viewModeLand = 1;
        PrefPdf.highQuality = true;
        PrefPdf.autoCrop = false;
        PrefPdf.mGuideCrop = true;
    }

    @After
    public void reset() {
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 7).edit().remove("highQuality").remove("autoCrop")
                .remove("mGuideCrop").commit();
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 3).edit().remove("viewModePort")
                .remove("viewModeLand").commit();
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        PrefPdf.highQuality = false;
        PrefPdf.autoCrop = false;
        PrefPdf.mGuideCrop = true;
    }

    private static ImageViewActivity openPdf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pdf = File.createTempFile("damaged", ".pdf", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4 cut short".getBytes());
        }
        return ImageViewListHoriTest.open(2, pdf);
    }

    // The guide frame takes a touch: the guide is off for good and fades away.
    private static void touch(View frame) {
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(PrefPdf.mGuideCrop);
    }

    @Test
    public void thePageScrollModeShowsTheCropGuide() throws Exception {
        ImageViewPageScroll scroll = (ImageViewPageScroll) openPdf().viewWrapper;
        waitFor(() -> scroll.control != null && scroll.control.cropButton.getVisibility() == View.VISIBLE);
        scroll.control.cropButton.performClick();
        waitFor(() -> scroll.guideFrame != null);
        assertEquals(scroll.frame, scroll.guideFrame.getParent());
        View frame = scroll.guideFrame;
        touch(frame);
        waitFor(() -> scroll.guideFrame == null);
        assertNull(frame.getParent());
    }

    // The page-curl mode (0) shows the same guide over its pages when its crop button turns
    // cropping on.
    @Test
    public void thePageCurlModeShowsTheCropGuide() throws Exception {
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        ImageViewPageEffect effect = (ImageViewPageEffect) openPdf().viewWrapper;
        waitFor(() -> effect.viewControl != null && effect.viewControl.cropButton.getVisibility() == View.VISIBLE);
        effect.viewControl.cropButton.performClick();
        waitFor(() -> effect.cropGuide != null);
        assertEquals(effect.mainLayout, effect.cropGuide.getParent());
        View frame = effect.cropGuide;
        touch(frame);
        waitFor(() -> effect.cropGuide == null);
        assertNull(frame.getParent());
    }

    // ImageViewPdf, the viewer as the PDF screen, in the page-curl mode (0) tells that the damaged
    // PDF has no image; its crop button turns cropping on and reads the pages again. The
    // horizontal list mode (2) tells it too.
    @Test
    public void thePdfScreenTellsADamagedPdfAndTurnsCroppingOn() throws Exception {
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        Application app = RuntimeEnvironment.getApplication();
        File pdf = File.createTempFile("damaged", ".pdf", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4 cut short".getBytes());
        }
        Intent intent = new Intent(app, ImageViewPdf.class).putExtra("EXTRA_TYPE", 2).putExtra("EXTRA_PATH", pdf.getPath());
        ImageViewPdf screen = Robolectric.buildActivity(ImageViewPdf.class, intent).setup().get();
        ImageViewPageEffect effect = (ImageViewPageEffect) screen.viewWrapper;
        waitFor(() -> effect.viewControl != null && effect.viewControl.cropButton.getVisibility() == View.VISIBLE);
        String noImage = app.getString(R.string.no_image);
        waitFor(() -> ShadowToast.showedToast(noImage));
        assertEquals(0, effect.pageCount);
        effect.viewControl.cropButton.performClick();
        waitFor(() -> PrefPdf.autoCrop);

        PrefImage.viewModePort = 2;
        PrefImage.viewModeLand = 2;
        ShadowToast.reset();
        ImageViewListHori hori = (ImageViewListHori) openPdf().viewWrapper;
        waitFor(() -> hori.contentLoaded);
        assertEquals(0, hori.pageCount);
        assertTrue(ShadowToast.showedToast(noImage));
    }

    // The vertical list mode (3) shows the guide once: cropping off and on again shows none.
    @Test
    public void theVerticalListModeShowsTheCropGuideOnce() throws Exception {
        PrefImage.viewModePort = 3;
        PrefImage.viewModeLand = 3;
        Application app = RuntimeEnvironment.getApplication();
        File pdf = new File(app.getCacheDir(), "damaged.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4 cut short".getBytes());
        }
        ImageViewActivity activity = ImageViewListHoriTest.open(2, pdf);
        ImageViewListVert vert = (ImageViewListVert) activity.viewWrapper;
        waitFor(() -> vert.mImageLoaded);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.no_image)));
        assertEquals(View.VISIBLE, vert.control.cropButton.getVisibility());

        vert.control.cropButton.performClick();
        waitFor(() -> vert.cropFrame != null);
        assertTrue(PrefPdf.autoCrop);
        assertEquals(vert.mainView, vert.cropFrame.getParent());
        TextView text = (TextView) ((ViewGroup) ((ViewGroup) vert.cropFrame.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals(app.getString(R.string.pdf_crop_guide), text.getText().toString());

        // A touch turns the guide off and fades it out; cropping off and on again shows none.
        View frame = vert.cropFrame;
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(PrefPdf.mGuideCrop);
        waitFor(() -> vert.cropFrame == null);
        assertNull(frame.getParent());
        vert.control.cropButton.performClick();
        vert.control.cropButton.performClick();
        waitFor(() -> PrefPdf.autoCrop);
        assertNull(vert.cropFrame);
    }

    // The horizontal list mode (2): a tap on the guide's text box turns the guide off for good too.
    @Test
    public void theHorizontalListModesGuideBoxTurnsTheGuideOff() throws Exception {
        PrefImage.viewModePort = 2;
        PrefImage.viewModeLand = 2;
        ImageViewListHori hori = (ImageViewListHori) openPdf().viewWrapper;
        waitFor(() -> hori.contentLoaded && hori.controlView.cropButton.getVisibility() == View.VISIBLE);
        hori.controlView.cropButton.performClick();
        waitFor(() -> hori.guideFrame != null && hori.guideFrame.getChildAt(0).getHeight() > 0);
        View box = hori.guideFrame.getChildAt(0);
        float x = box.getLeft() + box.getWidth() / 2f;
        float y = box.getTop() + box.getHeight() / 2f;
        hori.guideFrame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        hori.guideFrame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertFalse(PrefPdf.mGuideCrop);
        waitFor(() -> hori.guideFrame == null);
    }
}
