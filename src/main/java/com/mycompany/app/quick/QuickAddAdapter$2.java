/*
 * Row click handler that finds the tapped row's position from its holder tag and passes the item's
 * title, path and folder flag to the listener.
 */
package com.mycompany.app.quick;

import android.view.View;

import com.mycompany.app.main.MainItem;

class QuickAddAdapter$2 implements View.OnClickListener {
    public final QuickAddAdapter this$0;

    public QuickAddAdapter$2(QuickAddAdapter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View view) {
        // After release the listener and items are null, so clicks do nothing, and an index of -1
        // or one out of range is ignored as well.
        if (this.this$0.listener != null) {
            int index = QuickAddAdapter.getItemPosition(this.this$0, view);
            MainItem.ChildItem item = null;
            if (!(this.this$0.items == null || index < 0 || index >= this.this$0.items.size())) {
                item = (MainItem.ChildItem) this.this$0.items.get(index);
            }
            if (item != null) {
                this.this$0.listener.onItemSelected(item.title, item.path, item.isDir);
            }
        }
    }
}
