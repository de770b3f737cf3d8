package com.mycompany.app.main.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// The source menu of a side of the quick image screen ($23): "image" starts the image picker
// for result 14, "URL" opens the address dialog. Nothing in the screen lays out the side frames
// that open the menu yet, so the test opens it as openSide does.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainImageQuickMenuTest {

    /**
     * Lays out at exactly 720 x 1600 so the list binds its rows for
     * findViewHolderForAdapterPosition.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1600);
    }

    private static void pick(MainImageQuick quick, int position) {
        // Passes true as the second argument; after row 0 the first test finds isRightSide set.
        quick.showPopupMenu(quick.actionText, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(quick.popupMenu);
        RecyclerView menu = quick.popupMenu.listView;
        layout(menu);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The item click clears the menu field, so a second call to pick opens a fresh menu.
        assertNull(quick.popupMenu);
    }

    @Test
    public void theSourceMenuPicksAnImageOrAsksForAnAddress() {
        Application app = RuntimeEnvironment.getApplication();
        MainImageQuick quick = Robolectric.buildActivity(MainImageQuick.class,
                new Intent(app, MainImageQuick.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        pick(quick, 0);
        Intent started = shadowOf(quick).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        assertEquals("image/*", started.getType());
        assertTrue(quick.isRightSide);

        pick(quick, 2);
        assertNotNull(quick.editDialog);
        assertTrue(quick.editDialog.isShowing());
    }

    // Closing the address dialog without an address lets it go ($25).
    @Test
    public void theAddressDialogIsLetGoWhenItCloses() {
        Application app = RuntimeEnvironment.getApplication();
        MainImageQuick quick = Robolectric.buildActivity(MainImageQuick.class,
                new Intent(app, MainImageQuick.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        pick(quick, 2);
        // After the cancel and an idle main looper, the screen must have dropped its reference to
        // the dialog.
        quick.editDialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(quick.editDialog);
    }
}
