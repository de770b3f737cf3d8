/*
 * Checks the image viewer's vertical list wrapper on archives built by
 * ImageViewListHoriTest.makeZip and opened through ImageViewListHoriTest.open. Each test opens an
 * archive, polls with waitFor until the wrapper reports its images loaded, and then reads the page
 * count, the page index, the control's page text and the colour of the page shown at the list's
 * centre. Page moves are driven the way a user would drive them, through the volume key, the
 * control's end button and a double tap. setUp and reset share the stored and static view-mode
 * values, so every test starts in mode 3 and the next test class finds the defaults again.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.KeyEvent;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefImage;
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

// The image viewer in its vertical list mode (view mode 3) on an archive made here.
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewListVertTest {

    // MainApp's start-up task reloads the preferences, so the view mode is stored too.
    @Before
    public void setUp() {
        // The mode is written for both orientations and committed synchronously, so it is already
        // stored when the start-up task reloads the preferences.
        SharedPreferences pref = PrefSet.getPref(RuntimeEnvironment.getApplication(), 3);
        pref.edit().putInt("viewModePort", 3).putInt("viewModeLand", 3).commit();
        // The static fields are set only after the reload has finished, because a reload running
        // later could overwrite them.
        waitFor(() -> MainApp.prefLoaded);
        PrefImage.viewModePort = 3;
        PrefImage.viewModeLand = 3;
    }

    /**
     * Static fields outlive a single test, so the stored keys are removed and the mode and
     * volume-key flags go back to 0 and false for the tests that follow.
     */
    @After
    public void reset() {
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 3).edit().remove("viewModePort")
                .remove("viewModeLand").commit();
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        PrefImage.volumeKey = false;
    }

    @Test
    public void anArchiveOpensAsAVerticalListAndScrollsDown() throws Exception {
        // This archive has three pages; the assertions below show the first page's centre is blue
        // and the second page's is red.
        File zip = ImageViewListHoriTest.makeZip("vertical.zip", 3);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewListVert vert = (ImageViewListVert) activity.viewWrapper;
        // Count, index and page text are only meaningful once the wrapper has loaded, so they are
        // read after this wait.
        waitFor(() -> vert.mImageLoaded);
        assertEquals(3, vert.count);
        assertEquals(0, vert.index);
        assertEquals("1 / 3", vert.control.pageText.getText().toString());
        assertTrue(vert.pager.vertical);
        // The pixel check keeps polling until the first page's bitmap has been decoded into the
        // list.
        waitFor(() -> shownColor(vert) == Color.BLUE);

        // The volume key scrolls the list down by a page, and the control follows.
        PrefImage.volumeKey = true;
        // With volumeKey on, the key goes through the activity's onKeyDown just as a device press
        // would; the wrapper then moves one page, from index 0 to 1.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_VOLUME_DOWN));
        waitFor(() -> vert.index == 1);
        assertEquals("2 / 3", vert.control.pageText.getText().toString());
        waitFor(() -> shownColor(vert) == Color.RED);
    }

    @Test
    public void pastTheLastPageTheNextArchiveOfTheListOpens() throws Exception {
        // The archive named next is opened and finished before first is opened, so both end up in
        // the archive list and hasNextBook is true for first.
        File next = ImageViewListHoriTest.makeZip("list-b.zip", 2);
        File first = ImageViewListHoriTest.makeZip("list-a.zip", 2);
        // Each archive the viewer opens joins the archive list: both are in it now.
        ImageViewActivity earlier = ImageViewListHoriTest.open(3, next);
        ImageViewListVert earlierVert = (ImageViewListVert) earlier.viewWrapper;
        // Waiting for listTask to become null lets the archive list finish building before this
        // activity is finished.
        waitFor(() -> earlierVert.mImageLoaded && earlierVert.listTask == null);
        earlier.finish();
        ImageViewActivity activity = ImageViewListHoriTest.open(3, first);
        ImageViewListVert vert = (ImageViewListVert) activity.viewWrapper;
        waitFor(() -> vert.mImageLoaded && vert.listTask == null);
        assertTrue(vert.hasNextBook());

        // The end button jumps to the last page, index 1 of 2, before it returns, so the index can
        // be asserted without waiting.
        vert.control.rightEndButton.performClick();
        assertEquals(1, vert.index);
        PrefImage.volumeKey = true;
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_VOLUME_DOWN));
        // A volume-down press on the last page opens the next archive in the same wrapper, so the
        // test waits until the path changes and that archive has loaded.
        waitFor(() -> next.getPath().equals(vert.path) && vert.mImageLoaded);
        assertEquals(2, vert.count);
        assertEquals(0, vert.index);
        assertEquals("1 / 2", vert.control.pageText.getText().toString());
    }

    @Test
    public void aDamagedArchiveShowsNoPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Plain text is written under a .zip name, so the file cannot be read as an archive; the
        // viewer should then load zero pages and show the no-image toast.
        File zip = new File(app.getCacheDir(), "damaged.zip");
        try (FileOutputStream out = new FileOutputStream(zip)) {
            out.write("not an archive".getBytes());
        }
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewListVert vert = (ImageViewListVert) activity.viewWrapper;
        waitFor(() -> vert.mImageLoaded);
        assertEquals(0, vert.count);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.no_image)));
    }

    // The centre colour of the page the list shows, 0 while it has no image.
    static int shownColor(ImageViewListVert vert) {
        // The child under the pager's centre point is the page the list shows at that moment.
        android.view.View child = vert.pager.findChildViewUnder(vert.pager.getWidth() / 2.0f,
                vert.pager.getHeight() / 2.0f);
        // A zero result, returned when there is no image view or no bitmap drawable, keeps a
        // waitFor loop polling until a decoded page is in place.
        if (!(child instanceof android.widget.ImageView)) {
            return 0;
        }
        android.graphics.drawable.Drawable drawable = ((android.widget.ImageView) child).getDrawable();
        if (!(drawable instanceof android.graphics.drawable.BitmapDrawable)) {
            return 0;
        }
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
        // Reads the bitmap's middle pixel; a 100 by 100 bitmap, for example, is read at (50, 50).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    // A double tap in the middle zooms the list to twice its fit (the list's zoom attacher).
    @Test
    public void aDoubleTapZoomsTheList() throws Exception {
        File zip = ImageViewListHoriTest.makeZip("vertical-zoom.zip", 2);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewListVert vert = (ImageViewListVert) activity.viewWrapper;
        waitFor(() -> vert.mImageLoaded && shownColor(vert) == Color.BLUE);
        ImageViewPageScrollGestureTest.doubleTap(activity, vert.mainView);
        // The threshold sits just below 2 to leave room for floating-point rounding of the
        // twice-fit scale.
        waitFor(() -> vert.zoomAttacher.getScale() > 1.9f);
        assertTrue(vert.zoomAttacher.isZoomed);
    }
}
