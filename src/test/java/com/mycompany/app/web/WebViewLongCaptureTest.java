package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.dialog.DialogCapture;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.setting.SettingListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The long row of the capture sheet (menu code 9, WebViewActivity$377 position 1, $377$1 to
 * $377$1$1$1$1): the page is drawn screen by screen into one bitmap as tall as the page, under a
 * cover that goes when DialogCapture shows it; the page is scrolled back where it was. A page no
 * taller than the screen gives one screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WebViewLongCaptureTest.ShadowTallWebView.class)
public class WebViewLongCaptureTest {

    /**
     * The host's web view has no engine: this one takes the place its parent lays it out in and
     * reports the height its page content has.
     */
    @Implements(WebView.class)
    public static class ShadowTallWebView extends ShadowWebView {
        static int contentHeight;
        @RealObject
        WebView view;

        @ForType(View.class)
        interface ViewReflector {
            @Direct
            boolean setFrame(int left, int top, int right, int bottom);
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return reflector(ViewReflector.class, view).setFrame(left, top, right, bottom);
        }

        @Implementation
        protected int getContentHeight() {
            return contentHeight;
        }
    }

    @After
    public void tearDown() {
        ShadowTallWebView.contentHeight = 0;
    }

    private static DialogCapture captureLong(WebViewActivity activity) throws Exception {
        WebViewMenuCodesTest.tapMenuRow(activity, 9);
        MainDownSvcTest.waitFor(() -> activity.downBottomDialog != null && activity.downBottomDialog.isShowing());
        RecyclerView list = findList(activity.downBottomDialog.getWindow().getDecorView());
        list.measure(720, 1600);
        list.layout(0, 0, 720, 1600);
        ((SettingListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1)).rowView.performClick();
        MainDownSvcTest.waitFor(() -> activity.dialogCapture != null && activity.dialogCapture.isShowing());
        return activity.dialogCapture;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTallPageIsCapturedWholeAndAShortOneAsOneScreen() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/tall.html");
        MainDownSvcTest.waitFor(() -> activity.webView.getWidth() > 0);
        int width = activity.webView.getWidth();
        int height = activity.webView.getHeight();
        assertTrue(width > 0 && height > 0);
        float density = activity.getResources().getDisplayMetrics().density;

        // a page two and a half screens tall
        ShadowTallWebView.contentHeight = (int) (height * 2.5f / density);
        activity.webView.scrollTo(0, 30);
        DialogCapture tall = captureLong(activity);
        assertTrue(tall.mIsLong);
        assertEquals(width, tall.mBitmap.getWidth());
        assertEquals((int) (ShadowTallWebView.contentHeight * density), tall.mBitmap.getHeight());
        assertEquals(30, activity.webView.getScrollY());
        assertNull(activity.coverView);
        tall.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.dialogCapture);

        // a page with no more than the screen
        ShadowTallWebView.contentHeight = 0;
        DialogCapture screen = captureLong(activity);
        assertEquals(width, screen.mBitmap.getWidth());
        assertEquals(height, screen.mBitmap.getHeight());
    }
}
