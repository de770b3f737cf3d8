/*
 * Robolectric tests that drive MainImagePreview on a local image through its save button into the
 * download sheet, then into the sheet's preview dialog, and then press that dialog's share button.
 * A readable bitmap must close both dialogs and start a chooser that wraps an ACTION_SEND intent.
 * A file that cannot be decoded must raise the image_fail toast instead. Each test passes the file
 * path in EXTRA_PATH and waits for the cover to go. It then presses the buttons in a fixed order,
 * because each dialog's button exists only after the previous click has built that dialog.
 */
package com.mycompany.app.main.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.FileProvider;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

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
import java.lang.reflect.Field;
import java.util.Map;

// The download sheet's preview of the image (MainImagePreview$35 opens DialogPreview with
// MainImagePreview$41): its share button shares the image, and an image that cannot be read
// reports the failure.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainImagePreviewSheetTest {

    // FileProvider keeps the roots it read in a static map: a root of an earlier test's data
    // folder (this JVM runs every test) would refuse this test's files.
    @Before
    public void clearFileProviderRoots() throws Exception {
        // The cache is a private static field, so reflection is the only way to reach it. The
        // clear runs while holding the map's own lock.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /**
     * Starts the preview on a file path and returns once the cover dialog is no longer showing.
     * The tests treat that as the end of the image load.
     */
    private static MainImagePreview open(File file) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainImagePreview.class);
        intent.putExtra("EXTRA_PATH", file.getPath());
        MainImagePreview preview = Robolectric.buildActivity(MainImagePreview.class, intent).setup().get();
        waitFor(() -> !preview.coverView.isShowing());
        return preview;
    }

    // Save button, then the sheet's preview button.
    private static void openSheetPreview(MainImagePreview preview) {
        preview.firstButton.performClick();
        // downUrlDialog and its mPlayButton are only set up after the save click, so both are
        // polled for before the play button is pressed. Pressing earlier would reach a null.
        waitFor(() -> preview.downUrlDialog != null && preview.downUrlDialog.mPlayButton != null);
        preview.downUrlDialog.mPlayButton.performClick();
        waitFor(() -> preview.previewDialog != null && preview.previewDialog.mShareButton != null);
    }

    @Test
    public void theSheetPreviewSharesTheImage() {
        // A 40 x 30 bitmap written through MainUtil.saveBitmap gives the preview a real image to
        // decode. The assert stops the test at once if the write failed.
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "sheet.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        assertTrue(MainUtil.saveBitmap(app, bitmap, file.getPath()));
        MainImagePreview preview = open(file);
        openSheetPreview(preview);

        preview.previewDialog.mShareButton.performClick();
        // The share closes the preview and the sheet, then hands the image to a chooser.
        assertNull(preview.previewDialog);
        // Both fields are checked straight after the click, without waiting, so the share must let
        // go of both dialogs within the click itself.
        assertNull(preview.downUrlDialog);
        // The chooser is started separately, so the test waits for it before taking it off the
        // application's queue of started activities.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }

    @Test
    public void aDamagedImageCannotBeShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "damaged.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Seven bytes that no decoder can read as a bitmap, so the sheet opens but the image
            // itself cannot be loaded.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        MainImagePreview preview = open(file);
        openSheetPreview(preview);
        // Drops toasts raised while opening, so the toast read afterwards can only come from the
        // share.
        ShadowToast.reset();

        preview.previewDialog.mShareButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.image_fail), ShadowToast.getTextOfLatestToast());
    }
}
