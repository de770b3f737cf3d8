/*
 * Robolectric tests of how MyDialogBottom shows and dismisses. Each test builds a fresh Activity
 * and hands a content view to setBotView, whose listener gets the attached view. `idle()` then
 * drains the main looper so that posted work has run before the assertions. Dismissal is checked
 * in two steps: the `showing` flag drops at once, while the window, the dismiss listener and the
 * `handler` field are checked after the next pass. The last test closes a DialogSetTmem before its
 * view is built and counts its dismiss-listener calls.
 */
package com.mycompany.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mycompany.app.dialog.DialogSetTmem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// A plain Application: these views need nothing of the app's start-up
@RunWith(RobolectricTestRunner.class)
public class MyDialogBottomTest {

    /**
     * Runs the tasks already queued on the main looper. Callbacks posted by setBotView or by
     * dismiss only take effect after this, so assertions placed before it see the earlier state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsItsViewCallsItsListenerAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyDialogBottom dialog = new MyDialogBottom(activity);
        TextView content = new TextView(activity);
        // One-element arrays let the lambdas record results, since a lambda can only capture
        // effectively final locals.
        View[] created = new View[1];
        boolean[] shown = new boolean[1];
        boolean[] dismissed = new boolean[1];
        dialog.userShowListener = () -> shown[0] = true;
        dialog.setOnDismissListener(d -> dismissed[0] = true);

        // the subclasses' pattern: the listener gets the attached view and shows the dialog
        dialog.setBotView(content, view -> {
            created[0] = view;
            dialog.show();
        });
        idle();

        assertSame(content, created[0]);
        // The content view ends up as a direct child of `rootLayout`. This is why the next test
        // can click `rootLayout` to stand for a tap outside the content.
        assertSame(dialog.rootLayout, content.getParent());
        assertTrue(dialog.isShowing());
        assertTrue(shown[0]);

        dialog.dismiss();
        // the flag drops at once; the window goes on the next pass of the handler
        assertFalse(dialog.showing);
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(dismissed[0]);
        // Once dismissal has finished, the test expects the dialog to have released its handler.
        assertNull(dialog.handler);
    }

    @Test
    public void tapOutsideTheContentCancelsUnlessTurnedOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyDialogBottom dialog = new MyDialogBottom(activity);
        dialog.setBotView(new TextView(activity), view -> dialog.show());
        idle();
        assertTrue(dialog.isShowing());

        dialog.setCanceledOnTouchOutside(false);
        // With cancel-on-touch-outside off, a click on the root layout must leave the dialog
        // showing even after the looper is drained.
        dialog.rootLayout.performClick();
        idle();
        assertTrue(dialog.isShowing());

        dialog.setCanceledOnTouchOutside(true);
        dialog.rootLayout.performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dismissBeforeTheViewIsSetNeverShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyDialogBottom dialog = new MyDialogBottom(activity);
        boolean[] created = new boolean[1];
        dialog.setBotView(new TextView(activity), view -> {
            created[0] = true;
            dialog.show();
        });
        // dismiss is called before any `idle()`, so the setBotView listener has had no pass in
        // which to run. The test expects it never runs: `created` stays false and show is never
        // reached.
        dialog.dismiss();
        idle();
        assertFalse(created[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSheetClosedBeforeItShowsStillCallsItsDismissListenerOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogSetTmem dialog = new DialogSetTmem(activity, "http://a.test/");
        int[] dismissed = new int[1];
        dialog.setOnDismissListener(d -> dismissed[0]++);

        // closed while its view is still being built
        dialog.dismiss();
        idle();
        // The listener increments a counter, so this checks for exactly one call; zero calls or a
        // repeated call would both fail.
        assertEquals(1, dismissed[0]);
        assertFalse(dialog.isShowing());
    }
}
