/*
 * Updates the floating translation button after a translation state change, then posts
 * WebViewActivity$404 to update the logo. On a translated page with floating enabled, it creates
 * the WebFltView inside webBody on first need and shows it. If the button was wanted before but no
 * longer qualifies, it is either hidden or removed through WebViewActivity$409. Otherwise any
 * existing button is just hidden. mPrevTransFlt stores this run's decision for the next run.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.wview.WebFltView;

class WebViewActivity$403 implements Runnable
{
    public final WebViewActivity this$0;

    public WebViewActivity$403(WebViewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        final boolean visible = this.this$0.mPrevTransFlt;
        if (this.this$0.isTransPage() && PrefAlbum.mTransFloat) {
            if (this.this$0.mTransFltView == null && this.this$0.webBody != null) {
                // Any exception during creation is ignored, and showTransFlt is still called
                // afterwards.
                try {
                    (this.this$0.mTransFltView = new WebFltView(this.this$0, 3)).initView();
                    // The button is added gone and made visible only through showTransFlt.
                    this.this$0.mTransFltView.setVisibility(8);
                    this.this$0.mTransFltView.setFltListener(new WebViewActivity$408(this.this$0));
                    this.this$0.webBody.addView(this.this$0.mTransFltView, MainApp.iconSize, MainApp.iconSize);
                }
                catch (Exception ex) {}
            }
            this.this$0.showTransFlt(true);
        }
        else if (visible) {
            if (this.this$0.mTransFltView != null && this.this$0.webBody != null) {
                // With floating still on and a non-zero mTransType, the view is only hidden and
                // kept for reuse; otherwise it is released and removed on a later pass.
                if (PrefAlbum.mTransFloat && PrefAlbum.mTransType != 0) {
                    this.this$0.mTransFltView.setViewShown(false);
                }
                else {
                    this.this$0.webBody.post(new WebViewActivity$409(this.this$0));
                }
            }
        }
        else if (this.this$0.mTransFltView != null) {
            this.this$0.mTransFltView.setViewShown(false);
        }
        this.this$0.mPrevTransFlt = this.this$0.isTransPage() && PrefAlbum.mTransFloat;
        if (this.this$0.mainView != null) {
            this.this$0.mainView.post(new WebViewActivity$404(this.this$0));
        }
    }
}
