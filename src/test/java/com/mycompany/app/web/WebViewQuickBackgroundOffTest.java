/*
 * Writes three-byte files at both background image paths (false and true pick the two
 * orientations) and turns the image flag on, then drives the home page menu: the entry with id 2
 * opens the change popup, whose entry with id 1 is tapped. The test waits until the popup field is
 * cleared and both files are gone, then checks that the flag is off and that the window's decor
 * background is a plain colour equal to the theme colour. A feed server is started before each
 * test and stopped after it.
 */
package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.view.MyPopupMenu;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The background entry of the home page menu, then "not used" in its change popup
 * (WebViewActivity$329$2$1): the image setting goes off, the window takes the theme colour and
 * the stored images of both orientations are deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewQuickBackgroundOffTest {
    /**
     * One server per test, created in setup and stopped in teardown.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = WebViewQuickNewsHeaderTest.serveEmptyFeed();
    }

    /**
     * Static fields outlive a single test in the same JVM, so both prefs are reset here; stop(0)
     * closes the server without waiting.
     */
    @After
    public void stopServer() {
        PrefZtwo.mNewsUrl = null;
        PrefWeb.mBackImage = false;
        server.stop(0);
    }

    /**
     * The list has no child rows until it is measured and laid out, so exact 600 by 1200 specs
     * come first. Rows are matched by item id, not position, and child i is taken to be the row of
     * item i, so all items must fit in 1200 pixels. If no item has the id, nothing is clicked.
     */
    private static void tap(MyPopupMenu menu, int id) {
        menu.listView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        menu.listView.layout(0, 0, 600, 1200);
        for (int i = 0; i < menu.items.size(); i++) {
            if (menu.items.get(i).id == id) {
                menu.listView.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void notUsedTurnsTheBackgroundImageOff() throws Exception {
        WebViewActivity activity = WebViewQuickNewsHeaderTest.startHomePage();
        PrefWeb.mBackImage = true;
        // The file contents do not matter; the check is only that both files are deleted.
        File portrait = new File(MainUtil.getImagePath(activity, false));
        File landscape = new File(MainUtil.getImagePath(activity, true));
        for (File file : new File[]{portrait, landscape}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{1, 2, 3});
            }
        }

        // Row 5 of the quick view is the one whose click shows the quick menu.
        WebViewQuickNewsHeaderTest.row(activity.webView.quickView, 5).performClick();
        waitFor(() -> activity.quickMenu != null && activity.quickMenu.isShowing());
        tap(activity.quickMenu, 2);
        waitFor(() -> activity.mChangePopup != null && activity.mChangePopup.isShowing());
        tap(activity.mChangePopup, 1);
        // Closing the popup and deleting the files need not finish together, so one wait covers
        // all three.
        waitFor(() -> activity.mChangePopup == null && !portrait.exists() && !landscape.exists());

        assertFalse(PrefWeb.mBackImage);
        // After the image is turned off, the decor view must carry a ColorDrawable rather than an
        // image.
        Drawable background = activity.getWindow().getDecorView().getBackground();
        assertTrue(background instanceof ColorDrawable);
        assertEquals(activity.getThemeColor(), ((ColorDrawable) background).getColor());
    }
}
