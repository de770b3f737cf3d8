/*
 * Robolectric tests of MainImageWallpaper started on a file path in EXTRA_PATH. A 40 x 30 green
 * image must load into imageBitmap and enable the apply view. A path with no file must finish the
 * activity, toast image_fail and leave apply disabled. Both tests poll with waitFor for their end
 * state.
 */
package com.mycompany.app.main.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

// Setting an image as the phone's wallpaper (the image preview's home menu).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainImageWallpaperTest {

    /**
     * Builds and sets up the activity on the given path without waiting; each test polls for its
     * own end condition.
     */
    private static MainImageWallpaper open(File file) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainImageWallpaper.class);
        intent.putExtra("EXTRA_PATH", file.getPath());
        return Robolectric.buildActivity(MainImageWallpaper.class, intent).setup().get();
    }

    // The image shows as the wallpaper would crop it and can be applied. (Applying it cannot run
    // here: Robolectric's WallpaperManager shadow needs a class of SDK 36.)
    @Test
    public void theImageShowsReadyToApply() {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "wall.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The whole image is one colour, so the pixel check holds for any crop or scale that keeps
        // the point inside imageBitmap. (20, 15) is the middle of the 40 x 30 source.
        bitmap.eraseColor(Color.GREEN);
        assertTrue(MainUtil.saveBitmap(app, bitmap, file.getPath()));
        MainImageWallpaper activity = open(file);
        waitFor(() -> activity.applyView.isEnabled());
        assertEquals(Color.GREEN, activity.imageBitmap.getPixel(20, 15));
    }

    @Test
    public void aMissingImageIsToldAndNothingIsSet() {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing is ever written under this name, so loading it must fail.
        MainImageWallpaper activity = open(new File(app.getCacheDir(), "missing.png"));
        waitFor(activity::isFinishing);
        assertEquals(app.getString(R.string.image_fail), ShadowToast.getTextOfLatestToast());
        // Apply must still be disabled after the activity finishes, so nothing can be set.
        assertTrue(!activity.applyView.isEnabled());
    }
}
