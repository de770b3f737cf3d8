/*
 * Opens archives made here in the page-scroll viewer and checks the pager's pages. The first test
 * reads a three-page archive and waits for the first page's blue centre. It then turns a page with
 * the volume-down key and waits for the second page's red centre. The second test builds an
 * archive that holds only a text file and expects no pages and a no-image toast. shownColor finds
 * a page by its position tag on the pager and reads the centre pixel of its bitmap.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.view.MyImageView;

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
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// The image viewer in its page-scroll mode (view mode 1) on an archive made here.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewPageScrollTest {

    @Before
    public void setUpLoader() {
        new ImageViewListHoriTest().setUpLoader();
    }

    @After
    public void resetViewMode() {
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
    }

    @Test
    public void anArchiveOpensOnItsFirstPageAndTurnsToTheNext() throws Exception {
        // Mode 1 is set before the viewer opens, so the wrapper is the page-scroll one that the
        // cast below needs.
        PrefImage.viewModePort = 1;
        PrefImage.viewModeLand = 1;
        File zip = ImageViewListHoriTest.makeZip("scroll.zip", 3);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewPageScroll scroll = (ImageViewPageScroll) activity.viewWrapper;
        // The adapter is awaited before the page count and the current item are read.
        waitFor(() -> scroll.pager.getAdapter() != null);
        assertEquals(3, scroll.mPageCount);
        assertEquals(0, scroll.pager.getCurrentItem());
        waitFor(() -> shownColor(scroll, 0) == Color.BLUE);
        // The shown page gets the zoom attacher ($24).
        waitFor(() -> scroll.zoomAttacher != null);

        // A volume-down press (volume keys on) turns to the next page, the archive's red image.
        PrefImage.volumeKey = true;
        try {
            // 25 is Android's KEYCODE_VOLUME_DOWN, and true means the viewer handled the key. The
            // finally block turns volumeKey off even if the assertion fails, so later tests see
            // the key off.
            assertTrue(scroll.onKeyDown(25));
        } finally {
            PrefImage.volumeKey = false;
        }
        waitFor(() -> scroll.mPageIndex == 1);
        assertEquals(1, scroll.pager.getCurrentItem());
        waitFor(() -> shownColor(scroll, 1) == Color.RED);
    }

    @Test
    public void anArchiveWithoutImagesSaysSo() throws Exception {
        PrefImage.viewModePort = 1;
        PrefImage.viewModeLand = 1;
        Application app = RuntimeEnvironment.getApplication();
        // The archive is written to the app's cache directory with a single text entry, so it
        // opens but yields no image pages.
        File zip = new File(app.getCacheDir(), "scroll-notes.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("notes.txt"));
            out.write("no pictures".getBytes());
            out.closeEntry();
        }
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewPageScroll scroll = (ImageViewPageScroll) activity.viewWrapper;
        // The adapter is still set for an empty archive, so the wait ends and a count of 0 can be
        // checked.
        waitFor(() -> scroll.pager.getAdapter() != null);
        assertEquals(0, scroll.mPageCount);
        assertTrue(ShadowToast.showedToast(app.getString(com.mycompany.app.soulbrowser.R.string.no_image)));
    }

    // The centre colour of the pager's page at position, 0 while it has no image.
    static int shownColor(ImageViewPageScroll scroll, int position) {
        // Pages are tagged with their position, so the lookup finds nothing while that page has no
        // view, and 0 is returned.
        View view = scroll.pager.findViewWithTag(position);
        if (!(view instanceof MyImageView)) {
            return 0;
        }
        Drawable drawable = ((MyImageView) view).getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The bitmap is sampled at its centre, at half its width and half its height.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
