package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

// The crop button of the vertical list mode on a PDF (type 2): with high quality pages, turning
// cropping on shows the crop guide once over the list; a touch on it turns the guide off for good.
// The PDF here is damaged (the host has no PDF reader), so the book opens empty and says so.
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewListVertCropTest {

    // MainApp's start-up task reloads the preferences, so the view mode and the PDF settings are
    // stored too.
    @Before
    public void setUp() {
        SharedPreferences pref = PrefSet.getPref(RuntimeEnvironment.getApplication(), 3);
        pref.edit().putInt("viewModePort", 3).putInt("viewModeLand", 3).commit();
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 7).edit().putBoolean("highQuality", true)
                .putBoolean("autoCrop", false).putBoolean("mGuideCrop", true).commit();
        waitFor(() -> MainApp.prefLoaded);
        PrefImage.viewModePort = 3;
        PrefImage.viewModeLand = 3;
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

    @Test
    public void turningCroppingOnShowsTheCropGuideOnce() throws Exception {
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
}
