/*
 * Runnable that applies the icon staged in pendingTabIcon to the tab bar entry at pendingTabIndex,
 * redrawing that tab's image with its title and highlight state. It clears the staged icon but
 * leaves the index as it is. The redraw happens only when the entry's view is present, has a
 * holder with a container, and the item at that position has no icon yet.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.view.View;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$268 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$268(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap icon = this.activity.pendingTabIcon;
        int index = this.activity.pendingTabIndex;
        this.activity.pendingTabIcon = null;
        if (this.activity.tabBarAdapter != null) {
            WebTabBarAdapter adapter = this.activity.tabBarAdapter;
            // The stored tab index is converted to an adapter position before any lookup.
            int position = adapter.toPosition(index);
            if (adapter.layoutManager != null) {
                WebTabBarAdapter.WebTabBarHolder holder;
                try {
                    View view = adapter.layoutManager.s(position);
                    if (view != null) {
                        holder = WebTabBarAdapter.getHolder(view);
                        if (holder != null && holder.container != null) {
                            WebTabAdapter.WebTabItem item = adapter.getTabItem(position);
                            if (item != null && item.icon == null) {
                                // The item is looked up again by its key; if that lookup finds
                                // nothing, the redraw is skipped.
                                item = adapter.findTabItem(WebTabBarAdapter.getItemKey(item));
                                if (item != null) {
                                    // An adapter-level setting overrides the global preference;
                                    // for example, customSet true with customValue false means no
                                    // bar mode, so the current position is highlighted.
                                    boolean barMode = adapter.customSet ? adapter.customValue : PrefWeb.tabBarMode;
                                    boolean highlight;
                                    if (position == adapter.currentPosition && !barMode) {
                                        highlight = true;
                                    } else {
                                        highlight = false;
                                    }

                                    String title = WebViewActivity.makeTabTitle(adapter.tabContext, item);
                                    adapter.updateTabImage(item, holder.imageView, title, position, highlight, icon);
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }

    }
}
