package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.media.AudioManager;
import android.os.Looper;
import android.webkit.CookieManager;

import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

/**
 * Leaving the browser and coming back: the housekeeping of a pause and a resume, the exit (the
 * main menu's exit calls exitActivity) with the save of the tab's page state and the
 * clear-on-exit setting, and the main menu's restart with its guide.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewExitTest {

    private static final String PAGE = "http://127.0.0.1:8000/one.html";

    @After
    public void resetPrefs() {
        PrefWeb.clearFlags = 0;
        PrefZtri.mGuideRest = true;
    }

    /** Leaves the browser as the main menu's exit does. */
    private static void exit(WebViewActivity activity) {
        activity.exitActivity();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the browser again from the launcher, as after a restart, and waits for its tabs. */
    static WebViewActivity relaunch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        MainDownSvcTest.waitFor(() -> activity.webView != null && activity.tabList != null);
        return activity;
    }

    private static File bundleFile(Context context, String tabKey) {
        return new File(MainUtil.getDirPath(context, ".tab"), tabKey);
    }

    @Test
    public void pauseLetsTheDownloadsGoAndResumePutsTheVolumeBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent);
        WebViewActivity activity = controller.setup().get();
        MainDownSvcTest.waitFor(() -> activity.initData != null && activity.webView != null);

        // The download service holds its queue for the screen while the screen is in front
        MainApp app = MainApp.getApp(activity);
        MainDownSvc svc = Robolectric.buildService(MainDownSvc.class).create().get();
        svc.setPaused(true);
        app.downSvc = svc;
        app.downSvcBound = true;
        // The screen keeps a volume; meanwhile another app turns the stream down
        activity.applyVolume(AudioManager.STREAM_MUSIC, 5);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        try {
            controller.pause();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(svc.isPaused());
            assertFalse(activity.mPauseDown);

            controller.resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        } finally {
            app.downSvc = null;
            app.downSvcBound = false;
        }
    }

    @Test
    public void exitSavesTheTabAndItComesBackAfterARestart() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(PAGE);
        WebTabAdapter.WebTabItem item = activity.getTabItem(activity.tabIndex);
        File saved = bundleFile(activity, item.tabKey);
        saved.delete();

        exit(activity);
        assertTrue(activity.isFinishing());
        assertTrue(saved.length() > 0);

        WebViewActivity again = relaunch();
        ArrayList<String> urls = new ArrayList<>();
        for (WebTabAdapter.WebTabItem tab : again.tabList) {
            urls.add(tab.url);
        }
        assertTrue(urls.toString(), urls.contains(PAGE));
    }

    @Test
    @Config(application = Application.class)
    public void exitWithClearOnExitClearsTheDataAndTheTabs() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(PAGE);
        Context context = activity.getApplicationContext();
        // Stored and set: the app may load its preferences in the background as it starts
        int flags = 4 | 8 | 32;
        PrefSet.setInt(context, 14, flags, "mExitDelete2");
        PrefWeb.clearFlags = flags;
        CookieManager.getInstance().setCookie(PAGE, "seen=1");
        ContentValues row = new ContentValues();
        row.put("_path", PAGE);
        row.put("_secret", 0);
        DbBookHistory.getInstance(context).getWritableDatabase().insert("DbBookHistory_table", null, row);
        WebTabAdapter.WebTabItem item = activity.getTabItem(activity.tabIndex);
        File saved = bundleFile(activity, item.tabKey);
        saved.delete();

        exit(activity);
        MainDownSvcTest.waitFor(activity::isFinishing);
        assertNull(CookieManager.getInstance().getCookie(PAGE));
        assertEquals(0L, DatabaseUtils.queryNumEntries(
                DbBookHistory.getInstance(context).getReadableDatabase(), "DbBookHistory_table"));
        assertFalse(saved.exists());

        // The tabs of the normal mode are not read back: the browser starts with one start tab
        WebViewActivity again = relaunch();
        assertEquals(1, again.tabList.size());
        assertEquals(WebViewActivity.getStartUrl(), again.tabList.get(0).url);
    }

    @Test
    @Config(application = Application.class)
    public void restartGuideCancelKeepsTheScreenAndItsOkStartsTheBrowserAgain() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(PAGE);
        PrefZtri.mGuideRest = true;
        PrefSync.syncRunning = true;
        // The guide as the main menu's restart button builds it (WebViewActivity$514.onMenuRestart,
        // whose class loads once the settings screens it opens exist)
        activity.mRestartGuide = new DialogConfirm(activity, "restart", true, new WebViewActivity$657(activity));
        activity.mRestartGuide.setOnDismissListener(new WebViewActivity$659(activity));
        shadowOf(Looper.getMainLooper()).idle();
        DialogConfirm guide = activity.mRestartGuide;
        assertTrue(guide.isShowing());
        guide.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.mRestartGuide);
        assertFalse(activity.isFinishing());

        // The box confirms the guide, then OK: the guide is off from now on and the browser restarts
        activity.mRestartGuide = new DialogConfirm(activity, "restart", true, new WebViewActivity$657(activity));
        activity.mRestartGuide.setOnDismissListener(new WebViewActivity$659(activity));
        shadowOf(Looper.getMainLooper()).idle();
        guide = activity.mRestartGuide;
        guide.checkFrame.performClick();
        guide.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(guide.isShowing());
        assertFalse(PrefZtri.mGuideRest);
        assertTrue(activity.isFinishing());
        assertFalse(PrefSync.syncRunning);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
