/*
 * Checks the gesture settings screen against stored preferences: a value written with PrefSet and
 * loaded into PrefZone shows as row 4's summary, applyGestureValue replaces it with DEFAULT_CODE
 * in the static field and in storage, and the action picker built for that row lists its actions
 * with icons in name order and stores the tapped one. Rows are reached by adapter position after a
 * fixed-size layout, so each check reads the summary text the row shows as well as the preference.
 */
package com.mycompany.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.dialog.DialogSetItem;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gesture settings screen starts through its base screens and stores "not used" for a
 * diagonal gesture, relabelling its row.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingGestureTest {

    /**
     * A fixed 720 by 2400 layout gives the list bound holders; before any layout
     * findViewHolderForAdapterPosition returns null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2400);
    }

    @Test
    public void notUsedClearsTheGestureAndItsRow() {
        Context context = RuntimeEnvironment.getApplication();
        PrefSet.setInt(context, 15, 5, "mGesUpLt3");
        // PrefZone holds static copies of stored values, so it is loaded after the write for the
        // screen to start with gesture 5 on row 4.
        PrefZone.load(context);

        SettingGesture screen = Robolectric.buildActivity(SettingGesture.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.listAdapter);
        layout(screen.listView);
        SettingListAdapter.ViewHolder row = (SettingListAdapter.ViewHolder)
                screen.listView.findViewHolderForAdapterPosition(4);
        assertEquals(context.getString(MainUtil.getGestureTextId(5)), row.summaryView.getText().toString());

        // What the row menu's "not used" entry does (the menu's listener also opens the swipe
        // screens, which are not part of the program yet)
        SettingGesture.applyGestureValue(screen, 4, SettingGesture.DEFAULT_CODE);

        assertEquals(SettingGesture.DEFAULT_CODE, PrefZone.mGesUpLt);
        // Reloading from storage after checking the static field shows the new value was written,
        // not only kept in memory.
        PrefZone.load(context);
        assertEquals(SettingGesture.DEFAULT_CODE, PrefZone.mGesUpLt);
        assertEquals(context.getString(MainUtil.getGestureTextId(SettingGesture.DEFAULT_CODE)),
                row.summaryView.getText().toString());
    }

    @Test
    public void thePickerListsTheActionsWithTheirIconsAndStoresTheChoice() {
        Context context = RuntimeEnvironment.getApplication();
        SettingGesture screen = Robolectric.buildActivity(SettingGesture.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // What the row menu's "change" entry opens for the upper-left gesture
        screen.itemDialog = new DialogSetItem(screen, PrefZone.mGesUpLt, null, null,
                itemVal -> SettingGesture.applyGestureValue(screen, 4, itemVal));
        // The dialog sits in screen.itemDialog as the row menu would leave it, and its callback
        // writes a pick to row 4 through applyGestureValue, the same path the not-used test calls
        // directly.
        DialogSetItem dialog = screen.itemDialog;
        MainDownSvcTest.waitFor(() -> dialog.mAdapter != null);
        assertNotNull(dialog.mAdapter);
        // codes 3 to 73 without 68, each with its page menu icon, in name order
        assertEquals(70, dialog.mItemList.size());
        // Codes 3 through 73 are 71 values and leaving out 68 gives the 70 expected; each
        // searchName must compare no lower than the one before it, so the names rise in order.
        String previous = "";
        for (MainSelectAdapter.MainSelectItem item : dialog.mItemList) {
            assertEquals(MainConst.pageMenuIconsLight[item.id], item.iconResId);
            assertTrue(previous.compareTo(item.searchName) <= 0);
            previous = item.searchName;
        }

        layout(dialog.mListView);
        MainSelectAdapter.ViewHolder row = (MainSelectAdapter.ViewHolder)
                dialog.mListView.findViewHolderForAdapterPosition(0);
        row.container.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Position 0 is the first entry in name order; its id is what the callback must have
        // stored and what row 4 must now show.
        int picked = dialog.mItemList.get(0).id;
        assertEquals(picked, PrefZone.mGesUpLt);
        assertEquals(context.getString(MainUtil.getGestureTextId(picked)),
                ((SettingListAdapter.ViewHolder) screen.listView.findViewHolderForAdapterPosition(4))
                        .summaryView.getText().toString());
    }
}
