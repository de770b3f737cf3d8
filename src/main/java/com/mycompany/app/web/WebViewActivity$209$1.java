/*
 * Result callback that releases the activity's filter service whatever the result flag is.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetDesk;
import com.mycompany.app.main.MainFilterSvc;

class WebViewActivity$209$1 implements DialogSetDesk.SetDeskListener {
    public final WebViewActivity$209 this$1;

    public WebViewActivity$209$1(WebViewActivity$209 activity) {
        this.this$1 = activity;
    }

    @Override
    public final void onResult(boolean z) {
        int i = WebViewActivity.sState;
        MainFilterSvc mainFilterSvc = this.this$1.this$0.filterService;
        if (mainFilterSvc != null) {
            mainFilterSvc.release();
            // Nulling the field after release means a repeated callback finds null and skips
            // release.
            this.this$1.this$0.filterService = null;
        }
    }
}
