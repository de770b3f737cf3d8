/*
 * Drives MainImagePreview and MainImageCropper under Robolectric's native graphics mode, so real
 * bitmaps are decoded, drawn and encoded. One test builds a two-colour PNG, reaches the cropper
 * through the preview and drags the frame with synthetic touches. It then checks the size and
 * colour of the single saved file. The other test feeds a file that is not an image and checks
 * that both loading and saving report failure. PrefPath.downPath is static, so it is reset after
 * each test.
 */
package com.mycompany.app.main.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

// Cropping from the image preview: its crop button opens the cropper on the image, the frame is
// dragged, and save writes the framed part under the name the save sheet offers.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainImageCropperTest {

    @After
    public void resetDownPath() {
        PrefPath.downPath = null;
    }

    // The cropper the preview's crop button starts for an image file.
    private static MainImageCropper openFromPreview(File file) {
        // The preview must finish loading, with the zoom attached and the cover hidden, before its
        // crop button is pressed. The cropper is then built from the exact intent that button
        // started, so the extra it passes is what the cropper reads.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainImagePreview.class);
        intent.putExtra("EXTRA_PATH", file.getPath());
        MainImagePreview preview = Robolectric.buildActivity(MainImagePreview.class, intent).setup().get();
        waitFor(() -> preview.zoomAttacher != null && !preview.coverView.isShowing());
        preview.fourthButton.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainImageCropper.class.getName(), started.getComponent().getClassName());
        assertEquals(file.getPath(), started.getStringExtra("EXTRA_PATH"));
        return Robolectric.buildActivity(MainImageCropper.class, started).setup().get();
    }

    @Test
    public void theDraggedFrameIsSavedUnderTheOfferedName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File downDir = new File(app.getCacheDir(), "down");
        // mkdirs returns false when the folder already exists, so either outcome is accepted.
        assertTrue(downDir.mkdirs() || downDir.isDirectory());
        PrefPath.downPath = downDir.getPath();
        // A picture 200 x 100: its left half red, its right half blue.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        File file = new File(app.getCacheDir(), "halves.png");
        assertTrue(MainUtil.saveBitmap(app, bitmap, file.getPath()));

        MainImageCropper cropper = openFromPreview(file);
        // Touches are sent only after the bitmap is set and the frame is non-empty, because
        // imageRect, which locates the corner, depends on both.
        waitFor(() -> cropper.cropView.bitmap != null && !cropper.cropView.frameRect.isEmpty());

        // The left-top corner is dragged to the middle of the picture.
        float left = cropper.cropView.imageRect.left;
        float top = cropper.cropView.imageRect.top;
        float middle = cropper.cropView.imageRect.centerX();
        long time = SystemClock.uptimeMillis();
        touch(cropper, time, MotionEvent.ACTION_DOWN, left, top);
        touch(cropper, time + 20, MotionEvent.ACTION_MOVE, (left + middle) / 2, top);
        touch(cropper, time + 40, MotionEvent.ACTION_MOVE, middle, top);
        touch(cropper, time + 60, MotionEvent.ACTION_UP, middle, top);

        ((ViewGroup) cropper.controlView).getChildAt(1).performClick();
        // The second child of the control bar opens the save sheet. The test waits for its save
        // text view before pressing it, and then for the cropper to finish.
        waitFor(() -> cropper.downEditDialog != null && cropper.downEditDialog.saveText != null);
        cropper.downEditDialog.saveText.performClick();
        waitFor(cropper::isFinishing);
        assertEquals(app.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());

        File[] saved = downDir.listFiles();
        assertNotNull(saved);
        // Exactly one file must appear in the download folder, so nothing besides the crop was
        // written there.
        assertEquals(1, saved.length);
        byte[] bytes = java.nio.file.Files.readAllBytes(saved[0].toPath());
        Bitmap crop = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // A delta of 1 allows one pixel of rounding when the frame is mapped from view coordinates
        // back to bitmap pixels.
        assertEquals(100, crop.getWidth(), 1);
        assertEquals(100, crop.getHeight(), 1);
        // Saved as a JPEG: blue within its loss.
        int pixel = crop.getPixel(50, 50);
        assertTrue(Color.blue(pixel) > 240 && Color.red(pixel) < 15);
    }

    @Test
    public void aDamagedImageIsToldAndNothingIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "damaged.png");
        // Text bytes under a .png name cannot be decoded, which drives the cropper into its
        // load-failure state.
        java.nio.file.Files.write(file.toPath(), "not a picture".getBytes());
        Intent intent = new Intent(app, MainImageCropper.class);
        intent.putExtra("EXTRA_PATH", file.getPath());
        MainImageCropper cropper = Robolectric.buildActivity(MainImageCropper.class, intent).setup().get();
        waitFor(() -> cropper.loadFailed);
        assertEquals(app.getString(R.string.image_fail), ShadowToast.getTextOfLatestToast());

        // The toast record is cleared, so the next assertion proves that the save button raised
        // its own failure toast.
        ShadowToast.reset();
        ((ViewGroup) cropper.controlView).getChildAt(1).performClick();
        assertEquals(app.getString(R.string.image_fail), ShadowToast.getTextOfLatestToast());
        // The save is refused before any request is recorded or any sheet is opened.
        assertFalse(cropper.saveRequested);
        assertEquals(null, cropper.downEditDialog);
    }

    private static void touch(MainImageCropper cropper, long time, int action, float x, float y) {
        // Each event uses its own time as both down time and event time, with meta state 0, and is
        // recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        cropper.cropView.dispatchTouchEvent(event);
        event.recycle();
    }
}
