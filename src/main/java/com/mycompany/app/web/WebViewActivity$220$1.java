/*
 * Reapplies the current URL to the nested view, then starts loading it when the flag is true and
 * shows a failure toast otherwise.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$220$1 implements Runnable {
    public final boolean val$isOk;
    public final WebViewActivity$220 this$1;

    public WebViewActivity$220$1(WebViewActivity$220 activity, boolean z) {
        this.this$1 = activity;
        this.val$isOk = z;
    }

    @Override
    public final void run() {
        // Without a nested view, even the URL state is left unchanged.
        if (this.this$1.this$0.nestView == null) {
            return;
        }
        this.this$1.this$0.updateUrlState(this.this$1.this$0.currentUrl, false, true);
        // The URL is set before the flag check, so a failed result still leaves it in the view
        // without loading it.
        this.this$1.this$0.nestView.setLoadUrl(this.this$1.this$0.currentUrl, null);
        if (this.val$isOk) {
            this.this$1.this$0.nestView.startLoad(null, this.this$1.this$0.currentUrl);
        } else {
            MainUtil.showToast(this.this$1.this$0, R.string.fail);
        }
    }
}
