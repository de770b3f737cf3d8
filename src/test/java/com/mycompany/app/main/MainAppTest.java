/*
 * Tests MainApp itself as the test application: the start-up runnable that loads stored
 * preferences into static fields, checkStart applying the stored cookie choice, and locale
 * selection. setUp waits for the executor's start-up work, and tearDown resets the static fields
 * that the tests change.
 */
package com.mycompany.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.CookieManager;

import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class MainAppTest {
    private MainApp app;

    @Before
    public void setUp() throws InterruptedException {
        app = (MainApp) RuntimeEnvironment.getApplication();
        // MainApp.onCreate started the start-up work on the executor: let it end first
        ThreadPoolExecutor pool = (ThreadPoolExecutor) MainApp.getExecutor(app);
        // Waits up to 30 s, polling every 5 ms; on timeout the loop simply ends and the test goes
        // on.
        long end = System.currentTimeMillis() + 30000;
        while (pool.getActiveCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
    }

    @After
    public void tearDown() {
        // Resets the cookie choice and both locales, so later tests start from defaults.
        PrefWeb.mCookieType = 0;
        MainApp.userLocale = null;
        MainApp.appLocale = null;
    }

    @Test
    public void startUpLoadsTheStoredPreferences() {
        // values stored by an earlier run of the app
        PrefSet.setDownPath(app, "/sdcard/Download/Pages");
        // Stored through PrefSet before the start-up runnable runs; the test then checks that each
        // one reaches its static field.
        PrefSet.setInt(app, 3, 2, "mRotate");
        PrefSet.setInt(app, 15, 7, "mGesUpLt3");

        // Runs the start-up runnable on the test thread, so its effects can be checked right
        // after.
        new MainApp$1(app).run();

        assertTrue(MainApp.prefLoaded);
        assertEquals("/sdcard/Download/Pages", PrefPath.downPath);
        assertEquals(2, PrefImage.mRotate);
        // The value stored under mGesUpLt3 is read into PrefZone.mGesUpLt.
        assertEquals(7, PrefZone.mGesUpLt);
    }

    @Test
    public void startCheckAppliesTheStoredCookieChoice() {
        Context context = app;
        // Cookies start accepted, so the test can see when checkStart turns them off.
        CookieManager.getInstance().setAcceptCookie(true);

        // "always allow" needs nothing at start
        PrefWeb.mCookieType = 0;
        assertTrue(MainApp.checkStart(app, context, true));

        // "always block": the start asks for the main-thread step, which then applies it
        PrefWeb.mCookieType = 1;
        // With true, checkStart returns false and leaves cookies accepted; with false, it returns
        // true and turns them off.
        assertFalse(MainApp.checkStart(app, context, true));
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertTrue(MainApp.checkStart(app, context, false));
        assertFalse(CookieManager.getInstance().acceptCookie());

        // "block in secret tabs" keeps cookies on for normal tabs
        PrefWeb.mCookieType = 2;
        assertTrue(MainApp.checkStart(app, context, false));
        assertTrue(CookieManager.getInstance().acceptCookie());
    }

    @Test
    public void appLocaleFollowsTheChosenLanguageOrTheSystem() {
        // updateLocale recomputes the value that getLocale returns; with a user locale set, that
        // locale is used.
        MainApp.userLocale = Locale.KOREAN;
        MainApp.updateLocale();
        assertEquals(Locale.KOREAN, MainApp.getLocale());

        // With no user locale, getLocale returns the first system locale.
        MainApp.userLocale = null;
        MainApp.updateLocale();
        assertEquals(android.content.res.Resources.getSystem().getConfiguration().getLocales().get(0),
                MainApp.getLocale());
    }
}
