package com.mycompany.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The settings screens open from SettingMain (itself from the browser's menu code 65), store what
 * their rows change where the browser reads it, and ignore values outside their range.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingScreensTest {

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2400);
    }

    // SettingMain as the browser's main menu code 65 starts it
    private static SettingMain openMain() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, launch).setup().get();
        browser.runMenuItem(65);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(SettingMain.class.getName(), intent.getComponent().getClassName());
        SettingMain main = Robolectric.buildActivity(SettingMain.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.listAdapter);
        return main;
    }

    // The screen a SettingMain row opens, started from the intent it sends
    private static <T extends SettingActivity> T openRow(SettingActivity from, int row, Class<T> type) {
        from.listAdapter.listener.onSettingChanged(null, row, false, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.listAdapter);
        layout(screen.listView);
        return screen;
    }

    private static void tapSwitch(SettingActivity screen, int id) {
        SettingListAdapter.ViewHolder row = (SettingListAdapter.ViewHolder)
                screen.listView.findViewHolderForAdapterPosition(screen.listAdapter.findPositionById(id));
        row.switchView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cleanScreenStoresAdBlockingAndTheUserFilter() {
        Context context = RuntimeEnvironment.getApplication();
        PrefWeb.load(context);
        PrefZone.load(context);
        assertTrue(PrefWeb.blockAds);
        assertFalse(PrefZone.useZone);

        SettingClean clean = openRow(openMain(), 7, SettingClean.class);
        tapSwitch(clean, 1);
        tapSwitch(clean, 3);

        assertFalse(PrefWeb.blockAds);
        assertTrue(PrefZone.useZone);
        // what the browser reads after the next start
        PrefWeb.load(context);
        PrefZone.load(context);
        assertFalse(PrefWeb.blockAds);
        assertTrue(PrefZone.useZone);
    }

    @Test
    public void senseScreenStoresEachAreaAndIgnoresValuesOutOfRange() {
        Context context = RuntimeEnvironment.getApplication();
        PrefZtwo.load(context);
        SettingGesture gesture = openRow(openMain(), 19, SettingGesture.class);
        SettingSense sense = openRow(gesture, 2, SettingSense.class);

        // what the sensitivity slider reports for the top and left areas
        SettingSense.applySenseValue(sense, 1, 150);
        SettingSense.applySenseValue(sense, 3, 40);
        // above the slider's 200
        SettingSense.applySenseValue(sense, 2, 250);

        PrefZtwo.load(context);
        assertEquals(150, PrefZtwo.mSenseTop);
        assertEquals(40, PrefZtwo.mSenseLeft);
        assertEquals(100, PrefZtwo.mSenseBot);
        SettingListAdapter.ViewHolder row = (SettingListAdapter.ViewHolder)
                sense.listView.findViewHolderForAdapterPosition(1);
        assertEquals("150%", row.valueView.getText().toString());
    }

    @Test
    public void mainRowsOpenTheirScreens() {
        SettingMain main = openMain();
        openRow(main, 1, SettingGeneral.class);
        openRow(main, 2, SettingAdvanced.class);
        openRow(main, 3, SettingSite.class);
        openRow(main, 8, SettingDown.class);
        openRow(main, 9, SettingMedia.class);
        openRow(main, 10, SettingMemory.class);
        openRow(main, 12, SettingDisplay.class);
        openRow(main, 14, SettingMenu.class);
        openRow(main, 15, SettingTab.class);
        openRow(main, 16, SettingCustom.class);
        openRow(main, 18, SettingWeb.class);
    }
}
