/*
 * Fills in missing display texts for the adapter's selected child items: a formatted date for each
 * item, and a formatted size when the list type is 13 or 32. Items that already hold text are
 * skipped, so running it again only fills gaps. The adapter's isRunning flag is checked before
 * each item and before each formatting step, so clearing that flag stops the pass early. Any
 * exception also ends the pass silently.
 */
package com.mycompany.app.main;

import android.text.TextUtils;

import java.util.List;

class MainListAdapter$14 implements Runnable {
    public final MainListAdapter adapter;

    public MainListAdapter$14(MainListAdapter adapter) {
        this.adapter = adapter;
    }

    // fills in the date and size texts of the child items, stops as soon as the adapter is no longer running
    @Override
    public final void run() {
        try {
            List list = this.adapter.selected;
            if (list != null) {
                if (!list.isEmpty()) {
                    for (MainItem.ChildItem childItem : (List<MainItem.ChildItem>) this.adapter.selected) {
                        if (!this.adapter.isRunning) {
                            return;
                        }
                        // Only items with itemType 0 are processed; null entries and items of
                        // other types are passed over.
                        if (childItem == null || childItem.itemType != 0) {
                            continue;
                        }
                        if (TextUtils.isEmpty(childItem.dateText)) {
                            if (!this.adapter.isRunning) {
                                return;
                            }
                            // A time of -1 leaves dateText empty, and likewise a size of -1 leaves
                            // sizeText empty, so that item is tried again on the next pass.
                            if (childItem.time != -1) {
                                childItem.dateText = MainUtil.formatDate(childItem.time, this.adapter.dateFormat, "yyyy.MM.dd");
                            }
                        }
                        int viewType = this.adapter.listType;
                        if ((viewType != 13 && viewType != 32) || !TextUtils.isEmpty(childItem.sizeText)) {
                            continue;
                        }
                        if (!this.adapter.isRunning) {
                            return;
                        }
                        if (childItem.size != -1) {
                            childItem.sizeText = MainUtil.formatSize(childItem.size);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
