package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.dialog.DialogSetDark;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The theme row of the main menu (code 66): the theme picked in DialogSetDark is refreshed on the
 * browser screen (WebViewActivity$562, $562$1, $564): the bars take the colours of the theme and
 * the night mode follows it; picking the theme in use changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewDarkModeTest {
    private static final String URL = "http://127.0.0.1:8000/theme.html";

    @After
    public void tearDown() {
        PrefWeb.themeSys = true;
        PrefWeb.themeUi = 0;
        PrefWeb.themeWeb = 0;
        MainApp.isDarkMode = false;
        MainApp.darkWeb = false;
    }

    private static int barColor(WebViewActivity activity) {
        return ((ColorDrawable) activity.appBar.getBackground()).getColor();
    }

    /** Opens the theme dialog from the menu and taps the row of the theme. */
    private static void pickTheme(WebViewActivity activity, int theme) throws Exception {
        WebViewMenuCodesTest.tapMenuRow(activity, 66);
        MainDownSvcTest.waitFor(() -> activity.darkDialog != null && activity.darkDialog.recyclerView != null
                && activity.darkDialog.isShowing());
        DialogSetDark dialog = activity.darkDialog;
        RecyclerView list = dialog.recyclerView;
        list.measure(720, 1600);
        list.layout(0, 0, 720, 1600);
        String text = activity.getString(theme);
        boolean tapped = false;
        for (int i = 0; i < list.getChildCount() && !tapped; i++) {
            MainSelectAdapter.ViewHolder holder =
                    (MainSelectAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (text.equals(holder.titleText.getText().toString())) {
                holder.container.performClick();
                tapped = true;
            }
        }
        assertTrue("no row " + text, tapped);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(activity.darkDialog);
    }

    @Test
    public void thePickedThemeRecoloursTheScreenAndThePickInUseChangesNothing() throws Exception {
        PrefWeb.themeSys = false;
        PrefWeb.themeUi = 0;
        PrefWeb.themeWeb = 0;
        WebViewActivity activity = WebViewAddressTest.start(URL);

        pickTheme(activity, R.string.dark_mode);
        MainDownSvcTest.waitFor(() -> activity.nightMode);
        assertTrue(MainApp.isDarkMode);
        assertTrue(MainApp.darkWeb);
        assertEquals(0xFF202020, barColor(activity));

        pickTheme(activity, R.string.light_mode);
        MainDownSvcTest.waitFor(() -> !activity.nightMode);
        assertFalse(MainApp.isDarkMode);
        assertFalse(MainApp.darkWeb);
        assertEquals(0xFFF8F8F8, barColor(activity));

        // the theme in use again: the screen stays as it is
        pickTheme(activity, R.string.light_mode);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.nightMode);
        assertFalse(MainApp.isDarkMode);
        assertEquals(0xFFF8F8F8, barColor(activity));
    }
}
