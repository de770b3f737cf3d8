/*
 * Opens the settings screens the way a user does. A page is started in WebViewActivity, menu code
 * 65 yields the Intent for SettingMain, and that Intent is built into a live screen. A row there
 * is scrolled into view and clicked, and the Intent it starts is built in turn. Each screen goes
 * through build, which drains the main looper and gives the list a fixed size so its rows get view
 * holders. Rows are found by id through the adapter's findPositionById, not by list position.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.setting.SettingActivity;
import com.mycompany.app.setting.SettingGesture;
import com.mycompany.app.setting.SettingInfo;
import com.mycompany.app.setting.SettingInfoLicenseList;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.setting.SettingMain;
import com.mycompany.app.setting.SettingSwipe;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The screens that a row of another screen opens: the gesture screen's swipe row opens the swipe
 * screen, and the info screen's licence row opens the licence list (both screens hold no rows,
 * since no code shows any).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebSettingSubScreensTest {
    private static final String URL = "http://127.0.0.1:8000/sub.html";

    /**
     * Runs the tasks already posted to the main looper, so posted UI work has happened before the
     * test asserts on it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        // An exact 720 by 4800 pixel size: RecyclerView binds holders only for rows inside its
        // laid-out area, and without this findViewHolderForAdapterPosition returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 4800);
    }

    private static SettingListAdapter.ViewHolder row(SettingActivity screen, int id) {
        // Returns null for a row outside the laid-out area, so callers that dereference it fail
        // with a NullPointerException.
        return (SettingListAdapter.ViewHolder) screen.listView.findViewHolderForAdapterPosition(
                screen.listAdapter.findPositionById(id));
    }

    private static <T extends SettingActivity> T build(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        idle();
        assertNotNull(screen.listAdapter);
        layout(screen.listView);
        return screen;
    }

    // The screen a tap on a row of SettingMain (from the browser's menu code 65) starts
    private static <T extends SettingActivity> T openFromMain(int id, Class<T> type, int title)
            throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(URL);
        WebViewMenuCodesTest.tapMenuRow(activity, 65);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        SettingMain main = build(SettingMain.class, started);
        // Scrolls to the row before laying out again, so a row lying below the first 4800 pixels
        // of SettingMain is bound before row() looks it up.
        main.listView.scrollToPosition(main.listAdapter.findPositionById(id));
        layout(main.listView);
        // Checks the row's title first, so a wrong id fails here instead of opening some other
        // screen.
        assertEquals(main.getString(title), row(main, id).titleView.getText().toString());
        return tapRow(main, id, type);
    }

    // A tap on the row, and the screen it starts
    private static <T extends SettingActivity> T tapRow(SettingActivity screen, int id, Class<T> type) {
        row(screen, id).rowView.performClick();
        idle();
        // getNextStartedActivity takes the Intent off the shadow's queue, so each tap is checked
        // against the one activity it started.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return build(type, intent);
    }

    @Test
    public void gestureSwipeRowOpensTheSwipeScreen() throws Exception {
        // Row 19 of SettingMain is expected to carry the gesture title and open SettingGesture;
        // row 1 there opens SettingSwipe.
        SettingGesture gesture = openFromMain(19, SettingGesture.class, R.string.gesture);
        SettingSwipe swipe = tapRow(gesture, 1, SettingSwipe.class);
        assertEquals(0, swipe.listAdapter.getItemCount());
    }

    @Test
    public void infoLicenceRowOpensTheLicenceList() throws Exception {
        SettingInfo info = openFromMain(33, SettingInfo.class, R.string.info);
        assertEquals(info.getString(R.string.license), row(info, 5).titleView.getText().toString());
        SettingInfoLicenseList list = tapRow(info, 5, SettingInfoLicenseList.class);
        assertEquals(0, list.listAdapter.getItemCount());
    }
}
