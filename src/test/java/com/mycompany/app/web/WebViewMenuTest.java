package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main menu: the bar's menu button opens it over the page with the page menu actions as
 * rows; a tapped row closes the menu, and its action is handed to the dispatcher once the menu
 * has gone.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewMenuTest {

    /** Taps the bottom bar button of a page menu code. */
    private static View tapBar(WebViewActivity activity, int type) {
        int[] types = activity.bottomView.iconTypes;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == type) {
                activity.bottomView.iconViews[i].performClick();
                return activity.bottomView.iconViews[i];
            }
        }
        throw new AssertionError("no bar button " + type);
    }

    /** The shown row whose title is text, or null. */
    private static View findRow(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) row;
                for (int j = 0; j < group.getChildCount(); j++) {
                    View child = group.getChildAt(j);
                    if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                        return row;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void barMenuButtonOpensTheMenuAndATappedRowIsHandedOnAfterItCloses() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/menu.html");

        tapBar(activity, 2);
        MainDownSvcTest.waitFor(() -> activity.mainMenu != null && activity.mainMenu.recyclerView != null
                && activity.mainMenu.recyclerView.getChildCount() > 0
                && activity.mainMenu.container != null && activity.mainMenu.container.getAlpha() == 1.0f);
        DialogMenuListView menu = new DialogMenuListView(activity);
        // The rows are the page menu actions in code order, from the address bar (1) on
        assertEquals(activity.getString(R.string.address_bar),
                ((TextView) ((ViewGroup) menu.list.getChildAt(0)).getChildAt(1)).getText().toString());
        assertNotNull(findRow(menu.list, activity.getString(R.string.history)));

        // Copy URL (43): scrolled to and tapped
        menu.list.scrollToPosition(41);
        shadowOf(Looper.getMainLooper()).idle();
        View row = findRow(menu.list, activity.getString(R.string.copy_url));
        assertNotNull(row);
        row.performClick();

        // The tapped action waits while the menu closes
        assertTrue(activity.menuPending);
        assertEquals(43, activity.menuAction);
        assertTrue(menu.frame.getParent() != null);

        // The menu closes (its frame leaves the page) and only then hands the action on: the
        // dispatcher (WebViewActivity$516) is queued on the main thread with the tapped code. The
        // main thread is stepped one task at a time so the test stops at that hand-off.
        for (int i = 0; i < 2000 && (menu.frame.getParent() != null || activity.menuPending); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNull(menu.frame.getParent());
        assertFalse(activity.menuPending);
        assertNull(activity.mainMenu);
        assertFalse(activity.mMainMenuShown);
        assertEquals(43, activity.menuAction);
        assertEquals(row, activity.menuAnchor);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void menuClosedByATapBesideItRunsNothing() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/menu.html");

        tapBar(activity, 2);
        MainDownSvcTest.waitFor(() -> activity.mainMenu != null && activity.mainMenu.dismissFrame != null
                && activity.mainMenu.dismissFrame.getParent() != null);
        View frame = activity.mainMenu.dismissFrame;
        int action = activity.menuAction;

        // A tap on the page beside the menu closes it; no action is pending, so none runs
        frame.performClick();
        MainDownSvcTest.waitFor(() -> frame.getParent() == null);
        assertNull(activity.mainMenu);
        assertFalse(activity.menuPending);
        assertEquals(action, activity.menuAction);

        // The button opens the menu again
        tapBar(activity, 2);
        MainDownSvcTest.waitFor(() -> activity.mainMenu != null && activity.mainMenu.dismissFrame != null
                && activity.mainMenu.dismissFrame.getParent() != null);
    }

    /** The open menu's list and the frame that holds it over the page. */
    private static class DialogMenuListView {
        final androidx.recyclerview.widget.RecyclerView list;
        final View frame;

        DialogMenuListView(WebViewActivity activity) {
            list = activity.mainMenu.recyclerView;
            frame = activity.mainMenu.dismissFrame;
        }
    }
}
