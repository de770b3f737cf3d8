package com.mycompany.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A page in the page sheet (DialogWebVie2, SettingInfo's notices and blog): the page loads in the
 * sheet, its header reloads, stops, copies the address; the back key goes back in the page
 * before it closes the sheet; reloading with no address says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogWebVie2Test {

    private static final String NOTICE = "http://127.0.0.1:8000/notice.txt";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The browser from the launcher: the activity the sheet opens on. */
    private static WebViewActivity startBrowser() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        MainDownSvcTest.waitFor(() -> activity.webView != null && activity.tabList != null);
        return activity;
    }

    private static DialogWebVie2 open(WebViewActivity activity, String url) {
        DialogWebVie2 dialog = new DialogWebVie2(activity, url, R.string.notice_tos, false, null);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return dialog.webView != null && dialog.webView.getWebViewClient() != null
                    && shadowOf((WebView) dialog.webView).getLastLoadedUrl() != null;
        });
        return dialog;
    }

    @Test
    public void pageLoadsAndTheHeaderButtonsWork() throws Exception {
        WebViewActivity activity = startBrowser();
        DialogWebVie2 dialog = open(activity, NOTICE);
        assertEquals(NOTICE, shadowOf((WebView) dialog.webView).getLastLoadedUrl());

        // Loading: stop shows; stop ends it and reload shows again
        WebViewClient client = dialog.webView.getWebViewClient();
        client.onPageStarted(dialog.webView, NOTICE, null);
        assertEquals(View.VISIBLE, dialog.stopView.getVisibility());
        dialog.stopView.performClick();
        assertEquals(View.VISIBLE, dialog.reloadView.getVisibility());
        assertEquals(View.GONE, dialog.stopView.getVisibility());

        // Reload loads the page again
        dialog.reloadView.performClick();
        assertEquals(1, shadowOf((WebView) dialog.webView).getReloadInvocations());
        client.onPageFinished(dialog.webView, NOTICE);
        idle();
        assertEquals(View.VISIBLE, dialog.reloadView.getVisibility());

        // Copy puts the address on the clipboard
        dialog.copyView.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        MainDownSvcTest.waitFor(() -> !dialog.isBusy);
        assertEquals(NOTICE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Back goes back in the page first, then closes the sheet
        shadowOf((WebView) dialog.webView).setCanGoBack(true);
        dialog.onBackPressed();
        assertEquals(1, shadowOf((WebView) dialog.webView).getGoBackInvocations());
        shadowOf((WebView) dialog.webView).setCanGoBack(false);
        dialog.onBackPressed();
        idle();
        assertNull(dialog.webView);
    }

    @Test
    public void reloadWithNoAddressSaysSo() throws Exception {
        WebViewActivity activity = startBrowser();
        DialogWebVie2 dialog = open(activity, NOTICE);
        // A full sheet whose page has no address: reload cannot load
        dialog.fullMode = true;
        dialog.url = null;
        dialog.reloadView.performClick();
        assertEquals(activity.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, dialog.reloadView.getVisibility());
        assertEquals(0, shadowOf((WebView) dialog.webView).getReloadInvocations());
        dialog.dismiss();
    }
}
