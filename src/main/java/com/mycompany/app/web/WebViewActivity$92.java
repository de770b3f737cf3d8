/*
 * Task that blanks the frames of idle tabs last used before a given time. It keeps the tabs near
 * the current one and any whose domain or host appears in the DataBookTmem key list. A time of 0
 * or a null tab list does nothing, and any exception ends the sweep silently.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.data.book.DataBookTmem;
import com.mycompany.app.main.MainUtil;

import java.util.List;

class WebViewActivity$92 implements Runnable
{
    public final WebViewActivity activity;
    /**
     * Cutoff time: a tab whose item time is earlier becomes a candidate for blanking.
     */
    public final long time;
    
    public WebViewActivity$92(final WebViewActivity activity, final long time) {
        this.activity = activity;
        this.time = time;
    }
    
    @Override
    public final void run() {
        final long time = this.time;
        if (time == 0L) {
            final int level = WebViewActivity.sLevel;
            return;
        }
        final List tabList = this.activity.tabList;
        if (tabList == null) {
            return;
        }
        // Checked once up front, so the per-tab domain lookup is skipped when the key list is
        // null, empty or unreadable.
        final DataBookTmem instance = DataBookTmem.getInstance(this.activity.appContext);
        boolean hasKeys;
        try {
            hasKeys = instance.keyList != null && !instance.keyList.isEmpty();
        }
        catch (Exception ex) {
            hasKeys = false;
        }
        try {
            final int tabIndex = this.activity.tabIndex;
            // The exclusive bounds spare tabIndex-1 through tabIndex+1; with tabIndex 5, tabs 4, 5
            // and 6 are kept, while 3 and 7 may be blanked.
            final int start = tabIndex - 2;
            final int end = tabIndex + 2;
            final int size = tabList.size();
            for (int i = 0; i < size; ++i) {
                // Tabs next to the current one are left as they are
                if (i > start && i < end) {
                    continue;
                }
                final WebTabAdapter.WebTabItem item = (WebTabAdapter.WebTabItem)tabList.get(i);
                if (item != null && item.time < time) {
                    if (item.frame != null) {
                        int empty;
                        // A frame with no children or no web list entries is already empty and is
                        // skipped.
                        if (item.frame.getChildCount() != 0 && item.frame.webList != null && !item.frame.webList.isEmpty()) {
                            empty = 0;
                        }
                        else {
                            empty = 1;
                        }
                        if (empty != 0) {
                            continue;
                        }
                        // The domain is tried first, and the host only when the domain is empty or
                        // not found.
                        if (hasKeys) {
                            final String domain = MainUtil.getDomain(item.url, true);
                            // The instance is fetched again and its list rechecked, so a list
                            // emptied since the first check makes the tab count as not listed.
                            final DataBookTmem instance2 = DataBookTmem.getInstance(this.activity.appContext);
                            final String url = item.url;
                            boolean listed;
                            try {
                                if (instance2.keyList != null && !instance2.keyList.isEmpty()) {
                                    if (!TextUtils.isEmpty(domain) && instance2.keyList.contains(domain)) {
                                        listed = true;
                                    }
                                    else {
                                        final String host = MainUtil.getHost(url);
                                        if (!TextUtils.isEmpty(host)) {
                                            listed = instance2.keyList.contains(host);
                                        }
                                        else {
                                            listed = false;
                                        }
                                    }
                                }
                                else {
                                    listed = false;
                                }
                            }
                            catch (Exception ex) {
                                // A failed lookup counts as not listed, so the tab is blanked.
                                listed = false;
                            }
                            // Tabs whose address is in the list are skipped
                            if (listed) {
                                continue;
                            }
                        }
                        // setBlankView(false) is the only change made to a tab that passes every
                        // check.
                        item.frame.setBlankView(false);
                    }
                }
            }
        }
        catch (Exception ex2) {}
    }
}
