package com.mycompany.app.main.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.mycompany.app.main.MainUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

// The preview's button bar: save opens the download sheet, share hands the image to a chooser, home
// offers the quick screen.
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
        preview.firstButton.performClick();
        waitFor(() -> preview.downUrlDialog != null);
        assertTrue(preview.isDialogShown());
    }

    @Test
    public void shareButtonSendsTheImage() {
        MainImagePreview preview = open("share.png");
        preview.secondButton.performClick();
        Application app = RuntimeEnvironment.getApplication();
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
        assertNotNull(preview.homePopup);
    }
}
