/*
 * Handles clicks on a child row's action button. It disables the button so that further taps are
 * ignored while a change is pending, then hands the work to MainListAdapter$7$1 through
 * MainApp.runTask. A click does nothing when the button is absent or already disabled.
 */
package com.mycompany.app.main;

import android.view.View;

class MainListAdapter$7 implements View.OnClickListener {
    public final MainListAdapter adapter;
    public final MainListAdapter.ChildHolder holder;
    public final MainItem.ChildItem item;

    public MainListAdapter$7(MainListAdapter adapter, MainListAdapter.ChildHolder holder, MainItem.ChildItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.actionView != null) {
            if (this.holder.actionView.isEnabled()) {
                this.holder.actionView.setEnabled(false);
                MainApp.runTask(this.adapter.context, new MainListAdapter$7$1(this));
            }
        }
    }
}
