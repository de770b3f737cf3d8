/*
 * Drives the settings screens under Robolectric along the paths a user takes to reach them, then
 * checks the preference classes' static fields, both right after a change and after a reload from
 * storage. The three open helpers start a screen through WebViewSettingScreensTest (from
 * SettingMain or from another screen's row) or with a plain intent. Each helper then lays the list
 * out, so that rows can be looked up by adapter position. Switch taps and the screens' static
 * apply*Value calls make the changes, and idling the main looper lets posted work run before the
 * asserts. The filter test closes the two book database singletons it caused to open.
 */
package com.mycompany.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.db.book.DbBookUser;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebViewSettingScreensTest;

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

    /**
     * Exact 720 by 2400 pixel specs force a layout pass; without it the RecyclerView binds no rows
     * and findViewHolderForAdapterPosition returns null. Rows that fall below 2400 pixels stay
     * unbound.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2400);
    }

    // A screen as SettingMain's row id starts it, with SettingMain opened from the browser's menu
    // code 65
    private static <T extends SettingActivity> T openFromMain(int id, Class<T> type) throws Exception {
        // The shared helper opens SettingMain and taps the row with this id; only the layout is
        // added here.
        T screen = WebViewSettingScreensTest.openFromMain(id, type);
        layout(screen.listView);
        return screen;
    }

    // The screen a row of another screen opens, started from the intent it sends
    private static <T extends SettingActivity> T openRow(SettingActivity from, int row, Class<T> type) {
        // Same as openFromMain, but starting from the intent that the given screen's row sends.
        T screen = WebViewSettingScreensTest.openRow(from, row, type);
        layout(screen.listView);
        return screen;
    }

    // A screen that no settings screen opens (the image viewer starts SettingImage, the browser's
    // legal links SettingInfoLegalView), started with the intent its opener sends
    private static <T extends SettingActivity> T openDirect(Class<T> type) {
        Context context = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume; the idle that follows lets work those steps post
        // finish before listAdapter is checked.
        T screen = Robolectric.buildActivity(type, new Intent(context, type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.listAdapter);
        layout(screen.listView);
        return screen;
    }

    private static void tapSwitch(SettingActivity screen, int id) {
        // The row id becomes an adapter position through findPositionById. The cast and the click
        // need the row to be bound, so a row off the laid-out area fails here with a null holder.
        SettingListAdapter.ViewHolder row = (SettingListAdapter.ViewHolder)
                screen.listView.findViewHolderForAdapterPosition(screen.listAdapter.findPositionById(id));
        // Clicks the switch itself, not the row; idling then runs whatever the switch's handler
        // posts.
        row.switchView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cleanScreenStoresAdBlockingAndTheUserFilter() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Reads stored values first; the test relies on ad blocking starting on and the user
        // filter starting off.
        PrefWeb.load(context);
        PrefZone.load(context);
        assertTrue(PrefWeb.blockAds);
        assertFalse(PrefZone.useZone);

        // SettingMain's row id 7 opens SettingClean, where ids 1 and 3 are the ad-block and
        // user-filter switches, as the asserts show.
        SettingClean clean = openFromMain(7, SettingClean.class);
        tapSwitch(clean, 1);
        tapSwitch(clean, 3);

        // The static fields change at once, without any reload.
        assertFalse(PrefWeb.blockAds);
        assertTrue(PrefZone.useZone);
        // what the browser reads after the next start
        PrefWeb.load(context);
        PrefZone.load(context);
        // Still changed after reloading, so the taps were written to storage as well as to the
        // fields.
        assertFalse(PrefWeb.blockAds);
        assertTrue(PrefZone.useZone);
    }

    @Test
    public void filterRowsOpenTheFilterListsAndTheUserFilterList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefZone.load(context);
        SettingClean clean = openFromMain(7, SettingClean.class);
        // a tap on the row, not on its switch
        SettingListAdapter.ViewHolder row = (SettingListAdapter.ViewHolder)
                clean.listView.findViewHolderForAdapterPosition(clean.listAdapter.findPositionById(3));
        // A row click, unlike a switch click, opens a list dialog instead of toggling the switch.
        row.rowView.performClick();
        // Held in a local because the screen clears listDialog when the dialog closes, as asserted
        // further down.
        DialogListBook list = clean.listDialog;
        // Each poll idles the main looper so the dialog can build its list; the dialog counts as
        // ready once its list view and adapter exist and it is showing.
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.listView != null && list.listView.listAdapter != null && list.isShowing();
        });
        // List type 26 is the user filter list opened from row 3.
        assertEquals(26, list.listView.listType);
        // The row tap left the user-filter switch off.
        assertFalse(PrefZone.useZone);

        list.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the dialog clears the screen's reference to it.
        assertNull(clean.listDialog);

        // the ad block row opens the filter lists, and its switch stays
        boolean blockAds = PrefWeb.blockAds;
        ((SettingListAdapter.ViewHolder) clean.listView.findViewHolderForAdapterPosition(
                clean.listAdapter.findPositionById(1))).rowView.performClick();
        DialogListBook filters = clean.listDialog;
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return filters.listView != null && filters.listView.listAdapter != null && filters.isShowing();
        });
        // Row 1 opens list type 25, the filter lists.
        assertEquals(25, filters.listView.listType);
        // Opening the filter lists left ad blocking as it was.
        assertEquals(blockAds, PrefWeb.blockAds);
        filters.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Both singletons are closed and cleared so that a later test does not find a handle left
        // open by this one.
        if (DbBookFilter.instance != null) {
            DbBookFilter.instance.close();
            DbBookFilter.instance = null;
        }
        if (DbBookUser.instance != null) {
            DbBookUser.instance.close();
            DbBookUser.instance = null;
        }
    }

    @Test
    public void senseScreenStoresEachAreaAndIgnoresValuesOutOfRange() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefZtwo.load(context);
        // Row 19 opens SettingGesture, and that screen's row 2 opens SettingSense.
        SettingGesture gesture = openFromMain(19, SettingGesture.class);
        SettingSense sense = openRow(gesture, 2, SettingSense.class);

        // what the sensitivity slider reports for the top and left areas
        SettingSense.applySenseValue(sense, 1, 150);
        // Area 3 receives 40, the left area's value.
        SettingSense.applySenseValue(sense, 3, 40);
        // above the slider's 200
        SettingSense.applySenseValue(sense, 2, 250);

        // Reloading shows what was written to storage, not just what sits in the fields.
        PrefZtwo.load(context);
        assertEquals(150, PrefZtwo.mSenseTop);
        assertEquals(40, PrefZtwo.mSenseLeft);
        // The 250 sent for area 2 was dropped, so mSenseBot still reads 100.
        assertEquals(100, PrefZtwo.mSenseBot);
        // Lays the list out again so the rows rebind with the new values.
        layout(sense.listView);
        SettingListAdapter.ViewHolder row = (SettingListAdapter.ViewHolder)
                sense.listView.findViewHolderForAdapterPosition(1);
        // Adapter position 1, not row id 1, shows the top area as 150 followed by a percent sign.
        assertEquals("150%", row.valueView.getText().toString());
    }

    @Test
    public void gestureTabSwitchStoresItsNewState() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefWeb.load(context);
        // The tab switch starts off.
        assertFalse(PrefWeb.mTabMulti);

        SettingGesture gesture = openFromMain(19, SettingGesture.class);
        // Row id 9 on the gesture screen is the tab switch; after the reload it reads on.
        tapSwitch(gesture, 9);

        PrefWeb.load(context);
        assertTrue(PrefWeb.mTabMulti);
    }

    @Test
    public void downScreenStoresNoticesAndTheRetryCount() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefZone.load(context);
        assertTrue(PrefZone.downNotice);
        assertFalse(PrefZone.quietDown);

        // Row 8 opens SettingDown; ids 5 and 6 turn download notices off and quiet downloads on.
        SettingDown down = openFromMain(8, SettingDown.class);
        tapSwitch(down, 5);
        tapSwitch(down, 6);
        // what the retry slider reports, and a count above its 100
        SettingDown.applyRetryValue(down, 5);
        // 101 is above the slider's range, so it is ignored and the stored count stays 5.
        SettingDown.applyRetryValue(down, 101);

        PrefZone.load(context);
        assertFalse(PrefZone.downNotice);
        assertTrue(PrefZone.quietDown);
        assertEquals(5, PrefZone.downRetry);
    }

    @Test
    public void tabScreenStoresTabLoopAndTabState() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefZtwo.load(context);
        assertFalse(PrefZtwo.mTabLoop);
        assertTrue(PrefZtwo.saveTabState);

        // Row 15 opens SettingTab; ids 1 and 2 flip tab loop on and saved tab state off.
        SettingTab tab = openFromMain(15, SettingTab.class);
        tapSwitch(tab, 1);
        tapSwitch(tab, 2);

        PrefZtwo.load(context);
        assertTrue(PrefZtwo.mTabLoop);
        assertFalse(PrefZtwo.saveTabState);
    }

    @Test
    public void imageScreenStoresVolumeKeysAndGuide() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefImage.load(context);
        assertFalse(PrefImage.volumeKey);
        assertTrue(PrefImage.showGuide);

        // The image screen is started with a plain intent, as the image viewer does.
        SettingImage image = openDirect(SettingImage.class);
        tapSwitch(image, 1);
        tapSwitch(image, 2);

        PrefImage.load(context);
        assertTrue(PrefImage.volumeKey);
        assertFalse(PrefImage.showGuide);
    }

    @Test
    public void memoryScreenStoresTheDaysTabsAreKept() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefZtwo.load(context);
        assertEquals(0, PrefZtwo.tabClearDays);

        SettingMemory memory = openFromMain(10, SettingMemory.class);
        // what the keep slider reports, and a day count above its 100
        SettingMemory.applyKeepValue(memory, 7);
        // 365 is over the limit of 100 and is dropped, so 7 stays stored.
        SettingMemory.applyKeepValue(memory, 365);

        PrefZtwo.load(context);
        assertEquals(7, PrefZtwo.tabClearDays);
        layout(memory.listView);
        SettingListAdapter.ViewHolder row = (SettingListAdapter.ViewHolder)
                memory.listView.findViewHolderForAdapterPosition(1);
        // Position 1 shows the count followed by the day string, for example "7 " plus
        // R.string.time_day.
        assertEquals("7 " + context.getString(R.string.time_day),
                row.valueView.getText().toString());
    }

    @Test
    public void screensWithoutRowsOpen() throws Exception {
        // Each screen only has to open, build its adapter and lay out without throwing.
        openFromMain(1, SettingGeneral.class);
        openFromMain(2, SettingAdvanced.class);
        openFromMain(3, SettingSite.class);
        openFromMain(9, SettingMedia.class);
        openFromMain(12, SettingDisplay.class);
        openFromMain(14, SettingMenu.class);
        openFromMain(16, SettingCustom.class);
        openFromMain(18, SettingWeb.class);
        openDirect(SettingInfoLegalView.class);
        // Row 33 opens SettingInfo, and its row 5 opens the license list.
        openRow(openFromMain(33, SettingInfo.class), 5, SettingInfoLicenseList.class);
    }
}
