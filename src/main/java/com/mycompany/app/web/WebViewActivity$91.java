/*
 * Task that clears old content from tabs according to the tabClearDays preference, then resets
 * clearPending. The current web frame is cleared with flag true and each other non-empty tab frame
 * with false. A setting of zero days clears nothing.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefZtwo;

import java.util.List;

class WebViewActivity$91 implements Runnable
{
    public final WebViewActivity activity;
    
    public WebViewActivity$91(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        if (PrefZtwo.tabClearDays == 0) {
            final int level = WebViewActivity.sLevel;
        }
        else {
            final List tabList = this.activity.tabList;
            if (tabList != null) {
                final long now = System.currentTimeMillis();
                try {
                    // The cutoff is now minus the days in milliseconds; for example, 7 days gives
                    // now - 604,800,000.
                    final long time = now - PrefZtwo.tabClearDays * 86400000L;
                    if (this.activity.webFrame != null) {
                        this.activity.webFrame.clearOlder(time, true);
                        // Other tabs are visited only when the current web frame exists, and the
                        // entry at tabIndex is skipped.
                        for (int size = tabList.size(), i = 0; i < size; ++i) {
                            if (i != this.activity.tabIndex) {
                                final WebTabAdapter.WebTabItem item = (WebTabAdapter.WebTabItem)tabList.get(i);
                                if (item != null && item.frame != null) {
                                    int empty;
                                    // A frame with no children, or with a null or empty web list,
                                    // counts as empty and is left alone.
                                    if (item.frame.getChildCount() != 0 && item.frame.webList != null && !item.frame.webList.isEmpty()) {
                                        empty = 0;
                                    }
                                    else {
                                        empty = 1;
                                    }
                                    if (empty == 0) {
                                        item.frame.clearOlder(time, false);
                                    }
                                }
                            }
                        }
                    }
                }
                catch (Exception ex) {}
            }
        }
        // Reached on every path, including zero days, a null list or a swallowed exception.
        this.activity.clearPending = false;
    }
}
