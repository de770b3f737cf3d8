/*
 * Loader listener that puts a loaded icon into its row only when the row's holder still maps to
 * the position the load started for; a failed load leaves the placeholder text icon in place.
 */
package com.mycompany.app.quick;

import android.graphics.Bitmap;
import android.view.View;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.view.MyRoundImage;

class QuickAddAdapter$1 implements MainListLoader.ListLoadListener {
    public final QuickAddAdapter adapter;

    public QuickAddAdapter$1(QuickAddAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLoadFailed(MainItem.ChildItem item, View view) {
    }

    @Override
    public final void onLoadComplete(MainItem.ChildItem item, View view, Bitmap bitmap) {
        if (item != null && view != null) {
            // Rows are recycled: if a load started for position 3 and the row now shows 10, then
            // 10 != 3 and the bitmap is dropped.
            if (QuickAddAdapter.getItemPosition(this.adapter, view) != item.position) {
                return;
            }
            MyRoundImage iconView = (MyRoundImage) view;
            iconView.setIconPath(item.path, true);
            iconView.setImageBitmap(bitmap);
        }
    }
}
