package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.setting.SettingListAdapter;

import java.util.List;

class DialogSetFilter$5 implements View.OnClickListener {
    public final DialogSetFilter this$0;

    @Override
    public void onClick(View view) {
        if (this.this$0.checkAllButton == null || this.this$0.checkStates == null) {
            return;
        }
        // This flips everything against the button's current state. All checked gives a count of n
        // of n and enables Apply; none checked gives 0 of n and disables it.
        boolean checkAll = !this.this$0.checkAllButton.checked;
        if (checkAll) {
            this.this$0.countView.setText(MainUtil.getCountText(this.this$0.checkStates.length, this.this$0.checkStates.length));
        } else {
            this.this$0.countView.setText(MainUtil.getCountText(0, this.this$0.checkStates.length));
        }
        this.this$0.checkAllButton.setCheck(checkAll, true);
        if (checkAll) {
            this.this$0.applyView.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
            this.this$0.applyView.setEnabled(true);
        } else {
            this.this$0.applyView.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
            this.this$0.applyView.setEnabled(false);
        }
        for (int i = 0; i < this.this$0.checkStates.length; i++) {
            this.this$0.checkStates[i] = checkAll;
        }
        SettingListAdapter adapter = this.this$0.settingAdapter;
        List items = adapter.items;
        if (items != null && !items.isEmpty()) {
            // Header rows are marked too, and a single dataset refresh redraws every row at once.
            for (SettingListAdapter.SettingItem item : adapter.items) {
                if (item == null) {
                    continue;
                }
                item.checked = checkAll;
            }
            adapter.notifyDataSetChanged();
        }
    }

    public DialogSetFilter$5(DialogSetFilter this$0) {
        this.this$0 = this$0;
    }
}
