/*
 * Robolectric tests of MainImagePreview opening a local path from EXTRA_PATH. A valid 40 x 30
 * bitmap must end with a zoom attacher and a size label of the form "width x height (formatted
 * file size)". A path with no file must still hide the cover and let a tap on the image toggle the
 * control frame. Both tests poll, idling the main looper between short sleeps, because the results
 * arrive from other threads.
 */
package com.mycompany.app.main.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.main.MainUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainImagePreviewTest {

    @Test
    public void showsALocalImageWithItsSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "preview.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        assertTrue(MainUtil.saveBitmap(app, bitmap, file.getPath()));

        Intent intent = new Intent(app, MainImagePreview.class);
        intent.putExtra("EXTRA_PATH", file.getPath());
        MainImagePreview preview = Robolectric.buildActivity(MainImagePreview.class, intent).setup().get();

        // Glide decodes on its own threads; the size info is read off the main thread as well
        for (int i = 0; i < 500 && preview.sizeView.getVisibility() != View.VISIBLE; i++) {
            // At most 500 rounds of idle plus 20 ms, about ten seconds of sleeping. After that the
            // asserts run anyway and report what is missing.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(preview.zoomAttacher);
        // The expected text for this file is "40 x 30 (" plus MainUtil.formatSize of the saved
        // file's length plus ")". The length is read from disk, so the check does not depend on
        // how PNG compression sizes the file.
        assertEquals("40 x 30 (" + MainUtil.formatSize(file.length()) + ")", preview.sizeView.getText().toString());
    }

    @Test
    public void aMissingImageShowsTheErrorAndATapStillTogglesTheControls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainImagePreview.class);
        // Nothing is ever written under this name, so the load must fail.
        intent.putExtra("EXTRA_PATH", new File(app.getCacheDir(), "missing.png").getPath());
        MainImagePreview preview = Robolectric.buildActivity(MainImagePreview.class, intent).setup().get();

        // The loop stops as soon as imageView has a click listener, which is the sign that the
        // failed load has been handled.
        for (int i = 0; i < 500 && !preview.imageView.hasOnClickListeners(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(preview.coverView.isShowing());
        // The frame's state before the tap is read rather than assumed, so the check holds
        // whichever way the frame starts.
        boolean shown = preview.controlFrame.isFrameVisible();
        preview.imageView.performClick();
        assertEquals(!shown, preview.controlFrame.isFrameVisible());
    }
}
