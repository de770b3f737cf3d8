/*
 * Each test writes a blank 40 x 30 bitmap to the cache folder, opens MainImagePreview on it and
 * waits until the zoom is attached and the cover is hidden before pressing a button. Results are
 * read from fields the preview sets, such as downUrlDialog and homePopup, or from intents recorded
 * by Robolectric's shadows.
 */
package com.mycompany.app.main.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyPopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

// The preview's button bar: save opens the download sheet, share hands the image to a chooser, home
// offers the quick screen and the wallpaper screen, crop opens the crop screen.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainImagePreviewButtonsTest {

    private static MainImagePreview open(String name) {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        assertTrue(MainUtil.saveBitmap(app, bitmap, file.getPath()));
        Intent intent = new Intent(app, MainImagePreview.class);
        intent.putExtra("EXTRA_PATH", file.getPath());
        MainImagePreview preview = Robolectric.buildActivity(MainImagePreview.class, intent).setup().get();
        waitFor(() -> preview.zoomAttacher != null && !preview.coverView.isShowing());
        return preview;
    }

    @Test
    public void saveButtonOpensTheDownloadSheet() {
        MainImagePreview preview = open("save.png");
        // The save button only opens the download sheet here, and isDialogShown confirms it is on
        // screen.
        preview.firstButton.performClick();
        waitFor(() -> preview.downUrlDialog != null);
        assertTrue(preview.isDialogShown());
    }

    @Test
    public void shareButtonSendsTheImage() {
        MainImagePreview preview = open("share.png");
        preview.secondButton.performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The chooser may start after the click returns, so the test polls the application's
        // started activities before taking the intent. The chooser wraps an ACTION_SEND that
        // carries the image as EXTRA_STREAM.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void homeButtonOffersTheQuickScreen() {
        MainImagePreview preview = open("home.png");
        preview.thirdButton.performClick();
        // Home opens a popup menu instead of starting an activity, and its rows are exercised in
        // the next test.
        assertNotNull(preview.homePopup);
    }

    // The crop button opens the crop screen on the image; home's second row (the phone's home
    // screen) opens the wallpaper screen on it.
    @Test
    public void cropAndThePhoneHomeRowOpenTheCropAndWallpaperScreens() {
        MainImagePreview preview = open("crop.png");
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png").getPath();
        preview.fourthButton.performClick();
        // The crop intent is recorded on the preview activity's shadow, not the application's, and
        // carries the same file path the preview was opened with.
        Intent crop = shadowOf(preview).getNextStartedActivity();
        assertEquals(MainImageCropper.class.getName(), crop.getComponent().getClassName());
        assertEquals(path, crop.getStringExtra("EXTRA_PATH"));

        preview.thirdButton.performClick();
        MyPopupMenu menu = preview.homePopup;
        // The popup's ListView has no row views until it is measured and laid out, so it is given
        // an exact 600 x 1200 size first. getChildAt(1) is then the second row.
        menu.listView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        menu.listView.layout(0, 0, 600, 1200);
        menu.listView.getChildAt(1).performClick();
        Intent wallpaper = shadowOf(preview).getNextStartedActivity();
        assertEquals(MainImageWallpaper.class.getName(), wallpaper.getComponent().getClassName());
        assertEquals(path, wallpaper.getStringExtra("EXTRA_PATH"));
    }
}
