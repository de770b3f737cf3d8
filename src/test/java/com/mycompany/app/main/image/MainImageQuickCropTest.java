/*
 * Robolectric tests of the crop flow in MainImageQuick, started with no extras. pickFile drives
 * the left slot's source menu to an ACTION_GET_CONTENT request and answers it with a file Uri,
 * after which the screen enters crop mode. A valid picture is applied into the slot, then saved at
 * original size to the path from MainUtil.getImagePath, ending with RESULT_OK. A damaged file
 * stays in crop mode, and apply only toasts image_fail. Menus and the size sheet are laid out by
 * hand before their rows are clicked.
 */
package com.mycompany.app.main.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;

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

// The quick image screen's crop: a tap on the empty left slot opens the source menu, the picked
// picture loads for cropping (onLaunchResult), apply puts the crop in the slot ($31, $31$1, $17), and
// apply with the original size saves it as the start page's picture and closes ($29, $19).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainImageQuickCropTest {

    /**
     * Measures and lays out at exactly 720 x 1600 so a RecyclerView binds its rows and
     * findViewHolderForAdapterPosition can return them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1600);
    }

    /**
     * Depth-first search that checks each view before its children and returns the first
     * RecyclerView it meets, or null when the tree has none. It is used to reach the size sheet's
     * list from the sheet's window decor view.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    // The empty left slot, then the menu's "image" and the picker's answer.
    private static void pickFile(MainImageQuick quick, File file) {
        // The frame must be visible to be tapped. The crop test later expects it to be gone once
        // the slot holds a picture.
        assertEquals(View.VISIBLE, quick.frameLeft.getVisibility());
        quick.frameLeft.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(quick.popupMenu);
        RecyclerView menu = quick.popupMenu.listView;
        layout(menu);
        // Row 0 is the image source, and its click starts the picker for a result.
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(quick).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the picker with RESULT_OK and the file as the data Uri, as a picker would, so
        // the screen loads the picture from that Uri.
        shadowOf(quick).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the screen with no extras and idles the main looper so that work posted during setup
     * is done before the test acts.
     */
    private static MainImageQuick open() {
        Application app = RuntimeEnvironment.getApplication();
        MainImageQuick quick = Robolectric.buildActivity(MainImageQuick.class,
                new Intent(app, MainImageQuick.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return quick;
    }

    @Test
    public void aPictureIsCroppedIntoItsSlotAndSaved() {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "quick.png");
        // A 60 x 100 red bitmap, saved so the picker can hand back a real, decodable file.
        Bitmap bitmap = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        assertTrue(MainUtil.saveBitmap(app, bitmap, file.getPath()));
        // The start page picture's path for the current secret mode. It is deleted first so that a
        // non-zero length later proves this run wrote it.
        File target = new File(MainUtil.getImagePath(app, PrefSync.secretMode, false));
        target.delete();

        MainImageQuick quick = open();
        pickFile(quick, file);
        // Crop mode starts when the picture arrives, and the loading flag must also clear before
        // apply is pressed.
        waitFor(() -> quick.cropMode && !quick.primaryImage.isLoading);
        assertFalse(quick.primaryImage.isFailed);

        // Apply in crop mode: the slot shows the crop and crop mode ends.
        quick.actionText.performClick();
        waitFor(() -> !quick.cropMode && !quick.isWorking);
        assertEquals(View.VISIBLE, quick.cropImageLeft.getVisibility());
        assertEquals(View.GONE, quick.frameLeft.getVisibility());
        // originalBitmapLeft now holds a valid applied picture, and apply stays enabled for the
        // second step.
        assertTrue(MainUtil.isValidBitmap(quick.originalBitmapLeft));
        assertTrue(quick.actionText.isEnabled());

        // Apply again: the size sheet, original size.
        quick.actionText.performClick();
        waitFor(() -> quick.bottomDialog != null && quick.bottomDialog.isShowing());
        RecyclerView sizes = findList(quick.bottomDialog.getWindow().getDecorView());
        assertNotNull(sizes);
        layout(sizes);
        // Row 0 of the size sheet is the original size. Choosing it saves the picture and finishes
        // the screen.
        sizes.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(quick::isFinishing);
        assertTrue(target.length() > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(quick).getResultCode());
    }

    @Test
    public void aDamagedPictureCannotBeApplied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "damaged.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        MainImageQuick quick = open();
        pickFile(quick, file);
        // The damaged file still enters crop mode, but with primaryImage marked failed.
        waitFor(() -> quick.cropMode && quick.primaryImage.isFailed);
        ShadowToast.reset();
        quick.actionText.performClick();
        assertEquals(app.getString(R.string.image_fail), ShadowToast.getTextOfLatestToast());
        // Apply on a failed image only shows the toast: crop mode stays on and no work is started.
        assertTrue(quick.cropMode);
        assertFalse(quick.isWorking);
    }
}
