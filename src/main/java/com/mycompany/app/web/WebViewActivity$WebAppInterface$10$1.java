/*
 * Runnable that takes the activity's collected video list, clearing the field so each list is used
 * once, and starts a download of the first item's URL with a video MIME type.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainDownAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;

class WebViewActivity$WebAppInterface$10$1 implements Runnable {
    public final WebViewActivity$WebAppInterface$10 parent;

    public WebViewActivity$WebAppInterface$10$1(WebViewActivity$WebAppInterface$10 task) {
        this.parent = task;
    }

    @Override
    public final void run() {
        ArrayList list = this.parent.wai.activity.videoItems;
        this.parent.wai.activity.videoItems = null;
        // A null or empty list, or a null first item, ends with a toast and no download.
        if (list == null || list.isEmpty()) {
            MainUtil.showToast(this.parent.wai.activity, R.string.no_down_video);
            return;
        }
        MainDownAdapter.DownListItem downListItem = (MainDownAdapter.DownListItem) list.get(0);
        if (downListItem == null) {
            MainUtil.showToast(this.parent.wai.activity, R.string.no_down_video);
            return;
        }
        String url = downListItem.url;
        // The full list, not just the first URL, is kept in downItems, and downItemsUsed is reset
        // to false before the download starts.
        this.parent.wai.activity.downItems = list;
        this.parent.wai.activity.downItemsUsed = false;
        this.parent.wai.activity.startDownload(url, null, "video/*", 0, 5, null);
    }
}
