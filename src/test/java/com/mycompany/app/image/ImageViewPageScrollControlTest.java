/*
 * Opens a three-page archive in page-scroll mode and presses the buttons of its control bar one
 * after another. The reading direction is read from the viewer first, so the next-page and
 * last-page buttons are taken from the correct side. Each page turn is awaited through mPageIndex.
 * The download and close buttons are then checked by a toast and by the activity's finishing
 * state.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mycompany.app.pref.PrefImage;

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

// The control bar of the page-scroll mode (view mode 1) on an archive made here: its page buttons
// turn the pager, download refuses a page that is no network address, close closes the viewer.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewPageScrollControlTest {

    @Before
    public void setUpLoader() {
        // Runs ImageViewListHoriTest's setUpLoader on a fresh instance, since the archives here
        // are opened through that class too.
        new ImageViewListHoriTest().setUpLoader();
    }

    @After
    public void resetViewMode() {
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
    }

    @Test
    public void theControlButtonsTurnThePagesAndClose() throws Exception {
        // The view mode must be 1 before the viewer opens, because the cast to ImageViewPageScroll
        // below relies on it.
        PrefImage.viewModePort = 1;
        PrefImage.viewModeLand = 1;
        File zip = ImageViewListHoriTest.makeZip("scroll-control.zip", 3);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewPageScroll scroll = (ImageViewPageScroll) activity.viewWrapper;
        assertNotNull(scroll.control);
        // The listener check waits until the control bar is wired to the viewer, so no button is
        // pressed before that.
        waitFor(() -> scroll.pager.getAdapter() != null && scroll.control.listener == scroll);
        assertEquals(0, scroll.pager.getCurrentItem());
        // When the direction is reversed, left is the next-page side, so the buttons below are
        // swapped. With 3 pages, next from 0 gives 1 and the end button gives 2.
        boolean reverse = scroll.isReverse;

        // The control is shown before its buttons are clicked.
        scroll.toggleControl();
        (reverse ? scroll.control.leftButton : scroll.control.rightButton).performClick();
        waitFor(() -> scroll.mPageIndex == 1);
        (reverse ? scroll.control.leftEndButton : scroll.control.rightEndButton).performClick();
        waitFor(() -> scroll.mPageIndex == 2);
        assertEquals(2, scroll.pager.getCurrentItem());

        // The archive's pages are no network addresses: download says so and opens nothing.
        scroll.control.downButton.performClick();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(ShadowToast.showedToast(app.getString(com.mycompany.app.soulbrowser.R.string.invalid_path)));
        assertEquals(null, scroll.downUrlDialog);

        assertFalse(activity.isFinishing());
        scroll.control.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
