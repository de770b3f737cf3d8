package com.mycompany.app.dialog;

import android.widget.LinearLayout;

import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

/**
 * Builds the list settings sheet from its items and shows it; a switch changed goes to setItemOn.
 */
class DialogSetPopup$1 implements Runnable {
    public final DialogSetPopup popup;

    public DialogSetPopup$1(DialogSetPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        // dismiss() nulls context, so a post that runs after it builds nothing.
        if (popup.context == null || popup.items == null) {
            return;
        }
        MyDialogLinear layout = new MyDialogLinear(popup.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        MyRecyclerView listView = new MyRecyclerView(popup.context);
        listView.initScroll(true, false);
        layout.addView(listView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.dialogLayout = layout;
        popup.recyclerView = listView;
        MyManagerLinear layoutManager = new MyManagerLinear(1);
        popup.adapter = new SettingListAdapter(popup.items, true, layoutManager,
                (holder, position, isButtonClick, value) -> {
                    // The adapter has already toggled the row, so its checked state is the new
                    // value.
                    if (popup.items == null || position < 0 || position >= popup.items.size()) {
                        return;
                    }
                    SettingListAdapter.SettingItem item = popup.items.get(position);
                    popup.setItemOn(item.id, item.checked);
                });
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(popup.adapter);
        popup.setBotView(layout, view -> {
            // The sheet may have been dismissed while the view was being attached.
            if (popup.dialogLayout == null) {
                return;
            }
            popup.show();
        });
    }
}
