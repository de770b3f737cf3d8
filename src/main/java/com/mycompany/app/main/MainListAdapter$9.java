/*
 * Handles clicks on a child row's check button. It flips the item's enabled flag, shows the new
 * state on the button, and disables the button so a second tap is ignored while
 * MainListAdapter$9$1 saves the flag in the background.
 */
package com.mycompany.app.main;

import android.view.View;

class MainListAdapter$9 implements View.OnClickListener {
    public final MainListAdapter adapter;
    public final MainListAdapter.ChildHolder holder;
    public final MainItem.ChildItem item;

    public MainListAdapter$9(MainListAdapter adapter, MainListAdapter.ChildHolder holder, MainItem.ChildItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.checkButton != null) {
            if (this.holder.checkButton.isEnabled()) {
                this.holder.checkButton.setEnabled(false);
                MainItem.ChildItem childItem = this.item;
                boolean checked = true;
                // The flag is flipped before the task runs, so the task writes the new value; for
                // example, an enabled item becomes disabled and is stored as 0.
                childItem.enabled = !childItem.enabled;
                if (!this.item.enabled) {
                    checked = false;
                }
                this.holder.checkButton.setChecked(checked, true);
                MainApp.runTask(this.adapter.context, new MainListAdapter$9$1(this));
            }
        }
    }
}
