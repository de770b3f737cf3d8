/*
 * Tests the page-curl wrapper's control buttons on a three-page archive. The rotate button opens
 * an app popup menu whose row pick saves a rotation and selects the button. The direction button
 * opens a platform PopupMenu whose pick reverses the turn direction of the wrapper and its curl
 * view. The type dialog, once changed and applied, makes the wrapper read the archive again with a
 * new reader. The download button rejects archive pages. setUp saves the rotation, reverse and
 * image-type statics and reset restores them, so changes made here do not reach other test
 * classes.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupMenu;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.dialog.DialogImageType;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.view.MyPopupMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

// The page-curl mode's (view mode 0) rotate, direction, image type and download buttons on an
// archive made here.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewPageEffectMenuTest {
    /**
     * These hold the static preference values found before each test, so reset can restore them.
     */
    private int savedRotate;
    private boolean savedReverse;
    private int savedType;

    @Before
    public void setUp() {
        new ImageViewListHoriTest().setUpLoader();
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        savedRotate = PrefImage.mRotate;
        savedReverse = PrefImage.reverse;
        savedType = PrefAlbum.imageType;
        PrefImage.mRotate = 0;
        PrefImage.reverse = false;
    }

    @After
    public void reset() {
        PrefImage.mRotate = savedRotate;
        PrefImage.reverse = savedReverse;
        PrefAlbum.imageType = savedType;
    }

    // A tap on row position of an app popup menu.
    private static void pick(MyPopupMenu menu, int position) {
        // The list is measured and laid out at an exact 600 by 1200 size so that its row views
        // exist; without a layout, getChildAt would return null.
        menu.listView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        menu.listView.layout(0, 0, 600, 1200);
        menu.listView.getChildAt(position).performClick();
        // Idling runs the work that the row click posts, such as closing the menu and clearing its
        // fields.
        ShadowLooper.idleMainLooper();
    }

    private static ImageViewPageEffect openEffect(String name) throws Exception {
        File zip = ImageViewListHoriTest.makeZip(name, 3);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewPageEffect effect = (ImageViewPageEffect) activity.viewWrapper;
        waitFor(() -> ImageViewPageEffectTest.shownColor(effect.curlView) == Color.BLUE);
        return effect;
    }

    @Test
    public void theRotateAndDirectionMenusApplyTheirPick() throws Exception {
        ImageViewPageEffect effect = openEffect("curl-menu.zip");

        // Rotation: a fixed portrait orientation is saved and marked on the button.
        effect.viewControl.rotateButton.performClick();
        MyPopupMenu rotate = effect.rotateMenu;
        assertNotNull(rotate);
        assertSame(rotate, effect.activity.popupMenu);
        // Picking row 1 stores rotation 1, the value asserted on the next line.
        pick(rotate, 1);
        assertEquals(1, PrefImage.mRotate);
        assertNull(effect.rotateMenu);
        assertNull(effect.activity.popupMenu);
        assertTrue(effect.viewControl.rotateButton.isSelected());

        // Direction: reversed, the curl view turns the other way and the right button, which
        // turned forward, now turns back.
        effect.viewControl.rightButton.performClick();
        // The curl first moves to page 1 so that, once reversed, the right button has an earlier
        // page to turn back to.
        waitFor(() -> effect.pageIndex == 1);
        effect.viewControl.directionButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertSame(menu, effect.reverseMenu);
        // Item 0 is checked while the direction is not yet reversed.
        assertTrue(menu.getMenu().findItem(0).isChecked());
        // The menu's click listener is called directly with item 1, which is the same path a tap
        // on that item takes.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        menu.dismiss();
        assertTrue(PrefImage.reverse);
        assertTrue(effect.reverse);
        assertTrue(effect.curlView.reverse);
        assertNull(effect.reverseMenu);
        assertEquals("2 / 3", effect.viewControl.pageText.getText().toString());
        // The backward turn needs the previous page's bitmap in the curl view before the click can
        // turn to index 0.
        waitFor(() -> effect.curlView.prevMesh != null && effect.curlView.prevMesh.bitmap != null);
        effect.viewControl.rightButton.performClick();
        waitFor(() -> effect.pageIndex == 0);
    }

    // Image type: a changed choice reads the source again (a new reader) on the same page; the
    // archive's pages are no network addresses, so download says so and opens no dialog.
    @Test
    public void anImageTypeChangeReloadsAndDownloadRefusesAnArchivePage() throws Exception {
        ImageViewPageEffect effect = openEffect("curl-type.zip");
        Compress before = effect.compress;

        effect.viewControl.typeButton.performClick();
        DialogImageType dialog = effect.imageTypeDialog;
        assertNotNull(dialog);
        waitFor(() -> dialog.typeChecks != null && dialog.isShowing());
        // Flipping the first check box ensures that the applied choice differs from the current
        // one, and a changed choice is what triggers the reload.
        dialog.typeChecks[0].setChecked(!dialog.typeChecks[0].isChecked());
        dialog.apply();
        ShadowLooper.idleMainLooper();
        assertNull(effect.imageTypeDialog);
        assertFalse(effect.isDialogShown());
        // A new Compress object shows that the archive was read again; the page shown and the
        // count of 3 are then checked to be unchanged.
        waitFor(() -> effect.compress != null && effect.compress != before);
        assertNotSame(before, effect.compress);
        waitFor(() -> ImageViewPageEffectTest.shownColor(effect.curlView) == Color.BLUE);
        assertEquals(3, effect.pageCount);

        effect.viewControl.downButton.performClick();
        Application app = RuntimeEnvironment.getApplication();
        // An archive page has no network address, so download shows the invalid-path toast and
        // leaves downUrlDialog null.
        assertTrue(ShadowToast.showedToast(app.getString(com.mycompany.app.soulbrowser.R.string.invalid_path)));
        assertNull(effect.downUrlDialog);
    }
}
