package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.wview.WebCastView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import castdevice.StandInCastSession;

/**
 * Cast on the browser screen: with casting on, the screen asks the cast framework for its context
 * as it comes up ($26, $27, $28). The framework's device module is not on this machine, so the ask
 * fails, no session or listener is kept and the cast button, which ends the top bar, stays hidden.
 * A session that starts (a device picked on the button; here the stand-in of stubs/castdevice)
 * shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewCastTest {

    @Test
    public void castSettingStartsTheFrameworkAskAndTheButtonShowsWithASession() throws Exception {
        PrefMain.castEnabled = true;
        try {
            WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/page.html");
            // $26 asked the framework on the cast executor; the answer came back without a context
            MainDownSvcTest.waitFor(() -> activity.mCastExecutor != null);
            MainDownSvcTest.waitFor(() -> !activity.isCastEnabled());
            assertNull(activity.mCastContext);
            assertNull(activity.castSession);
            assertNull(activity.mCastStateListener);
            assertFalse(activity.mCastConnected);
            WebCastView castView = activity.topBar.getCastView();
            assertSame(castView, activity.topBar.getChildAt(activity.topBar.getChildCount() - 1));
            assertSame(activity.mCastButton, castView.getChildAt(0));
            assertEquals(View.GONE, castView.getVisibility());

            activity.new MySessionListener().onSessionStarted(new StandInCastSession(activity), "stand-in");
            assertEquals(View.VISIBLE, castView.getVisibility());
        } finally {
            PrefMain.castEnabled = false;
        }
    }
}
