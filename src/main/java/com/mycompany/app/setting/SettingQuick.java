/*
 * Shows two switch rows and keeps each in step with a static preference field and its stored
 * value. The list is built in a task posted to mainHandler, so listAdapter exists only once that
 * task has run. The listener flips a row whose switch was not touched, then writes the new state
 * to the field and to storage.
 */
package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick access settings, opened from the header menu of the quick access page (WebViewActivity$320,
 * result slot 33): row 1 shows the add entry in that menu (PrefZtri.quickAddMenu), row 2 puts the
 * grid at the bottom of the page (PrefZtwo.quickBottom).
 */
public class SettingQuick extends SettingActivity {

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        // Row ids 0 to 3 equal their list positions, which the listener relies on when it passes a
        // row id to getItem and setChecked.
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(1, R.string.add, 0, 1, PrefZtri.quickAddMenu, true));
        itemList.add(new SettingListAdapter.SettingItem(2, R.string.at_bottom, 0, 1, PrefZtwo.quickBottom, true));
        itemList.add(new SettingListAdapter.SettingItem(3, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.quick_access, false, false);
        if (mainHandler == null) {
            return;
        }
        // The task runs after onCreate returns, so mainHandler and listView are checked again
        // here.
        mainHandler.post(() -> {
            if (mainHandler == null || listView == null) {
                return;
            }
            listAdapter = new SettingListAdapter((ArrayList<SettingListAdapter.SettingItem>) getSettingItems(),
                    false, layoutManager, new SettingListAdapter.SettingListener() {
                        @Override
                        public void onSettingChanged(SettingListAdapter.ViewHolder holder, int type,
                                boolean checked, int value) {
                            // a tap on a row's text leaves its switch, so it is toggled here
                            if ((type == 1 || type == 2) && listAdapter.getItem(type).checked == (type == 1 ? PrefZtri.quickAddMenu : PrefZtwo.quickBottom)) {
                                // Example: quickBottom is false and the row text is tapped; the
                                // row still shows false, so it becomes true and checked is set to
                                // true before storing. A switch tap has already shown true, so the
                                // test fails and checked is used as passed.
                                listAdapter.setChecked(type, checked = !listAdapter.getItem(type).checked);
                            }
                            if (type == 1) {
                                PrefZtri.quickAddMenu = checked;
                                PrefSet.setBoolean(17, context, "quickAddMenu", checked);
                            } else if (type == 2) {
                                PrefZtwo.quickBottom = checked;
                                PrefSet.setBoolean(16, context, "quickBottom", checked);
                            }
                        }
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }
}
