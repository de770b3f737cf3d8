/*
 * Last step of the tab refresh chain: decides whether gestures are on for the current page,
 * applies that state and clears pendingTask.
 */
package com.mycompany.app.web;

import android.content.Context;

import com.mycompany.app.data.book.DataBookGesture;
import com.mycompany.app.pref.PrefAlbum;

class WebGestureUpdateTask implements Runnable
{
    public final WebViewActivity activity;

    public WebGestureUpdateTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean enabled;
        if (PrefAlbum.gestureAll) {
            enabled = true;
        } else {
            Context context = this.activity.appContext;
            // The global gestureAll preference wins. Otherwise the page URL and host are looked up
            // in DataBookGesture, and a missing appContext counts as disabled.
            enabled = context != null && DataBookGesture.getInstance(context)
                    .hasGesture(this.activity.pageUrl, this.activity.pageHost);
        }
        this.activity.gestureEnabled = enabled;
        WebViewActivity.applyGestureState(this.activity, this.activity.pageUrl);
        this.activity.pendingTask = null;
    }
}
