package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.setting.SettingActivity;
import com.mycompany.app.setting.SettingAdvanced;
import com.mycompany.app.setting.SettingDisplay;
import com.mycompany.app.setting.SettingGeneral;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.setting.SettingMain;
import com.mycompany.app.setting.SettingMedia;
import com.mycompany.app.setting.SettingSite;
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The browser's settings row (menu code 65) opens SettingMain, whose rows name the screens they
 * open; each screen's switches store what the browser reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewSettingScreensTest {
    private static final String URL = "http://127.0.0.1:8000/settings.html";

    // The switches the tests flip go back to their stored defaults for the tests that follow
    @After
    public void resetPrefs() {
        PrefMain.mBackTwice = false;
        PrefPdf.sslCancel = false;
        PrefWeb.fullStatus = false;
        PrefWeb.fullNavi = false;
        PrefWeb.desktopAll = false;
        PrefWeb.siteSetting = true;
        PrefWeb.mLongTextSel = false;
        PrefZtwo.autoComplete = true;
        PrefZtwo.autoUnmute = false;
        PrefZtwo.videoPageDown = false;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 4800);
    }

    private static SettingListAdapter.ViewHolder row(SettingActivity screen, int id) {
        return (SettingListAdapter.ViewHolder) screen.listView.findViewHolderForAdapterPosition(
                screen.listAdapter.findPositionById(id));
    }

    // SettingMain as the browser's settings row starts it
    public static SettingMain openMain(WebViewActivity activity) throws Exception {
        WebViewMenuCodesTest.tapMenuRow(activity, 65);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        SettingMain main = Robolectric.buildActivity(SettingMain.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.listAdapter);
        layout(main.listView);
        return main;
    }

    // SettingMain, with the browser started and its menu code 65 run
    public static SettingMain openMain() throws Exception {
        return openMain(WebViewAddressTest.start(URL));
    }

    // The screen of SettingMain's row id, with SettingMain opened from the browser
    public static <T extends SettingActivity> T openFromMain(int id, Class<T> type) throws Exception {
        return openRow(openMain(), id, type);
    }

    // The screen a row of a settings screen opens: the row's click reaches the screen's listener
    // (SettingMain$3 for SettingMain) through its adapter, and the screen starts from the intent sent
    public static <T extends SettingActivity> T openRow(SettingActivity from, int id, Class<T> type) {
        from.listAdapter.listener.onSettingChanged(null, from.listAdapter.findPositionById(id), false, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // some screens build their list on a background thread
        if (screen.listAdapter == null) {
            MainDownSvcTest.waitFor(() -> screen.listAdapter != null);
        }
        layout(screen.listView);
        return screen;
    }

    // The screen of a row of SettingMain, whose title is checked first
    private static <T extends SettingActivity> T openRow(SettingMain main, int id, Class<T> type, int title) {
        assertEquals(main.getString(title), row(main, id).titleView.getText().toString());
        return openRow(main, id, type);
    }

    private static void tapSwitch(SettingActivity screen, int id) {
        row(screen, id).switchView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainListsTheScreensItsRowsOpen() throws Exception {
        SettingMain main = openMain(WebViewAddressTest.start(URL));
        assertEquals(URL, main.path);
        int[] ids = {1, 2, 3, 7, 8, 9, 10, 12, 19, 27, 28, 33};
        int[] titles = {R.string.general, R.string.advanced, R.string.site, R.string.clean_mode,
                R.string.download, R.string.media, R.string.memory, R.string.display,
                R.string.gesture, R.string.privacy, R.string.vpn, R.string.info};
        for (int i = 0; i < ids.length; i++) {
            main.listView.scrollToPosition(ids[i]);
            layout(main.listView);
            assertEquals(main.getString(titles[i]), row(main, ids[i]).titleView.getText().toString());
        }
    }

    @Test
    public void generalStoresBackTwiceAndAutoComplete() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WebViewActivity activity = WebViewAddressTest.start(URL);
        assertFalse(PrefMain.mBackTwice);
        assertTrue(PrefZtwo.autoComplete);
        SettingGeneral general = openRow(openMain(activity), 1, SettingGeneral.class, R.string.general);
        tapSwitch(general, 1);
        tapSwitch(general, 2);

        PrefMain.load(context);
        PrefZtwo.load(context);
        assertTrue(PrefMain.mBackTwice);
        assertFalse(PrefZtwo.autoComplete);
        // the browser's back key on its first page now asks for a second press
        activity.onBackKey();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(context.getString(R.string.press_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void displayStoresTheSystemBarsTheBrowserShows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SettingDisplay display = openRow(openMain(WebViewAddressTest.start(URL)), 12,
                SettingDisplay.class, R.string.display);
        assertEquals(URL, display.path);
        tapSwitch(display, 1);
        tapSwitch(display, 2);

        PrefWeb.load(context);
        assertTrue(PrefWeb.fullStatus);
        assertTrue(PrefWeb.fullNavi);
        // with both bars off the browser starts full screen
        assertTrue(WebViewAddressTest.start(URL).isFullScreen);
    }

    @Test
    public void siteAdvancedAndMediaStoreTheirSwitches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SettingMain main = openMain(WebViewAddressTest.start(URL));
        SettingSite site = openRow(main, 3, SettingSite.class, R.string.site);
        tapSwitch(site, 1);
        tapSwitch(site, 2);
        SettingAdvanced advanced = openRow(main, 2, SettingAdvanced.class, R.string.advanced);
        tapSwitch(advanced, 1);
        tapSwitch(advanced, 2);
        main.listView.scrollToPosition(9);
        layout(main.listView);
        SettingMedia media = openRow(main, 9, SettingMedia.class, R.string.media);
        tapSwitch(media, 1);
        tapSwitch(media, 2);

        PrefWeb.load(context);
        PrefPdf.load(context);
        PrefZtwo.load(context);
        assertFalse(PrefWeb.siteSetting);
        assertTrue(PrefWeb.desktopAll);
        assertTrue(PrefPdf.sslCancel);
        assertTrue(PrefWeb.mLongTextSel);
        assertTrue(PrefZtwo.autoUnmute);
        assertTrue(PrefZtwo.videoPageDown);
        // the browser started again shows its tab in desktop mode, with the desktop agent, and a
        // new tab opens in desktop mode
        WebViewActivity browser = WebViewAddressTest.start(URL);
        assertTrue(browser.webView.isDeskMode());
        assertEquals(MainUtil.getDeskAgent(browser), browser.webView.getSettings().getUserAgentString());
        int index = browser.addTab(-1, URL, null, false, false);
        assertTrue(browser.tabList.get(index).desktop);
    }
}
