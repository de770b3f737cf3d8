package com.mycompany.app.main;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Icons of the adapter's rows as MainListLoader delivers them: a loaded bitmap goes to the row's
 * icon, a failed load keeps the item's own icon.
 */
class MainListAdapter2$1 implements MainListLoader.ListLoadListener {
    public final MainListAdapter2 adapter;

    public MainListAdapter2$1(MainListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadComplete(MainItem.ChildItem item, View view, Bitmap bitmap) {
        if (view == null || !(view.getTag() instanceof MainListAdapter2.MainListHolder)) {
            return;
        }
        MainListAdapter2.MainListHolder holder = (MainListAdapter2.MainListHolder) view.getTag();
        // A recycled row that shows another item now keeps its icon.
        if (holder.iconView == null || adapter.getChildItem(holder.position) != item) {
            return;
        }
        if (bitmap == null) {
            holder.iconView.setIconRes(item.iconColor, item.iconRes);
        } else {
            holder.iconView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadFailed(MainItem.ChildItem item, View view) {
        onLoadComplete(item, view, null);
    }
}
