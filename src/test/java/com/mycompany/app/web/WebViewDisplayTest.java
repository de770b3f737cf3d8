/*
 * Opens the browser screen on one fixed address and changes display settings through the main
 * menu's dialogs, as a tap would. pickTheme and pickDesk open the dialog for a menu code and tap,
 * through tapRow, the row whose title matches a string resource. They then check that the dialog
 * closed itself and that the screen dropped its reference. openDesk and assertDesk let a test read
 * which mode the dialog marks for the tab shown. The tests change static preferences and the tab
 * database, so tearDown puts them back after each test.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogSetDark;
import com.mycompany.app.dialog.DialogSetDesk;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Display settings of the main menu as a user picks them: the theme (code 66), refreshed on the
 * browser screen by WebViewActivity$562, $562$1 and $564, the desktop mode of the page (code
 * 17, WebViewActivity$417; each tab shows in its own) and the brightness (code 18). Picking what
 * is in use changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewDisplayTest {
    /**
     * Every test starts on this one address; no server is started for it here.
     */
    private static final String URL = "http://127.0.0.1:8000/theme.html";

    @After
    public void tearDown() {
        // Static fields keep their values past a test, so each one changed below is reset here and
        // the next test does not inherit it.
        PrefWeb.themeSys = true;
        PrefWeb.themeUi = 0;
        PrefWeb.themeWeb = 0;
        MainApp.isDarkMode = false;
        MainApp.darkWeb = false;
        PrefWeb.desktopAll = false;
        PrefPdf.mBrightAuto = true;
        PrefPdf.mBright = 50;
        // Closing and clearing the tab database makes the next test open its own instance.
        if (DbBookTab.instance != null) {
            DbBookTab.instance.close();
            DbBookTab.instance = null;
        }
    }

    /**
     * Assumes the app bar's background is a ColorDrawable; any other background makes the cast
     * throw.
     */
    private static int barColor(WebViewActivity activity) {
        return ((ColorDrawable) activity.appBar.getBackground()).getColor();
    }

    /** Opens the theme dialog from the menu and taps the row of the theme. */
    private static void pickTheme(WebViewActivity activity, int theme) throws Exception {
        WebViewMenuCodesTest.tapMenuRow(activity, 66);
        MainDownSvcTest.waitFor(() -> activity.darkDialog != null && activity.darkDialog.recyclerView != null
                && activity.darkDialog.isShowing());
        DialogSetDark dialog = activity.darkDialog;
        // Rows are found by their visible title, so the test follows the text rather than the
        // row's position.
        tapRow(dialog.recyclerView, activity.getString(theme));
        assertFalse(dialog.isShowing());
        // The screen must drop its dialog reference once a pick closes the dialog.
        assertNull(activity.darkDialog);
    }

    /** Opens the desktop mode dialog from the menu. */
    private static DialogSetDesk openDesk(WebViewActivity activity) throws Exception {
        WebViewMenuCodesTest.tapMenuRow(activity, 17);
        MainDownSvcTest.waitFor(() -> activity.deskDialog != null && activity.deskDialog.adapter != null
                && activity.deskDialog.isShowing());
        return activity.deskDialog;
    }

    /** Opens the desktop mode dialog from the menu and taps the row of the mode. */
    private static void pickDesk(WebViewActivity activity, int mode) throws Exception {
        DialogSetDesk dialog = openDesk(activity);
        tapRow(dialog.recyclerView, activity.getString(mode));
        assertFalse(dialog.isShowing());
        assertNull(activity.deskDialog);
    }

    /** Taps the row of a select list that shows the text. */
    private static void tapRow(RecyclerView list, String text) {
        // Rows exist only after layout, and only rows that fit in 1600 px get laid out, so only
        // those can be tapped.
        list.measure(720, 1600);
        list.layout(0, 0, 720, 1600);
        boolean tapped = false;
        // The loop stops at the first row whose title matches.
        for (int i = 0; i < list.getChildCount() && !tapped; i++) {
            MainSelectAdapter.ViewHolder holder =
                    (MainSelectAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (text.equals(holder.titleText.getText().toString())) {
                holder.container.performClick();
                tapped = true;
            }
        }
        // On failure, the message names the text that no row showed.
        assertTrue("no row " + text, tapped);
        // Runs the work posted by the click before the caller makes its checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePickedThemeRecoloursTheScreenAndThePickInUseChangesNothing() throws Exception {
        // With themeSys off, the pick decides the theme rather than the system; both themes start
        // at 0.
        PrefWeb.themeSys = false;
        PrefWeb.themeUi = 0;
        PrefWeb.themeWeb = 0;
        WebViewActivity activity = WebViewAddressTest.start(URL);

        pickTheme(activity, R.string.dark_mode);
        MainDownSvcTest.waitFor(() -> activity.nightMode);
        assertTrue(MainApp.isDarkMode);
        assertTrue(MainApp.darkWeb);
        // A dark pick colours the bar 0xFF202020; the light pick below gives 0xFFF8F8F8.
        assertEquals(0xFF202020, barColor(activity));

        pickTheme(activity, R.string.light_mode);
        MainDownSvcTest.waitFor(() -> !activity.nightMode);
        assertFalse(MainApp.isDarkMode);
        assertFalse(MainApp.darkWeb);
        assertEquals(0xFFF8F8F8, barColor(activity));

        // the theme in use again: the screen stays as it is
        pickTheme(activity, R.string.light_mode);
        // Runs any posted work so that a change, had there been one, would show in the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.nightMode);
        assertFalse(MainApp.isDarkMode);
        assertEquals(0xFFF8F8F8, barColor(activity));
    }

    @Test
    public void desktopModeSetsTheDesktopAgentKeepsItForTheTabAndReloads() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(URL);
        // The agent before any change, compared again once the tab is back in mobile mode.
        String mobileAgent = activity.webView.getSettings().getUserAgentString();
        WebTabAdapter.WebTabItem tab = activity.getTabItem(activity.tabIndex);
        assertFalse(activity.webView.isDeskMode());

        pickDesk(activity, R.string.desk_one);
        assertTrue(activity.webView.isDeskMode());
        assertTrue(activity.isDesktop);
        assertTrue(tab.desktop);
        assertEquals(MainUtil.getDeskAgent(activity), activity.webView.getSettings().getUserAgentString());
        // One reload after switching to desktop; the switch back makes two, and the repeated
        // mobile pick leaves two.
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        // the tab's row keeps the mode
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, PrefSync.secretMode).stream()
                .anyMatch(row -> row.tabId == tab.tabId && row.desktop));

        pickDesk(activity, R.string.mobile_mode);
        assertFalse(activity.webView.isDeskMode());
        assertFalse(activity.isDesktop);
        assertFalse(tab.desktop);
        assertEquals(mobileAgent, activity.webView.getSettings().getUserAgentString());
        assertEquals(2, shadowOf(activity.webView).getReloadInvocations());

        // the mode in use again: no change and no reload
        pickDesk(activity, R.string.mobile_mode);
        assertFalse(activity.webView.isDeskMode());
        assertEquals(2, shadowOf(activity.webView).getReloadInvocations());
    }

    /** The tab shown gets its own desktop mode and agent, and the dialog opens on that mode. */
    private static void assertDesk(WebViewActivity activity, int tab, String agent, int row) throws Exception {
        assertEquals(tab, activity.tabIndex);
        assertEquals(agent, activity.webView.getSettings().getUserAgentString());
        DialogSetDesk dialog = openDesk(activity);
        // selectedId is the row the dialog marks; the calls below pass 0 for mobile and 1 for
        // one-tab desktop.
        assertEquals(row, dialog.adapter.selectedId);
        dialog.dismiss();
        // Dismissing and idling leaves no dialog open for the next openDesk.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabShowsInItsOwnDesktopMode() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(URL);
        String mobileAgent = activity.webView.getSettings().getUserAgentString();
        // The first tab's index, kept so the menu's previous-tab row can be checked to return to
        // it.
        int alpha = activity.tabIndex;
        // a new tab (menu code 5), set to desktop through the dialog
        activity.runMenuItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        int bravo = activity.tabIndex;
        pickDesk(activity, R.string.desk_one);

        // the menu's previous tab (code 36) shows the mobile tab, the tab list the desktop one
        WebViewMenuCodesTest.tapMenuRow(activity, 36);
        // Runs the posted tab switch before assertDesk reads the tab index.
        shadowOf(Looper.getMainLooper()).idle();
        assertDesk(activity, alpha, mobileAgent, 0);
        // The tab list's pick is made directly by index.
        activity.selectTab(bravo, false);
        assertDesk(activity, bravo, MainUtil.getDeskAgent(activity), 1);

        // a link from another app opens in a new mobile tab
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8000/link.html"));
        intent.setPackage(activity.getPackageName());
        activity.onNewIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // The link from the other app opens in a new tab placed right after bravo, and that tab is
        // in mobile mode.
        assertDesk(activity, bravo + 1, mobileAgent, 0);
    }

    @Test
    public void desktopForAllMakesANewTabDesktop() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(URL);
        pickDesk(activity, R.string.desk_all);
        assertTrue(PrefWeb.desktopAll);
        // Counted before the new tab is added, so the check below sees exactly one more.
        int count = activity.tabList.size();
        activity.runMenuItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count + 1, activity.tabList.size());
        // With desktopAll set, the new tab comes up in desktop mode without any pick of its own.
        assertTrue(activity.tabList.get(activity.tabIndex).desktop);
        assertTrue(activity.webView.isDeskMode());
    }

    @Test
    public void brightnessFollowsTheBarAndIsKeptOnClose() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(URL);

        WebViewMenuCodesTest.tapMenuRow(activity, 18);
        MainDownSvcTest.waitFor(() -> activity.brightDialog != null && activity.brightDialog.mSeekBar != null
                && activity.brightDialog.isShowing());
        com.mycompany.app.dialog.DialogSeekBright dialog = activity.brightDialog;
        // while the system brightness is used the bar cannot be moved
        assertFalse(dialog.mPlusButton.isEnabled());
        dialog.mAutoFrame.performClick();
        // The window takes brightness as a fraction of 1, so 0.5 is half.
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        dialog.mSeekBar.setProgress(30);
        dialog.mPlusButton.performClick();
        // Progress 30 plus one step of the plus button gives 31: 0.31 for the window and "31%" in
        // the text.
        assertEquals(0.31f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals("31%", dialog.mValueText.getText().toString());

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.brightDialog);
        // Closing the dialog keeps the last value, 31, and turns the system brightness off.
        assertEquals(31, PrefPdf.mBright);
        assertFalse(PrefPdf.mBrightAuto);

        // back to the system brightness
        WebViewMenuCodesTest.tapMenuRow(activity, 18);
        MainDownSvcTest.waitFor(() -> activity.brightDialog != null && activity.brightDialog.mSeekBar != null
                && activity.brightDialog.isShowing());
        activity.brightDialog.mAutoFrame.performClick();
        // BRIGHTNESS_OVERRIDE_NONE (-1) hands brightness back to the system setting.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
                activity.getWindow().getAttributes().screenBrightness, 0.001f);
        activity.brightDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the dialog keeps the return to system brightness.
        assertTrue(PrefPdf.mBrightAuto);
    }
}
