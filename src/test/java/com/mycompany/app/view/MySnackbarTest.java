/*
 * Robolectric tests of MySnackbar's life on a host FrameLayout. The snackbar is shown with a Calls
 * listener that logs each callback in order. Then either its action button is clicked, or the main
 * looper's clock is advanced past the display time. Each test checks the logged callback order and
 * that the snackbar has been removed from the host.
 */
package com.mycompany.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

// A plain Application: these views need nothing of the app's start-up
@RunWith(RobolectricTestRunner.class)
public class MySnackbarTest {

    /**
     * Each callback appends its word plus a space, so the log shows both order and count. For
     * example, an action followed by a dismissal reads "action dismiss ".
     */
    private static class Calls implements MySnackbar.SnackbarListener {
        final StringBuilder log = new StringBuilder();

        @Override
        public void onMenuClick() {
            log.append("menu ");
        }

        @Override
        public void onHidden() {
            log.append("hidden ");
        }

        @Override
        public void onAction() {
            log.append("action ");
        }

        @Override
        public void onDismiss() {
            log.append("dismiss ");
        }
    }

    @Test
    public void actionButtonRunsTheActionThenGoesAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        Calls calls = new Calls();
        MySnackbar snackbar = new MySnackbar(activity);
        // The action-button test sets `type` to 2 before show and then expects `actionView` to
        // exist.
        snackbar.type = 2;

        snackbar.show(host, 0, R.string.undelete, 0, calls);
        assertEquals(host, snackbar.getParent());
        assertNotNull(snackbar.actionView);

        snackbar.actionView.performClick();
        // Advancing the looper clock by one second lets delayed tasks posted by the click run,
        // including the snackbar's removal from the host.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("action dismiss ", calls.log.toString());
        assertNull(snackbar.getParent());
    }

    @Test
    public void withoutATapItHidesItselfAfterAWhile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        Calls calls = new Calls();
        MySnackbar snackbar = new MySnackbar(activity);

        snackbar.show(host, R.string.undelete, calls);
        // Advancing the clock to SHOW_TIME plus one second passes the display time with a margin,
        // so the timed hide has run without any tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MySnackbar.SHOW_TIME + 1000));

        // Without a tap, onHidden must come before onDismiss and onAction must never be called.
        assertEquals("hidden dismiss ", calls.log.toString());
        assertNull(snackbar.getParent());
    }
}
