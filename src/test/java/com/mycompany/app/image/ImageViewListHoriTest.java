package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.pref.PrefImage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// The image viewer in its horizontal list mode (view mode 2) on an archive made here.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewListHoriTest {

    // The image loader as MainApp sets it up (these tests run with a plain Application).
    @Before
    public void setUpLoader() {
        Application app = RuntimeEnvironment.getApplication();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app)
                    .imageDownloader(new CompressDownloader(app)).build());
        }
    }

    @After
    public void resetViewMode() {
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
    }

    static File makeZip(String name, int pages) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File zip = new File(app.getCacheDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 1; i <= pages; i++) {
                Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(i % 2 == 0 ? Color.RED : Color.BLUE);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                out.putNextEntry(new ZipEntry(i + ".png"));
                out.write(bytes.toByteArray());
                out.closeEntry();
            }
        }
        return zip;
    }



    static ImageViewActivity open(int type, File file) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ImageViewActivity.class);
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_PATH", file.getPath());
        return Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
    }

    @Test
    public void anArchiveOpensOnItsFirstPageAndTheControlTurnsPages() throws Exception {
        PrefImage.viewModePort = 2;
        PrefImage.viewModeLand = 2;
        File zip = makeZip("book.zip", 3);
        ImageViewActivity activity = open(3, zip);
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        waitFor(() -> hori.contentLoaded);
        assertEquals(3, hori.pageCount);
        assertEquals(0, hori.pageIndex);
        assertEquals("1 / 3", hori.controlView.pageText.getText().toString());

        // The page shown is the archive's first image (blue), read through the image loader.
        waitFor(() -> shownColor(hori) == Color.BLUE);

        hori.controlView.rightButton.performClick();
        waitFor(() -> hori.pageIndex == 1);
        assertEquals("2 / 3", hori.controlView.pageText.getText().toString());
        waitFor(() -> shownColor(hori) == Color.RED);
    }

    // The centre colour of the page the list shows, 0 while it has no image.
    static int shownColor(ImageViewListHori hori) {
        android.view.View child = hori.listView.findChildViewUnder(hori.listView.getWidth() / 2.0f,
                hori.listView.getHeight() / 2.0f);
        if (!(child instanceof android.widget.ImageView)) {
            return 0;
        }
        android.graphics.drawable.Drawable drawable = ((android.widget.ImageView) child).getDrawable();
        if (!(drawable instanceof android.graphics.drawable.BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void anArchiveWithoutImagesSaysSo() throws Exception {
        PrefImage.viewModePort = 2;
        PrefImage.viewModeLand = 2;
        Application app = RuntimeEnvironment.getApplication();
        File zip = new File(app.getCacheDir(), "notes.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("notes.txt"));
            out.write("no pictures".getBytes());
            out.closeEntry();
        }
        ImageViewActivity activity = open(3, zip);
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        waitFor(() -> hori.contentLoaded);
        assertEquals(0, hori.pageCount);
        assertTrue(ShadowToast.showedToast(app.getString(com.mycompany.app.soulbrowser.R.string.no_image)));
    }

    // A cbz book is a zip under another name and opens the same way, with its thumbnail screen; an
    // empty folder given as an album shows no page and says there is no image.
    @Test
    public void aCbzBookOpensAndAnEmptyFolderSaysNoImage() throws Exception {
        PrefImage.viewModePort = 2;
        PrefImage.viewModeLand = 2;
        File cbz = makeZip("book.cbz", 2);
        ImageViewActivity activity = open(3, cbz);
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        waitFor(() -> hori.contentLoaded);
        assertEquals(2, hori.pageCount);
        waitFor(() -> shownColor(hori) == Color.BLUE);
        // The list button opens the thumbnail screen of the book's folder.
        hori.controlView.listButton.performClick();
        Intent thumbs = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(com.mycompany.app.main.list.MainListImage.class.getName(), thumbs.getComponent().getClassName());
        assertEquals(cbz.getPath(), thumbs.getStringExtra("EXTRA_PATH"));

        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getCacheDir(), "empty-album");
        folder.mkdirs();
        ImageViewListHori empty = (ImageViewListHori) open(1, folder).viewWrapper;
        waitFor(() -> empty.contentLoaded);
        assertEquals(0, empty.pageCount);
        assertTrue(ShadowToast.showedToast(app.getString(com.mycompany.app.soulbrowser.R.string.no_image)));
    }

    // An album is a zip in the album folder, listed by its name without the extension: opened
    // with no name given, the viewer's title is that name too.
    @Test
    public void anAlbumOpenedWithoutANameIsTitledByItsNameWithoutTheExtension() throws Exception {
        PrefImage.viewModePort = 2;
        PrefImage.viewModeLand = 2;
        ImageViewListHori hori = (ImageViewListHori) open(1, makeZip("Holiday.zip", 2)).viewWrapper;
        waitFor(() -> hori.contentLoaded && hori.controlView.titleText.getText().length() > 0);
        assertEquals("Holiday", hori.controlView.titleText.getText().toString());
    }

    // A two-page archive in the horizontal list's paged mode, once its first page shows
    private static ImageViewActivity openPaged(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.mycompany.app.main.MainApp.initResources(app, app.getResources());
        PrefImage.viewModePort = 2;
        PrefImage.viewModeLand = 2;
        ImageViewActivity activity = open(3, makeZip(name, 2));
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        waitFor(() -> hori.contentLoaded && shownColor(hori) == Color.BLUE);
        return activity;
    }

    // The list's centre in window coordinates
    private static float[] centre(ImageViewListHori hori) {
        int[] loc = new int[2];
        hori.listView.getLocationInWindow(loc);
        return new float[]{loc[0] + hori.listView.getWidth() / 2f, loc[1] + hori.listView.getHeight() / 2f};
    }

    // Two fingers moving apart put the page into zoom mode: the list hands the pinch to its zoom
    // attacher (which once handed every touch back to the list, without end).
    @Test
    public void aPinchZoomsThePage() throws Exception {
        ImageViewActivity activity = openPaged("zoom.zip");
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        float[] centre = centre(hori);
        float x = centre[0];
        float y = centre[1];
        long down = SystemClock.uptimeMillis();
        // The fingers start either side of the view-mode guide, which shows at the centre on opening.
        touch(activity, down, down, MotionEvent.ACTION_DOWN, x - 80, y);
        touch(activity, down, down + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), x - 80, y, x + 80, y);
        for (int i = 1; i <= 5; i++) {
            touch(activity, down, down + 10 + 10 * i, MotionEvent.ACTION_MOVE, x - 80 - 12 * i, y, x + 80 + 12 * i, y);
        }
        touch(activity, down, down + 80, MotionEvent.ACTION_POINTER_UP | (1 << 8), x - 140, y, x + 140, y);
        touch(activity, down, down + 90, MotionEvent.ACTION_UP, x - 140, y);
        waitFor(hori::isZoomed);
        // The list is swapped for its still image, which the attacher zooms from here on.
        assertTrue(hori.snapShown);
        assertEquals(android.view.View.INVISIBLE, hori.listView.getVisibility());
    }

    // The up that ends a pinch (the first finger held still) leaves the control as it was.
    @Test
    public void theUpAfterAPinchLeavesTheControlAsItWas() throws Exception {
        ImageViewActivity activity = openPaged("pinch.zip");
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        float[] centre = centre(hori);
        float x = centre[0];
        float y = centre[1];
        boolean shown = hori.isControlVisible();
        long down = SystemClock.uptimeMillis();
        touch(activity, down, down, MotionEvent.ACTION_DOWN, x - 80, y);
        touch(activity, down, down + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), x - 80, y, x + 80, y);
        for (int i = 1; i <= 5; i++) {
            touch(activity, down, down + 10 + 10 * i, MotionEvent.ACTION_MOVE, x - 80, y, x + 80 + 24 * i, y);
        }
        touch(activity, down, down + 80, MotionEvent.ACTION_POINTER_UP | (1 << 8), x - 80, y, x + 200, y);
        touch(activity, down, down + 90, MotionEvent.ACTION_UP, x - 80, y);
        waitFor(hori::isZoomed);
        assertEquals(shown, hori.isControlVisible());
    }

    private static void touch(ImageViewActivity activity, long down, long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, time, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
    }
}
