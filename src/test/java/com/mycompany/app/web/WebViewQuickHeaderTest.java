/*
 * Starts the browser from its launcher intent, shows Quick Access and drives the header menu
 * through the quick listener callback, tapping menu rows found by their entry id. The preferences
 * are static fields, so setUp forces known values and tearDown resets them. Persistence is checked
 * by overwriting a field and calling load to read the stored value back. The steps run in a fixed
 * order: the add entry, the at-bottom toggle, the quick settings, then a reopened menu that no
 * longer has the add entry, which relies on the settings change made just before it.
 */
package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickAdd;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.setting.SettingQuick;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The header menu of the quick access page (WebViewActivity$198 onQuickHeader, $320): "at bottom"
 * moves the grid down and is stored; "add" starts QuickAdd; "quick access" opens SettingQuick,
 * whose add row takes the add entry out of the menu. Without an anchor no menu opens. The news
 * stays off: no feed is read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewQuickHeaderTest {

    @Before
    public void newsOff() {
        // A null news address together with news turned off leaves the page to the grid alone;
        // quickBottom and quickAddMenu start from fixed values because the test asserts their
        // changes.
        PrefZtwo.mNewsUrl = null;
        PrefZtwo.mNewsUse = false;
        PrefZtwo.quickBottom = false;
        PrefZtri.quickAddMenu = true;
    }

    @After
    public void restore() {
        PrefZtwo.mNewsUse = true;
        PrefZtwo.quickBottom = false;
        PrefZtri.quickAddMenu = true;
    }

    /**
     * Robolectric does not run posted main-looper work until the looper is idled, so every step
     * that posts work is followed by this call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives an exact 720 by 1600 size, because a RecyclerView that was never laid out has no view
     * holders for findViewHolderForAdapterPosition to return.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1600);
    }

    /**
     * A linear search of the menu entries by id; a result of -1 means the entry is not in the
     * menu, which the last assertion relies on.
     */
    private static int indexOf(MyPopupMenu menu, int id) {
        for (int i = 0; i < menu.items.size(); i++) {
            MyPopupAdapter.PopMenuItem item = menu.items.get(i);
            if (item.id == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens the menu as a header tap does, with the grid as the anchor, and checks that it is
     * showing before returning it.
     */
    private static MyPopupMenu openHeader(WebViewActivity browser) {
        browser.webView.quickListener.onQuickHeader(browser.webView.quickView);
        idle();
        assertNotNull(browser.quickMenu);
        assertTrue(browser.quickMenu.isShowing());
        return browser.quickMenu;
    }

    /**
     * Lays out the menu list so the row's holder exists, taps the row of the entry with the given
     * id, then idles so the click's posted work and the menu's dismissal run.
     */
    private static void tap(MyPopupMenu menu, int id) {
        layout(menu.listView);
        menu.listView.findViewHolderForAdapterPosition(indexOf(menu, id)).itemView.performClick();
        idle();
    }

    @Test
    public void headerMenuMovesTheGridAndOpensQuickSettings() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume before the web view is
        // polled.
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        waitFor(() -> browser.webView != null && browser.webView.getUrl() != null);
        browser.showQuickAccess();
        waitFor(() -> browser.webView.quickView != null && browser.webView.quickView.adapter != null);

        // No anchor: no menu
        browser.webView.quickListener.onQuickHeader(null);
        // With a null anchor, no menu is set even after the queued work has run.
        idle();
        assertNull(browser.quickMenu);

        // "Add" starts QuickAdd for a result, as the add cell of the grid does
        tap(openHeader(browser), 3);
        assertNull(browser.quickMenu);
        // The add entry starts QuickAdd through startActivityForResult, so it is read from the
        // queue of activities started for a result.
        ShadowActivity.IntentForResult add = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(QuickAdd.class.getName(), add.intent.getComponent().getClassName());

        // "At bottom": the grid goes down, the menu closes and can open again
        MyPopupMenu menu = openHeader(browser);
        // Entry 3 is present while quickAddMenu is still true.
        assertTrue(indexOf(menu, 3) >= 0);
        assertFalse(menu.isChecked(4));
        tap(menu, 4);
        assertTrue(PrefZtwo.quickBottom);
        assertTrue(browser.webView.quickView.adapter.isBottom);
        assertNull(browser.quickMenu);
        // Setting the field to false and then calling load shows that true was written to storage
        // and not only to the static field.
        PrefZtwo.quickBottom = false;
        PrefZtwo.load(context);
        assertTrue(PrefZtwo.quickBottom);
        // The menu opens again after closing and now shows entry 4 as checked.
        assertTrue(openHeader(browser).isChecked(4));

        // "Quick access" opens its settings; the add row off takes the add entry out of the menu
        tap(browser.quickMenu, 0);
        // The quick settings start with a plain startActivity, so they are read from the ordinary
        // started-activity queue.
        Intent started = shadowOf(browser).getNextStartedActivity();
        assertEquals(SettingQuick.class.getName(), started.getComponent().getClassName());
        // The started intent is used to build a real SettingQuick, so its switch can be toggled.
        SettingQuick screen = Robolectric.buildActivity(SettingQuick.class, started).setup().get();
        idle();
        assertNotNull(screen.listAdapter);
        layout(screen.listView);
        // The row is looked up by its id 1 and not by a fixed position, then its switch is
        // toggled.
        SettingListAdapter.ViewHolder row = (SettingListAdapter.ViewHolder) screen.listView
                .findViewHolderForAdapterPosition(screen.listAdapter.findPositionById(1));
        row.switchView.performClick();
        idle();
        assertFalse(PrefZtri.quickAddMenu);
        // The same overwrite-and-load step as above, here showing that false reached storage.
        PrefZtri.quickAddMenu = true;
        PrefZtri.load(context);
        assertFalse(PrefZtri.quickAddMenu);
        assertEquals(-1, indexOf(openHeader(browser), 3));
    }
}
