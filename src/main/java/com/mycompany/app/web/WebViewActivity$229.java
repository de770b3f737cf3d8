/*
 * Second step of the preference apply. With reload on, it refreshes the album in album mode, or
 * else resets all album state and reloads. Without reload, it applies the swipe mode when the
 * swipe flag is set. It then updates the bottom bar and hands the flags to WebViewActivity$230.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefAlbum;

class WebViewActivity$229 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$229 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        boolean useSwipe = activity.mNextSwipe;
        boolean bottomName = activity.mNextBottom;
        boolean reloadRefresh = activity.mNextReload;
        if (activity.webView == null) {
            activity.mPrefTask = null;
            return;
        }
        if (reloadRefresh) {
            if (activity.mAlbumMode) {
                activity.refreshAlbum(useSwipe);
            } else {
                // Clears the album index, list, item and progress flags, so resetAlbum starts from
                // an empty album.
                activity.mAlbumIndex = 0;
                activity.mAlbumLoaded = false;
                activity.mAlbumScroll = false;
                activity.mAlbumNext = false;
                activity.mAlbumItem = null;
                activity.mAlbumList = null;
                activity.mAlbumMode = false;
                // Auto mode is dropped only when the album preference mode is 0; other modes keep
                // mAlbumAuto as it was.
                if (PrefAlbum.mAlbumMode == 0) {
                    activity.mAlbumAuto = false;
                }
                activity.resetAlbum(useSwipe);
            }
        } else if (useSwipe) {
            activity.applySwipe(activity.getSwipeMode());
        }
        activity.updateBottomBar();

        // Stored for WebViewActivity$230, which reads them after this step is posted.
        activity.mLastSwipe = useSwipe;
        activity.mLastBottom = bottomName;
        if (activity.mainView == null) {
            return;
        }
        activity.mainView.post(new WebViewActivity$230(activity));
    }
}
