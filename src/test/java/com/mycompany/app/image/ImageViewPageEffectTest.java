/*
 * Tests the page-curl wrapper on archives made here: swipes that do or do not turn the page, the
 * control's end, left and folder-list buttons, and an archive with no images. The swipe helper
 * sends a down, five moves and an up through the activity at the view's middle height. The
 * shownColor helper reads the centre pixel of the curl view's current mesh, and tests poll it with
 * waitFor until the expected page colour appears. setUp prepares the image loader and sets view
 * mode 0, so that open builds an ImageViewPageEffect.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.curl.CurlMesh;
import com.mycompany.app.curl.CurlView;
import com.mycompany.app.main.list.MainListImage;
import com.mycompany.app.pref.PrefImage;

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

// The image viewer in its default page-curl mode (view mode 0) on an album made here.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewPageEffectTest {

    @Before
    public void setUp() {
        new ImageViewListHoriTest().setUpLoader();
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
    }

    @Test
    public void anAlbumOpensOnItsFirstPageAndASwipeCurlsToTheNext() throws Exception {
        File zip = ImageViewListHoriTest.makeZip("curl.zip", 3);
        ImageViewActivity activity = ImageViewListHoriTest.open(1, zip);
        ImageViewPageEffect effect = (ImageViewPageEffect) activity.viewWrapper;
        waitFor(() -> shownColor(effect.curlView) == Color.BLUE);
        assertEquals(3, effect.pageCount);
        assertEquals(0, effect.pageIndex);
        // The first page has nothing before it: a swipe to the right does not turn.
        swipe(activity, effect.curlView, 0.2f, 0.9f);
        waitFor(() -> !effect.curlView.isTurning());
        assertEquals(0, effect.pageIndex);

        // A swipe from the right side to the left curls the page over to the second image.
        waitFor(() -> effect.curlView.nextMesh != null && effect.curlView.nextMesh.bitmap != null);
        // Swipes from 90% to 20% of the width, which turns forward to index 1.
        swipe(activity, effect.curlView, 0.9f, 0.2f);
        waitFor(() -> effect.pageIndex == 1);
        waitFor(() -> shownColor(effect.curlView) == Color.RED);
        assertEquals(3, effect.pageCount);
    }

    // The control bar: the end button jumps to the last page, the left button curls back one
    // page, and a book picked in the folder list opens in place of the open one.
    @Test
    public void theControlMovesThroughTheBookAndOpensABookFromTheFolderList() throws Exception {
        File zip = ImageViewListHoriTest.makeZip("curl-control.zip", 3);
        File other = ImageViewListHoriTest.makeZip("curl-other.zip", 2);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewPageEffect effect = (ImageViewPageEffect) activity.viewWrapper;
        waitFor(() -> shownColor(effect.curlView) == Color.BLUE);

        effect.viewControl.rightEndButton.performClick();
        // Jumping to index 2 shows blue again, the same colour as the first page in a three-page
        // archive.
        waitFor(() -> effect.pageIndex == 2 && shownColor(effect.curlView) == Color.BLUE);
        // The left button's backward curl waits until the previous page's bitmap is loaded.
        waitFor(() -> effect.curlView.prevMesh != null && effect.curlView.prevMesh.bitmap != null);
        effect.viewControl.leftButton.performClick();
        waitFor(() -> effect.pageIndex == 1 && shownColor(effect.curlView) == Color.RED);

        effect.viewControl.listButton.performClick();
        // The list button starts MainListImage; the test only checks the intent and then hands its
        // result back to the wrapper itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainListImage.class.getName(), started.getComponent().getClassName());
        // The list's answer is simulated by calling onActivityResult with the other archive's path
        // in EXTRA_PATH.
        activity.viewWrapper.onActivityResult(7, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_PATH", other.getPath()));
        waitFor(() -> effect.pageCount == 2 && effect.pageIndex == 0 && shownColor(effect.curlView) == Color.BLUE);
        assertEquals(other.getPath(), effect.path);
    }

    @Test
    public void anArchiveWithoutImagesSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File zip = new File(app.getCacheDir(), "curl-notes.zip");
        // The archive holds a single text entry, so it has no pages; the viewer should show the
        // no-image toast and its empty view.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("notes.txt"));
            out.write("no pictures".getBytes());
            out.closeEntry();
        }
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewPageEffect effect = (ImageViewPageEffect) activity.viewWrapper;
        waitFor(() -> effect.bookLoaded);
        assertEquals(0, effect.pageCount);
        assertTrue(ShadowToast.showedToast(app.getString(com.mycompany.app.soulbrowser.R.string.no_image)));
        waitFor(() -> effect.mEmptyView.getVisibility() == View.VISIBLE);
    }

    // A finger drag across the middle of the view, from one share of its width to another.
    static void swipe(ImageViewActivity activity, View view, float from, float to) {
        // Worked example: a 1000-pixel-wide view at x 0 with from 0.2 and to 0.9 gives a down at
        // 200, moves at 340, 480, 620, 760 and 900 spaced 20 ms apart, and an up at 900 at 120 ms.
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        float y = loc[1] + view.getHeight() / 2f;
        float x0 = loc[0] + view.getWidth() * from;
        float x1 = loc[0] + view.getWidth() * to;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 5; i++) {
            float x = x0 + (x1 - x0) * i / 5;
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x1, y, 0));
    }

    // The centre colour of the page the curl view shows, 0 while it has none.
    static int shownColor(CurlView curl) {
        // Before the first page is drawn, the current mesh or its bitmap can be null, so the
        // method returns 0 and a waitFor loop keeps polling.
        CurlMesh mesh = curl.curMesh;
        Bitmap bitmap = mesh == null ? null : mesh.bitmap;
        if (bitmap == null) {
            return 0;
        }
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
