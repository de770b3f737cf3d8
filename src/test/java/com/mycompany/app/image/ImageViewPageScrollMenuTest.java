/*
 * Drives the control bar of the page-scroll viewer over a three-page archive, working through its
 * label, menus and sheets in turn on one viewer. The rotation, reverse and background settings are
 * static preferences. Setup saves them and sets known starting values, and reset restores them.
 * Popup menus are laid out by hand before a row is clicked, and dialogs are awaited until their
 * views exist and show, because both are built after the button press.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.mycompany.app.dialog.DialogImageBack;
import com.mycompany.app.dialog.DialogSeekBright;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.view.MyPopupMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

// The page-scroll mode's control bar on an archive made here: the page label follows the pager,
// the rotate and direction buttons open their menus and apply a pick, the brightness sheet opens
// once, the background sheet's colour goes behind the pages.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewPageScrollMenuTest {
    private int savedRotate;
    private boolean savedReverse;
    private int savedBack;

    @Before
    public void setUp() {
        new ImageViewListHoriTest().setUpLoader();
        PrefImage.viewModePort = 1;
        PrefImage.viewModeLand = 1;
        savedRotate = PrefImage.mRotate;
        savedReverse = PrefImage.reverse;
        savedBack = PrefImage.mBackColor;
        // The starting colour differs from grayscaleColors[0], so the final assertions can only
        // pass if the pick took effect.
        PrefImage.mBackColor = MainConst.grayscaleColors[5];
        // Rotation 0 and no reverse give a known start: the rotate button is unselected and the
        // right button goes to the next page.
        PrefImage.mRotate = 0;
        PrefImage.reverse = false;
    }

    @After
    public void reset() {
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        PrefImage.mRotate = savedRotate;
        PrefImage.reverse = savedReverse;
        PrefImage.mBackColor = savedBack;
    }

    /**
     * Clicks the row at position in a popup menu. The list is measured and laid out at 600 by 1200
     * first, because nothing lays out the popup in the test and getChildAt has no row views until
     * then.
     */
    private static void pick(MyPopupMenu menu, int position) {
        menu.listView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        menu.listView.layout(0, 0, 600, 1200);
        menu.listView.getChildAt(position).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theLabelFollowsThePagesAndTheMenusApplyTheirPick() throws Exception {
        File zip = ImageViewListHoriTest.makeZip("scroll-menu.zip", 3);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewPageScroll scroll = (ImageViewPageScroll) activity.viewWrapper;
        waitFor(() -> scroll.pager.getAdapter() != null && scroll.control.listener == scroll);
        assertFalse(scroll.isReverse);
        // The label is one-based: index 0 of 3 pages reads 1 / 3.
        assertEquals("1 / 3", scroll.control.pageText.getText().toString());
        scroll.toggleControl();
        scroll.control.rightButton.performClick();
        waitFor(() -> scroll.mPageIndex == 1);
        assertEquals("2 / 3", scroll.control.pageText.getText().toString());

        // Rotation: a fixed portrait orientation is saved and marked on the button.
        scroll.control.rotateButton.performClick();
        MyPopupMenu rotate = scroll.rotateMenu;
        assertNotNull(rotate);
        // The activity holds the same menu as its popup.
        assertSame(rotate, activity.popupMenu);
        pick(rotate, 1);
        assertEquals(1, PrefImage.mRotate);
        // Picking row 1 stores 1 as mRotate, and the field is cleared once the menu closes.
        assertNull(scroll.rotateMenu);
        assertTrue(scroll.control.rotateButton.isSelected());

        // Direction: reversed, the right button goes back a page.
        scroll.control.directionButton.performClick();
        assertNotNull(scroll.reverseMenu);
        pick(scroll.reverseMenu, 1);
        assertTrue(PrefImage.reverse);
        assertTrue(scroll.isReverse);
        assertNull(scroll.reverseMenu);
        // Reversed, the right button goes from index 1 back to 0, so the label returns to 1 / 3.
        scroll.control.rightButton.performClick();
        waitFor(() -> scroll.mPageIndex == 0);
        assertEquals("1 / 3", scroll.control.pageText.getText().toString());

        // Brightness: the sheet opens; a second press while it is up opens no other.
        scroll.control.brightButton.performClick();
        DialogSeekBright bright = scroll.brightnessDialog;
        assertNotNull(bright);
        waitFor(() -> bright.mPlusButton != null && bright.isShowing());
        // The second press comes while the first sheet is still up, and the same instance stays in
        // the field.
        scroll.control.brightButton.performClick();
        assertSame(bright, scroll.brightnessDialog);
        // The field is checked only after the looper idles, which lets the dismiss handling run.
        bright.dismiss();
        ShadowLooper.idleMainLooper();
        assertNull(scroll.brightnessDialog);

        // Background: the picked colour is shown behind the pages.
        // The page behind it is read in the background, then the sheet opens.
        scroll.control.backButton.performClick();
        waitFor(() -> scroll.imageBackDialog != null);
        DialogImageBack back = scroll.imageBackDialog;
        waitFor(() -> back.applyText != null && back.isShowing());
        // The first colour button picks grayscaleColors[0]. Apply stores it in mBackColor and sets
        // it as the frame's background.
        back.colorButtons[0].performClick();
        back.applyText.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(scroll.imageBackDialog);
        assertEquals(MainConst.grayscaleColors[0], PrefImage.mBackColor);
        assertEquals(MainConst.grayscaleColors[0], ((ColorDrawable) scroll.frame.getBackground()).getColor());
    }
}
