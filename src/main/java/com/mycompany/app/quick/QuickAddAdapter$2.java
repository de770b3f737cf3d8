/*
 * Row click handler that finds the tapped row's position from its holder tag and passes the item's
 * title, path and folder flag to the listener.
 */
package com.mycompany.app.quick;

import android.view.View;

import com.mycompany.app.main.MainItem;

class QuickAddAdapter$2 implements View.OnClickListener {
    public final QuickAddAdapter adapter;

    public QuickAddAdapter$2(QuickAddAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // After release the listener and items are null, so clicks do nothing, and an index of -1
        // or one out of range is ignored as well.
        if (this.adapter.listener != null) {
            int index = QuickAddAdapter.getItemPosition(this.adapter, view);
            MainItem.ChildItem item = null;
            if (!(this.adapter.items == null || index < 0 || index >= this.adapter.items.size())) {
                item = (MainItem.ChildItem) this.adapter.items.get(index);
            }
            if (item != null) {
                this.adapter.listener.onItemSelected(item.title, item.path, item.isDir);
            }
        }
    }
}
