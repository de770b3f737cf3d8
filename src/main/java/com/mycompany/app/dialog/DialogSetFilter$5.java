/*
 * Check-all button handler. It sets every flag in checkStates to the opposite of the button's
 * current state and updates the count text, the button and the apply view to match. It then marks
 * every list row the same way and redraws the list.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.setting.SettingListAdapter;

import java.util.List;

class DialogSetFilter$5 implements View.OnClickListener {
    public final DialogSetFilter dialog;

    @Override
    public void onClick(View view) {
        if (this.dialog.checkAllButton == null || this.dialog.checkStates == null) {
            return;
        }
        boolean checkAll = !this.dialog.checkAllButton.checked;
        if (checkAll) {
            // With 44 filters this passes 44 and 44 when checking all, and 0 and 44 when clearing.
            this.dialog.countView.setText(MainUtil.getCountText(this.dialog.checkStates.length, this.dialog.checkStates.length));
        } else {
            this.dialog.countView.setText(MainUtil.getCountText(0, this.dialog.checkStates.length));
        }
        this.dialog.checkAllButton.setCheck(checkAll, true);
        if (checkAll) {
            // Apply is enabled only when everything is checked; clearing leaves nothing to apply,
            // so the view is disabled and given a different text color.
            this.dialog.applyView.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
            this.dialog.applyView.setEnabled(true);
        } else {
            this.dialog.applyView.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
            this.dialog.applyView.setEnabled(false);
        }
        for (int i = 0; i < this.dialog.checkStates.length; i++) {
            this.dialog.checkStates[i] = checkAll;
        }
        SettingListAdapter adapter = this.dialog.settingAdapter;
        List items = adapter.items;
        if (items != null && !items.isEmpty()) {
            // Header rows get the flag too, since every non-null item in the adapter is set.
            for (SettingListAdapter.SettingItem item : adapter.items) {
                if (item == null) {
                    continue;
                }
                item.checked = checkAll;
            }
            // Without this notify the visible rows would keep their old check marks.
            adapter.notifyDataSetChanged();
        }
    }

    public DialogSetFilter$5(DialogSetFilter dialog) {
        this.dialog = dialog;
    }
}
