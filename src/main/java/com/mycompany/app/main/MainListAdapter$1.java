/*
 * Listens for thumbnail loads of child rows and, on success, draws the loaded bitmap and the
 * item's icon into the row's ChildHolder. It only draws while the row still shows the item the
 * load was started for. Failed loads leave the row untouched. The holder is found through the
 * view's tag, so the view passed back must be a row view whose tag holds a ChildHolder.
 */
package com.mycompany.app.main;

import android.graphics.Bitmap;
import android.view.View;

class MainListAdapter$1 implements MainListLoader.ListLoadListener {
    public final MainListAdapter adapter;

    public MainListAdapter$1(MainListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLoadFailed(MainItem.ChildItem item, View view) {
    }

    @Override
    public final void onLoadComplete(MainItem.ChildItem item, View view, Bitmap bitmap) {
        int viewType = this.adapter.listType;
        if (item != null && view != null) {
            Object tag = view.getTag();
            if (tag != null && tag instanceof MainListAdapter.ChildHolder) {
                MainListAdapter.ChildHolder childHolder = (MainListAdapter.ChildHolder) tag;
                // the holder may already show another item
                if (childHolder.position == item.position) {
                    // An activated icon view is the check mark set by MainListAdapter$13, so a
                    // checked row keeps its check mark instead of getting the item icon.
                    if (!childHolder.iconView.isActivated()) {
                        // List type 18 draws the icon with the item title as text, in the
                        // adapter's icon text color; every other type draws only the icon
                        // resource.
                        if (viewType == 18) {
                            childHolder.iconView.setIconText(item.iconColor, item.iconRes, item.title,
                                    this.adapter.getIconTextColor());
                        } else {
                            childHolder.iconView.setIconRes(item.iconColor, item.iconRes);
                        }
                        childHolder.iconView.showIcon();
                    }
                    childHolder.thumbView.setFileType(item.fileType, true);
                    if (item.mediaType == 4) {
                        childHolder.thumbView.setBackColor(-460552);
                    }
                    // Only list type 32 sets the small-icon flag; other types keep whatever the
                    // thumbnail view already had.
                    if (viewType == 32) {
                        if (item.smallIcon) {
                            childHolder.thumbView.setIconSmall(true);
                        } else {
                            childHolder.thumbView.setIconSmall(false);
                        }
                    }
                    childHolder.thumbView.setImageBitmap(bitmap);
                }
            }
        }
    }
}
