package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowCompat;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZtri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The frame of the browser screen: the keyboard and the system bars as the window insets report
 * them, the colours of the bars in night mode, and the notification guide.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewChromeTest {

    private static WindowInsets insets(int status, int nav, int ime) {
        return new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, status, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, nav))
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, ime))
                .setVisible(WindowInsets.Type.ime(), ime > 0)
                .build();
    }

    // Hands the insets to the window as the system does; the app's listener sits on the decor view
    private static void dispatch(WebViewActivity activity, WindowInsets insets) {
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(insets);
    }

    @Test
    public void keyboardInsetsHideTheBottomBarAndSystemBarsPadTheScreen() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        assertEquals(View.VISIBLE, activity.bottomView.getVisibility());

        // The keyboard comes up over the page: the bottom bar gives way, the screen keeps clear of
        // the status and navigation bars
        dispatch(activity, insets(60, 80, 900));
        MainDownSvcTest.waitFor(() -> activity.bottomView.getVisibility() == View.GONE);
        assertEquals(900, activity.imeHeight);
        assertEquals(900, activity.insetHeight);
        assertTrue(activity.insetShown);
        assertEquals(60, activity.mainView.getPaddingTop());
        assertEquals(80, activity.mainView.getPaddingBottom());

        // The same height again changes nothing; the keyboard goes down: the bar comes back
        dispatch(activity, insets(60, 80, 900));
        dispatch(activity, insets(60, 80, 0));
        MainDownSvcTest.waitFor(() -> activity.bottomView.getVisibility() == View.VISIBLE);
        assertFalse(activity.insetShown);
        assertEquals(0, activity.insetHeight);
        assertEquals(1.0f, activity.bottomView.getAlpha(), 0.01f);

        // While a dialog is open the keyboard is the dialog's: the bar stays
        activity.webDestroy.dialogOpen = true;
        dispatch(activity, insets(60, 80, 700));
        MainDownSvcTest.waitFor(() -> activity.imeHeight == 700);
        assertEquals(View.VISIBLE, activity.bottomView.getVisibility());
        assertFalse(activity.insetShown);
        activity.webDestroy.dialogOpen = false;
    }

    @Test
    public void nightModeDarkensTheBarsAndLightensTheirIcons() throws Exception {
        MainApp.isDarkMode = true;
        try {
            WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
            assertEquals(0xFF202020, ((ColorDrawable) activity.bottomView.getBackground()).getColor());
            assertEquals(0xFF202020, ((ColorDrawable) activity.appBar.getBackground()).getColor());
            assertFalse(WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                    .isAppearanceLightStatusBars());
        } finally {
            MainApp.isDarkMode = false;
        }
        WebViewActivity day = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        assertEquals(0xFFF8F8F8, ((ColorDrawable) day.bottomView.getBackground()).getColor());
        assertTrue(WindowCompat.getInsetsController(day.getWindow(), day.getWindow().getDecorView())
                .isAppearanceLightStatusBars());
    }

    @Test
    public void notificationGuideShowsOnceAndItsButtonAsksForThePermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Not the first run: no first-run pages to cover the screen
        PrefSet.getPref(app, 11).edit().putBoolean("mSplash", false).commit();
        PrefSync.mSplash = false;
        PrefSync.noGuide = false;
        PrefZtri.mGuideNoti = true;

        // Notifications were given: no guide
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WebViewActivity granted = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        MainDownSvcTest.waitFor(() -> granted.initData != null);
        assertNull(granted.dialogGuideNoti);
        assertTrue(PrefZtri.mGuideNoti);

        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        MainDownSvcTest.waitFor(() -> activity.dialogGuideNoti != null && activity.dialogGuideNoti.okButton != null
                && activity.dialogGuideNoti.isShowing());
        // Shown once: the setting is off for good
        assertFalse(PrefZtri.mGuideNoti);
        assertFalse(PrefSet.getPref(app, 17).getBoolean("mGuideNoti", true));

        activity.dialogGuideNoti.okButton.performClick();
        MainDownSvcTest.waitFor(() -> activity.dialogGuideNoti == null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        assertTrue(activity.mOutsideLaunch);

        WebViewActivity again = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        MainDownSvcTest.waitFor(() -> again.initData != null);
        assertNull(again.dialogGuideNoti);
    }
}
