/*
 * Robolectric tests that build WebViewActivity from the manifest's launcher intent. Each test
 * waits for the start to load the current tab, then checks what the screen shows: the first-run
 * pages, the top and bottom bars, tab storage, the address field, the tab bar, the new-tab
 * shortcut, back navigation, volume restore and a download failure notice. Every test builds its
 * intent with startIntent and drives the main looper with runStart until the web view has a url.
 * Tabs load on a background thread, so the fields the assertions read only exist after that. When
 * a test needs a start that differs from the default, it writes the stored preference and the
 * matching static field before building the activity.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command: starts the app from the manifest's launcher intent, optionally opening the
 * url of the system property start.url, and writes a screenshot of the screen to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreenTest {

    /**
     * The launcher intent of the app, or with a url the same intent as ACTION_VIEW of that url.
     */
    private static Intent startIntent(String url) {
        // The application of the Robolectric environment; its package manager resolves the
        // launcher activity from the merged manifest.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage gives null when no activity declares the launcher category, so
        // this fails early with a message rather than with a NullPointerException on the next
        // line.
        assertNotNull("the manifest has a launcher activity", intent);
        // The tests build WebViewActivity by class, so this ties the intent they pass to the
        // activity they actually build.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // A null url and an empty url both keep the plain launcher intent, because
        // TextUtils.isEmpty is true for both.
        if (!TextUtils.isEmpty(url)) {
            // The action and data change but the component stays the same, so the same activity
            // receives the url as a view request.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
        }
        return intent;
    }

    /**
     * Runs the main thread until the start has loaded the page of the current tab; the tabs load
     * on a background thread.
     */
    private static void runStart(WebViewActivity activity) throws InterruptedException {
        // The deadline is 20 seconds of wall-clock time. If no page loads, the loop ends without
        // failing, and the caller's own assertions report the problem.
        long end = System.currentTimeMillis() + 20000L;
        while (System.currentTimeMillis() < end) {
            // Runs every task queued on the paused main looper, including results posted back from
            // the background loading thread.
            shadowOf(Looper.getMainLooper()).idle();
            // All three checks are needed, in this order. initData is set by the start, and the
            // web view must exist before getUrl can be called on it; a url alone is not enough.
            if (activity.initData != null && activity.webView != null && activity.webView.getUrl() != null) {
                return;
            }
            // Gives the background thread time to post its work before the next idle, instead of
            // busy-spinning until the deadline.
            Thread.sleep(20L);
        }
    }

    /**
     * Renders the decor view into an ARGB_8888 bitmap and writes it as a PNG under target. Returns
     * the absolute file so the caller can print and check it.
     */
    private static File writeScreenshot(WebViewActivity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor can still be zero-sized before a layout pass, in which case 1080 by 1920 is
        // used. The configured screen is 720 by 1280 pixels: 360dp and 640dp at xhdpi's factor of
        // 2.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        // EXACTLY specs force the chosen size, and layout places every child before draw, so the
        // bitmap shows the final positions.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // getAbsoluteFile resolves the path against the working directory, so the printed path
        // points to a concrete location.
        File file = new File("target", "start-screen.png").getAbsoluteFile();
        // mkdirs returns false when target already exists, which is ignored; if the folder could
        // not be made, the stream below throws instead.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void launcherShowsTheBrowserScreen() throws Exception {
        // Read from the JVM system properties; when the property is unset this is null and the
        // test does a plain launch.
        String url = System.getProperty("start.url");
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // before runStart starts polling.
        ActivityController<WebViewActivity> controller =
                Robolectric.buildActivity(WebViewActivity.class, startIntent(url)).setup();
        WebViewActivity activity = controller.get();
        runStart(activity);

        // On the first run the first-run pages cover the screen until "start" is tapped
        if (activity.mSplashView != null) {
            // Taps the start button of the first-run pages. The extra second of looper time runs
            // the delayed work the tap posts, before mSplashView is checked.
            activity.mSplashApply.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertNull(activity.mSplashView);

        // The browser screen: address field in the top bar, the web view in its frame, bottom bar
        assertTrue(activity.addrView.isShown());
        assertTrue(activity.editAuto.isShown());
        assertTrue(activity.bottomView.isShown());
        assertTrue(activity.webView.isShown());
        // The web view must be the direct child of webFrame, not merely shown somewhere in the
        // view tree.
        assertEquals(activity.webFrame, activity.webView.getParent());

        // tabIndex picks the current tab; that tab's stored url must equal what the web view
        // loaded.
        WebTabAdapter.WebTabItem tab = activity.getTabItem(activity.tabIndex);
        assertNotNull(tab);
        assertEquals(tab.url, activity.webView.getUrl());
        // With a start.url, the view intent must have replaced the current page, and the address
        // field must show the url verbatim.
        if (!TextUtils.isEmpty(url)) {
            assertEquals(url, activity.webView.getUrl());
            assertEquals(url, activity.editAuto.getText().toString());
        }

        File file = writeScreenshot(activity);
        // Printed so that a command-line run reports where the image was written and which page it
        // shows.
        System.out.println("Start screen: " + file.getPath() + " (current tab: " + activity.webView.getUrl() + ")");
        assertTrue(file.length() > 0);
    }

    @Test
    public void firstRunPagesShowOnTheFirstStartOnly() throws Exception {
        // A fresh install: the first-run pages are due
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 11).edit().putBoolean("mSplash", true).commit();
        // The static field is set along with the stored preference, so a start that reads either
        // one sees the first-run pages as due.
        PrefSync.mSplash = true;
        WebViewActivity first = Robolectric.buildActivity(WebViewActivity.class, startIntent(null)).setup().get();
        runStart(first);
        // An extra idle runs the work posted during runStart's last pass, before the splash view
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(first.mSplashView);
        assertEquals(first.mainView, first.mSplashView.getParent());
        // There are four first-run pages; Next moves the pager from index 0 to index 1.
        assertEquals(4, first.mSplashPager.getAdapter().getItemCount());
        first.mSplashNext.performClick();
        assertEquals(1, first.mSplashPager.getCurrentItem());

        // "Start" closes them for good
        first.mSplashApply.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(first.mSplashView);
        // The default passed to getBoolean is true, so this only passes if false was actually
        // written on the tap.
        assertTrue(!PrefSet.getPref(first, 11).getBoolean("mSplash", true));

        // A second activity in the same environment shares the stored preferences, which makes it
        // the next start of the app.
        WebViewActivity second = Robolectric.buildActivity(WebViewActivity.class, startIntent(null)).setup().get();
        runStart(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(second.mSplashView);
    }

    @Test
    public void downloadResultOfTheServiceShowsOnTheScreen() throws Exception {
        WebViewActivity activity =
                Robolectric.buildActivity(WebViewActivity.class, startIntent(null)).setup().get();
        runStart(activity);

        // The download service reports a failed download
        MainDownSvc svc = new MainDownSvc();
        // The service object is created directly instead of through a service lifecycle, so its
        // context is set by hand for onItemResult.
        svc.context = activity.getApplicationContext();
        MainDownSvc.DownItem item = new MainDownSvc.DownItem();
        item.id = 7L;
        // Item id 7 with state 4, passed with a null third argument. The test expects this to end
        // as the server_error notice with no pending download intent.
        item.state = 4;
        MainDownSvc.onItemResult(svc, item, null);
        // The result reaches the activity through the main looper, so the test idles before
        // checking it.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.downIntent);
        assertEquals(activity.getString(R.string.server_error), WebViewDownloadTest.notice(activity, null));
    }

    @Test
    public void resumePutsBackTheVolumeSetInTheApp() throws Exception {
        ActivityController<WebViewActivity> controller =
                Robolectric.buildActivity(WebViewActivity.class, startIntent(null)).setup();
        WebViewActivity activity = controller.get();
        runStart(activity);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        // Applies the app's own volume of 3 to the stream from getVolumeType; the next assertion
        // shows that stream is STREAM_MUSIC.
        activity.applyVolume(activity.getVolumeType(), 3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Changed outside the app while it was in the background
        controller.pause();
        // Flag 0 changes the volume without showing any volume UI. This is the outside change that
        // resume must undo.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();

        // After resume the volume is back at the app's 3, not the 7 set while the activity was
        // paused.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
    }

    @Test
    public void viewIntentOpensItsUrlInANewStoredTab() throws Exception {
        String url = "http://127.0.0.1:8000/page.html";
        WebViewActivity activity =
                Robolectric.buildActivity(WebViewActivity.class, startIntent(url)).setup().get();
        runStart(activity);

        assertEquals(url, activity.webView.getUrl());
        assertEquals(url, activity.editAuto.getText().toString());
        WebTabAdapter.WebTabItem tab = activity.getTabItem(activity.tabIndex);
        assertEquals(url, tab.url);
        // The tabs are read back from the database. The entry at tabIndex must carry the url,
        // which shows the new tab was stored and not only kept in memory.
        List<WebTabAdapter.WebTabItem> stored = DbBookTab.getTabList(activity, false);
        assertNotNull(stored);
        assertEquals(url, stored.get(activity.tabIndex).url);
    }

    @Test
    public void addressFieldLoadsWhatItSubmits() throws Exception {
        WebViewActivity activity =
                Robolectric.buildActivity(WebViewActivity.class, startIntent(null)).setup().get();
        runStart(activity);

        activity.editAuto.setText("http://127.0.0.1:8000/typed.html");
        // IME_ACTION_GO acts as the keyboard's go key, which is the path the field uses to submit
        // what was typed.
        activity.editAuto.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://127.0.0.1:8000/typed.html", activity.webView.getUrl());
        // The submitted url becomes both the loaded page and the current tab's stored url.
        assertEquals("http://127.0.0.1:8000/typed.html", activity.getTabItem(activity.tabIndex).url);
    }

    @Test
    public void tabBarBelowTheTopBarShowsTheTabs() throws Exception {
        // Stored and loaded: the app may load its preferences in the background as it starts
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 14).edit().putInt("mTabBar2", 2).commit();
        // The static tabBarPos is set along with the stored value 2, so the start sees tab bar
        // position 2 whichever one it reads.
        PrefWeb.tabBarPos = 2;
        WebViewActivity activity =
                Robolectric.buildActivity(WebViewActivity.class, startIntent("http://127.0.0.1:8000/tab.html")).setup().get();
        runStart(activity);

        assertNotNull(activity.tabBarView);
        assertEquals(activity.appBar, activity.tabBarView.getParent());
        // An index equal to the last child index means the tab bar is the bottom-most child of
        // appBar, below the top bar.
        assertEquals(activity.appBar.getChildCount() - 1, activity.appBar.indexOfChild(activity.tabBarView));
        // The tab bar lists one item per open tab and marks the current tab through curIndex.
        assertEquals(activity.tabList.size(), activity.tabBarAdapter.getItemCount());
        assertEquals(activity.tabIndex, activity.tabBarAdapter.curIndex);
    }

    @Test
    public void newTabShortcutOpensQuickAccessInANewTab() throws Exception {
        Intent intent = startIntent(null);
        // With EXTRA_PATH set to short_new_tab, the test expects a new tab loading getNewTabUrl.
        intent.putExtra("EXTRA_PATH", "short_new_tab");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        runStart(activity);

        assertEquals(WebViewActivity.getNewTabUrl(), activity.webView.getUrl());
        // The new tab is appended, so it sits at the last index of tabList.
        assertEquals(activity.tabList.size() - 1, activity.tabIndex);
    }

    @Test
    public void backGoesThroughTheHistoryThenCloses() throws Exception {
        WebViewActivity activity =
                Robolectric.buildActivity(WebViewActivity.class, startIntent("http://127.0.0.1:8000/one.html")).setup().get();
        runStart(activity);
        // The pages the web view has shown
        shadowOf(activity.webView).pushEntryToHistory("http://127.0.0.1:8000/one.html");
        shadowOf(activity.webView).pushEntryToHistory("http://127.0.0.1:8000/two.html");

        // The first back press returns to the earlier entry and leaves the activity running.
        activity.onBackPressed();
        assertEquals("http://127.0.0.1:8000/one.html", activity.webView.getUrl());
        assertTrue(!activity.isFinishing());
        // With no history left to go back through, the next back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
