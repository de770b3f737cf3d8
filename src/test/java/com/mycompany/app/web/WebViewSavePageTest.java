package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.mycompany.app.dialog.DialogDownPage;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Saving the page as a file (menu code 15, DialogDownPage): the name offered is the page's, the
 * page is loaded and saved as a web archive under the typed name in the download folder, and the
 * browser tells it is done; an empty name keeps the dialog open with a toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WebViewSavePageTest.ShadowArchiveWebView.class)
public class WebViewSavePageTest {

    /** The host's web view has no engine: this one keeps the views that load and writes the archive. */
    @Implements(WebView.class)
    public static class ShadowArchiveWebView extends ShadowWebView {
        static final List<WebView> loaded = new ArrayList<>();
        @RealObject
        WebView view;

        @Implementation
        protected void loadUrl(String url) {
            super.loadUrl(url);
            loaded.add(view);
        }

        @Implementation
        protected void saveWebArchive(String basename, boolean autoname, ValueCallback<String> callback) {
            try {
                Files.write(new File(basename).toPath(), ("archive of " + getLastLoadedUrl()).getBytes(StandardCharsets.UTF_8));
                callback.onReceiveValue(basename);
            } catch (Exception e) {
                callback.onReceiveValue(null);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogDownPage openDialog(WebViewActivity activity) throws Exception {
        WebViewMenuCodesTest.tapMenuRow(activity, 15);
        MainDownSvcTest.waitFor(() -> activity.downPageDialog != null && activity.downPageDialog.isShowing());
        return activity.downPageDialog;
    }

    /** Taps save, lets the page load in the saving view and waits for the dialog to close. */
    private static File save(WebViewActivity activity, DialogDownPage dialog, String url) {
        dialog.saveButton.performClick();
        MainDownSvcTest.waitFor(() -> {
            for (WebView view : new ArrayList<>(ShadowArchiveWebView.loaded)) {
                if (view != activity.webView && url.equals(shadowOf(view).getLastLoadedUrl())) {
                    ShadowArchiveWebView.loaded.remove(view);
                    shadowOf(view).getWebViewClient().onPageFinished(view, url);
                    return true;
                }
            }
            return false;
        });
        MainDownSvcTest.waitFor(() -> activity.downPageDialog == null);
        return new File(PrefPath.getDownPath(activity));
    }

    @Test
    public void twoPagesAreSavedUnderTheirNamesAndAnEmptyNameIsRefused() throws Exception {
        String first = "http://127.0.0.1:8/first.html";
        String second = "http://127.0.0.1:8/second.html";
        WebViewActivity activity = WebViewAddressTest.start(first);

        DialogDownPage dialog = openDialog(activity);
        // an empty name: a toast, and the dialog stays
        dialog.nameEdit.setText("");
        dialog.saveButton.performClick();
        idle();
        assertEquals(activity.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(dialog.saving);

        dialog.nameEdit.setText("First page");
        File folder = save(activity, dialog, first);
        File file = new File(folder, "First page.mht");
        assertTrue(file.exists());
        assertEquals("archive of " + first, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(activity.getString(R.string.save_success), WebViewDownloadTest.notice(activity, null));

        // the next page, opened from the launcher, under the name offered (the page has no title:
        // its address made safe)
        activity = WebViewAddressTest.start(second);
        dialog = openDialog(activity);
        String offered = dialog.nameEdit.getText().toString();
        assertEquals("http___127.0.0.1_8_second.html", offered);
        save(activity, dialog, second);
        File other = new File(folder, offered + ".mht");
        assertEquals("archive of " + second, new String(Files.readAllBytes(other.toPath()), StandardCharsets.UTF_8));
        assertTrue(file.exists());
        assertNull(activity.downPageDialog);
    }
}
