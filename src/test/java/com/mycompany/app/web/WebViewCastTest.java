package com.mycompany.app.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Cast on the browser screen: with casting on, the screen asks the cast framework for its context
 * as it comes up ($26, $27, $28). The framework's device module is not on this machine, so the ask
 * fails, no session or listener is kept and the cast button stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewCastTest {

    @Test
    public void castSettingStartsTheFrameworkAskAndNoDeviceKeepsItHidden() throws Exception {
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
        } finally {
            PrefMain.castEnabled = false;
        }
    }
}
