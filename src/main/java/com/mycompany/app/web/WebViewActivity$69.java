/*
 * Reapplies the activity's view size whenever an image reports a size change, ignoring the
 * reported width and height.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.image.ImageSizeListener;
import com.mycompany.app.pref.PrefTts;

class WebViewActivity$69 implements ImageSizeListener {
    public final WebViewActivity activity;
    public WebViewActivity$69(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSizeChanged(View view, int viewWidth, int viewHeight) {
        final WebViewActivity parent = activity;
        WebViewActivity.applyViewSize(parent);
        // Queued on the main view rather than run inline, and skipped when text-to-speech is off
        // or no main view exists.
        if (PrefTts.mTtsEnable && parent.mainView != null) {
            parent.mainView.post(new WebViewActivity$597(parent));
        }
    }
}
